/*
 * Prompt dialog that shows a version string and forwards confirm to a ConfirmListener, while
 * cancel uses the base class's dismiss.
 */
package com.zalriro.squashspark.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;

/**
 * DeviceVersionDialog
 * <p>
 * 最新版本升级
 */

public class DeviceVersionDialog extends CommonDialogFragment {

    private String version;
    private TextView versionView;
    private ConfirmListener listener;

    public static DeviceVersionDialog newInstance() {
        return new DeviceVersionDialog();
    }

    @Override
    protected int getTitleRes() {
        return R.string.prompt_dialog;
    }

    @Override
    protected void initContent(FrameLayout frameLayout) {
        View view = inflater.inflate(R.layout.dialog_is_new_version, frameLayout, false);

        versionView = (TextView) view.findViewById(R.id.device_tv);
        // version is read once here, so setVersion must be called before the view is created;
        // later calls do not update this text.
        versionView.setText(version);

        frameLayout.addView(view);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Confirm is forwarded to the listener, and this class does not dismiss the dialog itself.
     */
    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
