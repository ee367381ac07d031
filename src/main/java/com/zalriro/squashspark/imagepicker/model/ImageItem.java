/*
 * Holds one image's path, metadata and a selection flag. Equality and hashing use only the path,
 * so lists and sets treat two items with the same path as the same image whatever their other
 * fields.
 */
package com.zalriro.squashspark.imagepicker.model;

import java.io.Serializable;

/**
 * An image on the device or a cropped copy. Two items are equal when their paths are.
 */
public class ImageItem implements Serializable {
    private String path;
    private String name;
    private long date;
    private int id;
    private String thumbPath;
    private String folderName;
    private int width;
    private int height;
    /**
     * The selection flag is ignored by equals, so toggling it does not change how the item is
     * found in a list or set.
     */
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String otherPath = ((ImageItem) o).path;
        // Two items with null paths are equal; a non-null path is compared by its string content.
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        // This matches equals: a null path hashes to 0, otherwise the path's own hash is used, so
        // equal items share a hash.
        return path == null ? 0 : path.hashCode();
    }
}
