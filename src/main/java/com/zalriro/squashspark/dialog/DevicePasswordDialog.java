/*
 * Four-digit sensor password entry whose title depends on the type set before it is shown: "Check"
 * gives the verify title, and anything else, including null, gives the set-password title. On
 * confirm a complete code is converted to an int, encoded with BleByteUtils.encodePassword and
 * handed to the listener. Cancel dismisses the dialog and notifies a cancel listener.
 */
package com.zalriro.squashspark.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.uikit.widget.PasswordInputView;

/**
 * DevicePasswordDialog
 * <p>
 * 传感器密码输入框
 */

public class DevicePasswordDialog extends CommonDialogFragment {

    private String type;
    private PasswordInputView passwordView;
    private DialogValueListener listener;
    private CancelListener cancelListener;

    public static DevicePasswordDialog newInstance() {
        return new DevicePasswordDialog();
    }

    @Override
    protected int getTitleRes() {
        // Called from onCreateView, so setType has to run before the dialog is shown to affect the
        // title.
        return "Check".equals(type) ? R.string.verify_sensor_password : R.string.set_the_sensor_password;
    }


    @Override
    protected void initContent(FrameLayout frameLayout) {
        View view = inflater.inflate(R.layout.dialog_device_pw, frameLayout, false);

        passwordView = (PasswordInputView) view.findViewById(R.id.password_inputview);

        frameLayout.addView(view);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void onConfirm() {
        // Input shorter than four characters is ignored, and the dialog stays open.
        if (passwordView.getPasswordString().length() == 4) {
            // Parsing drops leading zeros, so "0042" is encoded from the int 42.
            String password = BleByteUtils.encodePassword(Integer.parseInt(passwordView.getPasswordString()));
            if (listener != null) {
                listener.onValueSelected(password);
            }
        }
    }

    @Override
    protected void onCancel() {
        // Dismisses first, then reports the cancel to the listener if one is set.
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void setOnCancelValueListener(CancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
