package com.zalriro.squashspark.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plain file helpers for the video list, records and share images.
 */
public class FileUtils {
    private static String TAG = AppLog.getTag(FileUtils.class);

    /**
     * Paths (dir + name) of the files in dir whose names end with ext, sorted by name; a missing
     * dir gives an empty list.
     */
    public static List<String> listFiles(String dir, String ext) {
        List<String> paths = new ArrayList<>();
        String[] names = new File(dir).list();
        if (names == null) {
            return paths;
        }
        Arrays.sort(names);
        for (String name : names) {
            File file = new File(dir, name);
            if (file.isFile() && name.endsWith(ext)) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Writes text (UTF-8) to path, after what is there when append is true; false on failure.
     */
    public static boolean saveText(String text, String path, boolean append) {
        OutputStream out = null;
        try {
            out = openForWrite(new File(path), append);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            AppLog.error(TAG, "cannot write " + path);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Saves the bitmap as a JPEG file at path; false on failure.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        OutputStream out = null;
        try {
            out = openForWrite(new File(path), false);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            AppLog.error(TAG, "cannot write " + path);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Saves an image to share as shareDir/name.jpg; null on failure.
     */
    public static File saveBitmap(String name, Bitmap bitmap) {
        File file = new File(SquashSparkPaths.shareDir, name + ".jpg");
        return saveBitmap(bitmap, file.getPath()) ? file : null;
    }

    /**
     * The whole file as UTF-8 text; null when it cannot be read.
     */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            AppLog.error(TAG, "cannot read " + path);
            return null;
        } finally {
            close(in);
        }
    }

    private static OutputStream openForWrite(File file, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file, append);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppLog.error(TAG, "close failed");
            }
        }
    }
}
