/*
 * A single bottom-bar tab made of an icon, a label and a badge dot, inflated from a layout into
 * this FrameLayout. bindItem copies the tab's model (selected flag, icon, label, index, target
 * class, label padding) into the view. The fragment later reads back the index, target class and
 * checked flag through the getters when the tab is tapped.
 */
package com.zalriro.squashspark.navigation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.DensityUtils;

public class NavigationItemView extends FrameLayout {

    private ImageView iconView;
    private TextView labelView;
    private ImageView dotView;

    private int index;
    private boolean selected;
    private Class<?> targetClass;

    public NavigationItemView(@NonNull Context context) {
        this(context,null);
    }

    public NavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true puts the children inside this view, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_navigation_item, this, true);
        iconView = (ImageView) findViewById(R.id.iv_navi_icon);
        labelView = (TextView) findViewById(R.id.tv_navi_label);
        dotView = (ImageView) findViewById(R.id.iv_dot);

        // INVISIBLE rather than GONE keeps the dot's space, so showing it later does not shift the
        // layout.
        dotView.setVisibility(View.INVISIBLE);
    }

    /**
     * A null item leaves the view unchanged. Selection is only ever switched on here, never off,
     * so each view expects a single bind.
     */
    public void bindItem(NavigationItem item){
        if(item != null){
            this.selected = item.selected;
            setIcon(item.iconRes);
            setText(item.label);
            this.index = item.index;
            this.targetClass = item.targetClass;

            if(this.selected)
                this.setSelected(true);

            // labelPaddingTop is in dp and is converted to pixels for the current screen density.
            labelView.setPadding(0, DensityUtils.dpToPx(getContext(),item.labelPaddingTop), 0, 0);
        }

    }

    public void setDotVisible(boolean visible){
        if(visible)
            dotView.setVisibility(View.VISIBLE);
        else
            dotView.setVisibility(View.INVISIBLE);
    }

    /**
     * This reports the flag copied in bindItem, not the View's own selected state.
     */
    public boolean isChecked(){
        return this.selected;
    }

    public int getIndex(){
        return this.index;
    }

    public Class<?> getTargetClass(){
        return this.targetClass;
    }

    public ImageView getmIcon() {
        return iconView;
    }

    public void setIcon(int icon) {
        this.iconView.setImageResource(icon);
    }

    /**
     * Passing the state to the icon and label lets their state-based drawables and colours switch
     * along with the container.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.iconView.setSelected(selected);
        this.labelView.setSelected(selected);
    }

    public void setText(String text) {
        this.labelView.setText(text);
    }


}
