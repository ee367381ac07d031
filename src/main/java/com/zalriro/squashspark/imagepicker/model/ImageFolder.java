/*
 * Holds one folder of images: its name, path, album path, a checked flag, and a list of images
 * that callers fill through the returned list. Two folders are equal when their paths match,
 * ignoring case.
 */
package com.zalriro.squashspark.imagepicker.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {


    private String name;
    private String path;
    /**
     * The picker sets this so that only the folder last chosen in the popup is true.
     */
    private boolean isChecked;

    private String albumPath;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }




    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }


    public ImageFolder() {
        images = new ArrayList<>();
    }

    /**
     * Created empty by the constructor and returned directly by getImages, so callers add images
     * through that reference.
     */
    private ArrayList<ImageItem> images;

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            if (other == null)
                return false;
            if (other instanceof ImageFolder) {
                // A folder with no path is never equal to this one when this one has a path.
                // Otherwise paths are compared ignoring case, so /DCIM/Camera equals /dcim/camera.
                if ((((ImageFolder) o).getPath() == null) && path != null) {
                    return false;
                }
                return (((ImageFolder) o).getPath().toLowerCase().equals(path.toLowerCase()));
            }
        } catch (ClassCastException e) {
            return false;
        }
        return false;
    }
}
