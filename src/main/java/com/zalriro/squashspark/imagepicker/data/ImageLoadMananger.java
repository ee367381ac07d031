/*
 * Turns a MediaStore image query into image items grouped into folders for the picker. As loader
 * callbacks, onCreateLoader builds the query for loader id 0, onLoadFinished hands the cursor to
 * handleCursor, and handleCursor walks every row and reports the result through the
 * ImageLoadCallback given at construction. The reported folder list starts with a synthetic folder
 * holding all kept images, followed by one folder per parent directory in order of first
 * appearance.
 */
package com.zalriro.squashspark.imagepicker.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.imagepicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoadMananger implements LoaderManager.LoaderCallbacks {
    private Context context;
    private ImageLoadCallback callback;
    /**
     * Column order matters: handleCursor reads values by index into this array, so index 0 must
     * stay the file path and index 2 DATE_ADDED, which also drives the sort.
     */
    private final String[] projection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MINI_THUMB_MAGIC,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    public ImageLoadMananger(Context context, ImageLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds fresh lists on each call, so a reloaded cursor yields a complete new result rather
     * than adding to an earlier one. A null cursor or one with no rows produces no callback at
     * all.
     */
    public void handleCursor(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            ArrayList<ImageItem> allImages = new ArrayList<>();
            List<ImageFolder> allFolders = new ArrayList<>();
            ImageFolder allFolder = new ImageFolder();
            allFolder.setName("All Pictures");
            // The all-pictures folder gets a single-space path string and is added first, so it
            // stays at index 0 of the folder list.
            allFolder.setPath(" ");
            allFolders.add(allFolder);

            if (data.getCount() > 0) {
                data.moveToFirst(); // 一定需要这句代码，将Cursor移动到开头
                do {
                    String imagePath = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    int id = data.getInt(data.getColumnIndexOrThrow(projection[3]));
                    String thumbPath = data.getString(data.getColumnIndexOrThrow(projection[4]));
                    String folderName = data.getString(data.getColumnIndexOrThrow(projection[5]));
                    int width = data.getInt(data.getColumnIndexOrThrow(projection[6]));
                    int height = data.getInt(data.getColumnIndexOrThrow(projection[7]));
                    // Rows whose width or height is not positive are skipped entirely and join
                    // neither the image list nor any folder.
                    if (width > 0 && height > 0) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPath(imagePath);
                        imageItem.setName(name);
                        imageItem.setDate(dateTime);
                        imageItem.setId(id);
                        imageItem.setThumbPath(thumbPath);
                        imageItem.setFolderName(folderName);
                        imageItem.setWidth(width);
                        imageItem.setHeight(height);
                        allImages.add(imageItem);

                        // Folders are keyed by the image's parent directory, so two images under
                        // one directory share a single folder entry.
                        File parentFile = new File(imagePath).getParentFile();
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.setPath(parentFile.getAbsolutePath());
                        imageFolder.setName(parentFile.getName());
                        imageFolder.setChecked(false);
                        // The lookup relies on ImageFolder's equality. A new folder takes this
                        // image as its first member and as its album path, while later matches
                        // only get the image appended.
                        if (!allFolders.contains(imageFolder)) {
                            imageFolder.getImages().add(imageItem);
                            imageFolder.setAlbumPath(imageItem.getPath());
                            allFolders.add(imageFolder);
                        } else {
                            int index = allFolders.indexOf(imageFolder);
                            allFolders.get(index).getImages().add(imageItem);
                        }
                    }

                } while (data.moveToNext());

                // Marks the all-pictures folder as the initial selection; it receives every kept
                // image in query order, newest first.
                allFolder.setChecked(true);
                allFolder.getImages().addAll(allImages);

                // The callback is optional; without one the list is built but nothing is reported.
                if (callback != null)
                    callback.onImagesLoaded(allFolder.getImages(), allFolders);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 0 is served, querying external storage images sorted by DATE_ADDED
        // descending; any other id gets null.
        return id == 0 ? new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, projection[2] + " DESC") : null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Casts the raw loader result to a Cursor, because the class implements the untyped
        // LoaderCallbacks.
        handleCursor(loader,(Cursor) data);

    }

    @Override
    public void onLoaderReset(Loader loader) { }
}
