/*
 * Text-entry dialog for a device name that reports the typed text through DialogValueListener on
 * confirm. Nothing is reported when no listener is set or the field is empty, and confirm does not
 * dismiss the dialog here.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;

/**
 * DeviceNameDialog
 * <p>
 * 编辑设备名称
 */

public class DeviceNameDialog extends CommonDialogFragment {

    private String name;
    private DialogValueListener listener;
    private EditText editText;

    public static DeviceNameDialog newInstance(String deviceName) {
        DeviceNameDialog deviceNameDialog = new DeviceNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        deviceNameDialog.setArguments(bundle);
        return deviceNameDialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.device_name;
    }

    @Override
    protected void initContent(FrameLayout frameLayout) {
        View view = inflater.inflate(R.layout.dialog_device_name, frameLayout, false);

        editText = (EditText) view.findViewById(R.id.edittext);

        frameLayout.addView(view);
    }

    @Override
    protected void onConfirm() {

        if (listener != null) {
            name = editText.getText().toString();
            // Only the exact empty string is rejected; a name made of spaces is passed on
            // unchanged.
            if (!name.equals("")) {
                listener.onValueSelected(name);
            }
        }
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
