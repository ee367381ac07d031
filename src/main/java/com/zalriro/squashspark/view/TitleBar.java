/*
 * Title bar built from an inflated layout that holds left and right image buttons, a title text
 * and a toolbar container. Clicks on either image are forwarded to a single
 * OnTopTitleClickListener. The setters change the icons, the title and the container's background.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.squashspark.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private ImageView imageLeft;
    private ImageView imageRight;
    private TextView titleView;
    private OnTopTitleClickListener listener;
    private FrameLayout toolbarContainer;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the inflated layout to this view makes its children this frame's own, so the
        // lookups below search this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.top_title, this, true);
        imageLeft = (ImageView) inflate.findViewById(R.id.img_top_left);
        imageRight = (ImageView) inflate.findViewById(R.id.img_top_right);
        titleView = (TextView) inflate.findViewById(R.id.tv_top_title);
        toolbarContainer= (FrameLayout) inflate.findViewById(R.id.fl_toolbar);
        imageLeft.setOnClickListener(this);
        imageRight.setOnClickListener(this);
    }

    public ImageView getImageLeft() {
        return imageLeft;
    }

    public ImageView getImageRight() {
        return imageRight;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped. Only the two images register this view as
        // their click listener, so only their ids arrive here.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.img_top_left:
                    listener.onLeftClick();
                    break;
                case R.id.img_top_right:
                    listener.onRightClick();
                    break;
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View's method but acts on the inner container; a colour of 0 puts the bordered
        // drawable resource there.
        if (color == 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.toolbar_back_broder);
            toolbarContainer.setBackground(drawable);
        } else
            toolbarContainer.setBackgroundColor(0);
    }

    public void setImageLeft(int resId) {
        imageLeft.setImageResource(resId);
    }

    public void setImageLeftDrawable(Drawable drawable) {
        imageLeft.setImageDrawable(drawable);
    }

    public void setImageRight(int resId) {
        imageRight.setImageResource(resId);
    }

    public void setImageRightDrawable(Drawable drawable) {
        imageRight.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Replaces any previous listener; passing null turns click forwarding off.
     */
    public void setTopTitleClickListener(OnTopTitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the left and right image clicks forwarded by onClick.
     */
    public interface OnTopTitleClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
