/*
 * Lets the user take a photo or choose images, then returns the result to the caller. The "count"
 * extra decides the path. Above 1, choosing opens a multiple picker and a taken photo is returned
 * uncropped, both as RESULT_OK with an "imagePaths" list. Otherwise, choosing opens a single
 * cropping picker whose pick is posted as an event, and a taken photo goes to CropActivity. Taking
 * a photo first asks for camera and storage permissions through EasyPermissions; the camera writes
 * into the camera directory under a file name kept across recreation.
 */
package com.zalriro.squashspark.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.beans.ImageFolder;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.imagepicker.SelectImageActivity;
import com.zalriro.squashspark.imagepicker.crop.CropActivity;
import com.zalriro.squashspark.imagepicker.model.ImageItem;
import com.zalriro.squashspark.imagepicker.view.SelectOptions;
import com.zalriro.squashspark.utils.SquashFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Offers take, choose and cancel actions. A single pick is posted as an ImageFolder event; a
 * multiple pick returns RESULT_OK with an "imagePaths" list.
 */
public class PopPhotoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private TextView chooseButton, cancelButton, takeButton;
    //图片选择数量
    private int maxCount;
    private ArrayList<String> imagePaths;

    /**
     * The file name is saved in onSaveInstanceState because the activity may be recreated while
     * the camera app is in front, and the result handler needs the name to rebuild the path.
     */
    private String photoDirectory;
    private String photoFileName;

    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds the options last handed to the picker or cropper; onDestroy clears it.
     */
    private SelectOptions selectOptions;

    /**
     * 选择单张图片
     */
    private void pickImages() {
        // Single pick: one image, no camera tile, mode 1 and a 700 by 700 crop. The callback posts
        // a beans.ImageFolder event, not the picker's own ImageFolder model, and closes this
        // screen.
        selectOptions = new SelectOptions.SelectOptionsBuilder()
                .setSelectCount(1)
                .setShowCamera(false)
                .setMode(1)
                .setCropSize(700, 700)
                .setCallback(new SelectOptions.ImagesSelectedCallback() {
                    @Override
                    public void onImagesSelected(List<ImageItem> images) {
                        //发送选中照片的事件
                        EventBus.getDefault().post(new ImageFolder(images));
                        finish();
                    }
                })
                .build();

        // The WeakReference is dereferenced at once, so this passes selectOptions itself, which
        // the field still holds strongly.
        SelectImageActivity.start(this, new WeakReference<SelectOptions>(selectOptions).get());
    }


    /**
     * 多张图片选择
     */
    private void pickMultipleImages() {
        // Earlier paths become items carrying only a path; with none, setSelectedImages ignores
        // the empty list.
        List<ImageItem> imageItems = new ArrayList<>();
        if (imagePaths != null && imagePaths.size() > 0) {
            for (String path : imagePaths) {
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(path);
                imageItems.add(imageItem);
            }
        }
        // Reached only when maxCount is above 1, so setSelectCount never throws here.
        this.selectOptions = new SelectOptions.SelectOptionsBuilder()
                .setSelectCount(maxCount)
                .setShowCamera(false)
                .setMode(2)
                .setSelectedImages(imageItems)
                .setCropSize(700, 700)
                .setCallback(new SelectOptions.ImagesSelectedCallback() {
                    @Override
                    public void onImagesSelected(List<ImageItem> images) {
                        // Returns just the paths of the chosen images, in the order the picker
                        // supplied them.
                        ArrayList<String> imagePath = new ArrayList<>(images.size());
                        for (ImageItem imageItem : images) {
                            imagePath.add(imageItem.getPath());
                        }

                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("imagePaths", imagePath);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                })
                .build();
        SelectImageActivity.start(this, new WeakReference<SelectOptions>(selectOptions).get());
    }

    /**
     * 拍照
     */
    private void capturePhoto() {

        // Each capture gets a new file name, and the photo file is built from the camera directory
        // and that name.
        photoFileName = SquashFileUtils.createImageFileName();
        File photoFile = new File(photoDirectory, photoFileName);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //7.0 FileProvider问题
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.zalriro.squashspark.fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 3);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_chose_image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera, are only passed to the
        // superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // A null name means no capture path is known, and the method returns without
                    // calling the superclass.
                    if (photoFileName != null) {
                        // The path is joined as plain strings, so the camera directory must end
                        // with a separator to name the same file that capturePhoto built with new
                        // File(dir, name).
                        String path = photoDirectory + photoFileName;
                        Uri uri = Uri.fromFile(new File(path));
                        // Asks the media scanner to index the new file so it shows up in
                        // MediaStore image queries.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        List<ImageItem> images = new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPath(photoDirectory + photoFileName);
                        images.add(imageItem);

                        // When more than one image is allowed, the photo is returned uncropped as
                        // a single-entry "imagePaths" list; otherwise it is sent to cropping.
                        if (maxCount > 1) {
                            ArrayList<String> imagesPath = new ArrayList<>();
                            imagesPath.add(path);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("imagePaths", imagesPath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // The crop options carry only the photo and mode 1. No crop size is
                            // set here, so isCropEnabled is false and the select count stays at 1.
                            selectOptions = new SelectOptions.SelectOptionsBuilder()
                                    .setSelectedImages(images)
                                    .setMode(1)
                                    .build();
                            CropActivity.startCrop(this, new WeakReference<SelectOptions>(selectOptions).get());
                        }

                    } else {
                        return;
                    }
                    break;

                case 4:
                    if (data != null) {
                        // Request code 4 delivers a serialized ImageItem under "Image", which is
                        // posted as a one-item ImageFolder event, like a single pick.
                        ImageItem imageItem = (ImageItem) data.getSerializableExtra("Image");
                        List<ImageItem> images = new ArrayList<>();
                        images.add(imageItem);
                        //发送选中照片的事件
                        EventBus.getDefault().post(new ImageFolder(images));
                        finish();
                    } else {
                        return;
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take:
                openCamera();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_choose:
                if (maxCount > 1) {
                    pickMultipleImages();
                } else {
                    pickImages();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to one image when "count" is missing; "imagePaths" may be null.
        maxCount = getIntent().getIntExtra("count", 1);
        imagePaths = getIntent().getStringArrayListExtra("imagePaths");

        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        chooseButton = (TextView) findViewById(R.id.tv_choose);
        takeButton = (TextView) findViewById(R.id.tv_take);

        takeButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        photoDirectory = SquashFileUtils.getCameraDir();
        // Restores the pending photo name so that a camera result arriving after recreation can
        // still be located.
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", photoFileName);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectOptions = null;
    }

    /**
     * Forwarding lets EasyPermissions report the outcome and rerun methods annotated with the
     * matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求权限回调结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs on a tap of the take button, and again from EasyPermissions once request 100 is
     * granted. It captures only when both permissions are held; otherwise it asks for them with a
     * blank rationale.
     */
    @AfterPermissionGranted(100)
    public void openCamera() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            capturePhoto();
        } else {
            EasyPermissions.requestPermissions(this, " ",
                    100, permissions);
        }
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String methodName) {
        // Returns false for every argument, so any caller of this check, EasyPermissions included,
        // sees no rationale to show.
        return false;
    }
}
