/*
 * Starts the image query for a select view and forwards what the query finds to that view.
 */
package com.zalriro.squashspark.imagepicker;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.zalriro.squashspark.imagepicker.data.ImageLoadCallback;
import com.zalriro.squashspark.imagepicker.data.ImageLoadMananger;
import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class SelectPresenter implements ImagePickerContract.LoaderStarter {

    private ImagePickerContract.SelectView view;

    public SelectPresenter(ImagePickerContract.SelectView view) {
        // Registers itself on the view, so the view holds its loader from construction on.
        this.view = view;
        view.setLoader(this);
    }

    @Override
    public void startLoading(Context context, LoaderManager loaderManager) {
        ImageLoadMananger loader = new ImageLoadMananger(context, new ImageLoadCallback() {
            @Override
            public void onImagesLoaded(ArrayList<ImageItem> allImages, List<ImageFolder> foldersList) {

                // Images are shown before folders are stored, so the view's category popup can
                // open only after images have appeared.
                view.hideProgress();
                view.showImages(allImages);
                view.setFolders(foldersList);

            }
        });

        // Uses loader id 0 with no arguments. If the loader manager already holds a loader with
        // that id, it keeps that one rather than setting up a new query.
        loaderManager.initLoader(0, null, loader);
    }


}
