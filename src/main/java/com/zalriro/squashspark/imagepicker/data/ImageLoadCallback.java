/*
 * Callback that receives every loaded image together with the folder list built from those images,
 * in one call.
 */
package com.zalriro.squashspark.imagepicker.data;

import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public interface ImageLoadCallback {
    void onImagesLoaded(ArrayList<ImageItem> images, List<ImageFolder> folders);
}
