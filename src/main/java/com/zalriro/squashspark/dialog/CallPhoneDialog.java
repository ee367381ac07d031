/*
 * Confirms and places a phone call to the number passed in the "phone" argument. initContent shows
 * the number, and confirm calls callPhone. When CALL_PHONE is already granted, callPhone starts an
 * ACTION_CALL intent for a tel: URI and dismisses; otherwise it asks EasyPermissions for the
 * permission with request code 110. onRequestPermissionsResult hands the result to
 * EasyPermissions, which then runs the method annotated with the same code, so callPhone is
 * entered again after a grant.
 */
package com.zalriro.squashspark.dialog;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CallPhoneDialog extends CommonDialogFragment implements EasyPermissions.PermissionCallbacks {

    private String phone;

    @Override
    protected int getTitleRes() {
        return R.string.prompt;
    }

    @Override
    protected void initContent(FrameLayout frameLayout) {
        phone = getArguments().getString("phone");
        TextView textView = (TextView) inflater.inflate(R.layout.dialog_call_phone, frameLayout, false);
        textView.setText(phone);
        frameLayout.addView(textView);
    }

    @Override
    protected void onConfirm() {
        callPhone();
    }

    @Override
    protected void onCancel() {
        dismiss();
    }


    /**
     * The annotation's 110 must equal the request code used below, or a grant would not run this
     * method again.
     */
    @AfterPermissionGranted(110)
    public void callPhone() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
            Uri data = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_CALL, data);
            startActivity(intent);
            dismiss();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "", 110, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the grant would never reach EasyPermissions or the annotated
        // callPhone.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }
}
