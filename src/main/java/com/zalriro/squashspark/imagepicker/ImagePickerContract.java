/*
 * Pairs a loader starter, which begins image loading given a context and a loader manager, with a
 * select view that is handed that loader and later receives images, folders and a call to hide its
 * progress.
 */
package com.zalriro.squashspark.imagepicker;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.imagepicker.model.ImageItem;

import java.util.List;

public interface ImagePickerContract {
    interface LoaderStarter{
        void startLoading(Context context,LoaderManager loaderManager);
    }

    interface SelectView{
        void hideProgress();

        void setLoader(LoaderStarter loader);

        void showImages(List<ImageItem> images);



        void setFolders(List<ImageFolder> foldersList);
    }
}
