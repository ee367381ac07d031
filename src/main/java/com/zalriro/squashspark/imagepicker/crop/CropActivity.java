/*
 * Lets the user crop the first selected image under a fixed-size circular or square outline and
 * returns the crop as a new JPEG file. A caller starts it through startCrop, which stores the
 * options in a static field and launches with request code 4. onCreate decodes the image, turns it
 * upright from its EXIF rotation and hands it to CropLayout, then setupLayerView adds the outline.
 * The confirm button saves the crop and finishes with RESULT_OK and an ImageItem under the "Image"
 * extra; cancel finishes without setting a result.
 */
package com.zalriro.squashspark.imagepicker.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.zalriro.blelibrary.utils.IdGenerator;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.imagepicker.crop.core.BaseLayerView;
import com.zalriro.squashspark.imagepicker.crop.core.clippath.CircleClipPath;
import com.zalriro.squashspark.imagepicker.crop.core.clippath.ClipPathLayerView;
import com.zalriro.squashspark.imagepicker.crop.core.clippath.SquareClipPath;
import com.zalriro.squashspark.imagepicker.crop.core.mask.MaskFactory;
import com.zalriro.squashspark.imagepicker.model.ImageItem;
import com.zalriro.squashspark.imagepicker.view.SelectOptions;
import com.zalriro.squashspark.utils.DensityUtils;
import com.zalriro.squashspark.utils.ExifUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片
 */

public class CropActivity extends AppCompatActivity {

    private CropLayout cropLayout;

    private Button cancelButton, sureButton;

    /**
     * Set by startCrop before launch and cleared in onDestroy once the activity finishes, so a
     * recreated one still has it. onCreate reads it, so this activity must be started through
     * startCrop.
     */
    private static SelectOptions options;

    /**
     * Crops the image and writes the bitmap at JPEG quality 100 into the app's private files
     * directory, under a name from IdGenerator. It then returns an ImageItem holding the cropped
     * width, height and file path. Any exception is only logged, and the activity stays open with
     * no result.
     */
    private void saveCroppedImage() {
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            bitmap = cropLayout.crop();
            String path = getFilesDir() + "/" + IdGenerator.generate() + ".jpg";
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            ImageItem imageItem = new ImageItem();
            imageItem.setHeight(bitmap.getHeight());
            imageItem.setWidth(bitmap.getWidth());
            imageItem.setPath(path);

            Intent intent = new Intent();
            intent.putExtra("Image", imageItem);
            // -1 equals Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling comes after the width and height have been copied into the ImageItem.
            if (bitmap != null) {
                bitmap.recycle();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void startCrop(Activity activity, SelectOptions options) {
        Intent intent = new Intent(activity, CropActivity.class);
        CropActivity.options = options;
        // The caller must check for request code 4 in onActivityResult to read the "Image" extra.
        activity.startActivityForResult(intent, 4);
    }

    public static void startCrop(Fragment fragment, SelectOptions options) {
        Intent intent = new Intent(fragment.getActivity(), CropActivity.class);

        CropActivity.options = options;
        fragment.startActivityForResult(intent, 4);
    }

    private void setupLayerView() {
        BaseLayerView layerView = new ClipPathLayerView(this);
        layerView.setMask(MaskFactory.createMask());

        // Mode 1 gives a circle and any other mode gives a square, both sized from 140dp converted
        // to pixels for this screen's density.
        if (options.getMode() == 1) {
            layerView.setShape(new CircleClipPath(DensityUtils.dpToPx(this, 140f)));
        } else {
            layerView.setShape(new SquareClipPath(DensityUtils.dpToPx(this, 140f)));
        }
        cropLayout.setLayerView(layerView);
        cropLayout.setRestrict(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropLayout = (CropLayout) findViewById(R.id.crop_layout);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        sureButton = (Button) findViewById(R.id.btn_sure);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCroppedImage();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropActivity.this.finish();
            }
        });

        // Needs options to be set and at least one selected image; a null path leaves the layout
        // empty and adds no outline.
        String path = options.getSelectedImages().get(0).getPath();
        if (path != null) {
            // The EXIF rotation, for example 90 for a photo taken sideways, is applied through a
            // matrix so the crop area sees the image upright; 0 leaves it unchanged.
            int degree = ExifUtils.getRotationDegree(path);

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cropLayout.setImage(bitmap);
            setupLayerView();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            options = null;
        }
        super.onDestroy();
    }
}
