/*
 * Hosts the picker fragment, binds a SelectPresenter to it and handles the storage permission.
 * start keeps the options in a static field that onCreate passes to a new fragment. The fragment
 * later calls requestExternalStorage, which starts loading through the presenter once read access
 * is held and otherwise requests it with request code 4.
 */
package com.zalriro.squashspark.imagepicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.imagepicker.view.SelectOptions;
import com.zalriro.squashspark.utils.FragmentUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectImageActivity extends AppCompatActivity implements SelectFragment.StorageRequester, EasyPermissions.PermissionCallbacks {

    private SelectFragment fragment;
    private ImagePickerContract.LoaderStarter presenter;

    private static SelectOptions config;

    public static void start(Context context, SelectOptions param) {
        config = param;
        Intent intent = new Intent(context, SelectImageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // Reuses a fragment already in the container, for example after recreation, so only one is
        // added. The presenter is then bound to whichever fragment is present.
        fragment = (SelectFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment == null) {
            fragment = SelectFragment.newInstance(config);
            FragmentUtils.addFragment(getSupportFragmentManager(), R.id.fl_content, fragment);
        }


        presenter = new SelectPresenter(fragment);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards results to EasyPermissions, which dispatches them to the permission callbacks
        // and to methods annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Once request code 4 is granted, EasyPermissions calls this method again. The permission
     * check then passes and loading starts.
     */
    @AfterPermissionGranted(4)
    @Override
    public void requestExternalStorage() {

        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            presenter.startLoading(this, getSupportLoaderManager());

        } else {
            EasyPermissions.requestPermissions(this, " ", 4, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Overrides the activity method so that it reports false for every permission.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }
}
