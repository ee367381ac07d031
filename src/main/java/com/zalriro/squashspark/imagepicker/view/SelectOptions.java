/*
 * Picker settings object assembled by SelectOptionsBuilder. Callers chain setters, and build
 * copies each builder field into a new SelectOptions through the private constructor. The getters
 * expose mode, crop flag, select count, callback and preselected images. The callback is how the
 * picker hands back the chosen images.
 */
package com.zalriro.squashspark.imagepicker.view;

import com.zalriro.squashspark.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片配置选项实体类
 */

public final class SelectOptions {

    private boolean showCamera;
    private ImagesSelectedCallback callback;
    private boolean cropEnabled;
    private int cropHeight;
    private int cropWidth;
    private int mode;
    private int selectCount;
    private List<ImageItem> selectedImages;

    /**
     * Private, so instances come only from the builder.
     */
    private SelectOptions() {}

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public int getMode() {
        return mode;
    }

    public ImagesSelectedCallback getCallback() {
        return callback;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public interface ImagesSelectedCallback {
        void onImagesSelected(List<ImageItem> images);
    }

    public static class SelectOptionsBuilder {
        private boolean cropEnabled;
        private int cropHeight;
        private int cropWidth;
        private int mode;
        /**
         * Defaults when no setter is called: one image, camera shown, crop off, mode 0, no
         * callback and an empty preselection list.
         */
        private int selectCount = 1;
        private boolean showCamera = true;

        private ImagesSelectedCallback callback;
        private List<ImageItem> selectedImages = new ArrayList<>();

        /**
         * The preselection list is assigned by reference, not copied, so later changes by the
         * caller show up in the built options.
         */
        public SelectOptions build() {
            SelectOptions options = new SelectOptions();
            options.showCamera = showCamera;
            options.cropEnabled = cropEnabled;
            options.cropHeight = cropHeight;
            options.cropWidth = cropWidth;
            options.callback = callback;
            options.selectCount = selectCount;
            options.selectedImages = selectedImages;
            options.mode = mode;
            return options;
        }

        public SelectOptionsBuilder setCallback(ImagesSelectedCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置裁剪的尺寸并开启裁剪。裁剪宽高必须都大于0
         *
         * @param cropWidth  宽 (px)
         * @param cropHeight 高 (px)
         * @return SelectOptionsBuilder
         */
        public SelectOptionsBuilder setCropSize(int cropWidth, int cropHeight) {
            // Both sizes must be at least 1. For example, setCropSize(700, 0) throws and leaves
            // the earlier crop settings unchanged.
            if (cropHeight <= 0 || cropWidth <= 0) {
                throw new IllegalArgumentException("cropWidth or cropHeight mast be greater than 0 ");
            }
            // This is the only place crop becomes enabled; no setter turns it off again.
            this.cropEnabled = true;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            return this;
        }

        /**
         * The mode value is stored without any check.
         */
        public SelectOptionsBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * 设置选图的数量
         *
         * @param selectCount 选图数量，必须大于0
         * @return SelectOptionsBuilder
         */
        public SelectOptionsBuilder setSelectCount(int selectCount) {
            if(selectCount<=0){
                throw new IllegalArgumentException("selectCount mast be greater than 0 ");
            }
            this.selectCount = selectCount;
            return this;
        }

        /**
         * 设置已经选择的图片
         *
         * @param selectedImages 已选择的图片集合
         * @return SelectOptionsBuilder
         */
        public SelectOptionsBuilder setSelectedImages(List<ImageItem> selectedImages) {
            // A null or empty list is ignored, keeping whatever list was set before, so the field
            // is never null.
            if(selectedImages==null||selectedImages.size()==0){
                return this;
            }
            this.selectedImages = selectedImages;
            return this;
        }

        public SelectOptionsBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }


    }


}
