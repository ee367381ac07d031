package com.zalriro.squashspark.beans;

import com.zalriro.squashspark.imagepicker.model.ImageItem;

import java.util.List;

/**
 * Event of the images picked in PopPhotoActivity. Subscribers take the first image's path; the
 * title, a path sent without images, is null for a pick.
 */
public class ImageFolder {
    private String title;
    private List<ImageItem> images;

    public ImageFolder(List<ImageItem> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
