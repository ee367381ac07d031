// Stand-in for SmoothCheckBox (cn.refactor.library), which no registry serves: a plain CheckBox
// with the library's listener type.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Unlike the library's animated SmoothCheckBox, this stub draws and toggles as a plain platform
 * CheckBox.
 */
public class SmoothCheckBox extends CheckBox {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(SmoothCheckBox.this, isChecked);
            }
        });
    }
}
