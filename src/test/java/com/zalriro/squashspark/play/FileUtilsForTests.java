package com.zalriro.squashspark.play;

import java.io.File;

/** The video tests share the app's video folder: each starts and ends without it. */
final class FileUtilsForTests {
    private FileUtilsForTests() {
    }

    static void remove(String dir) {
        File folder = new File(dir);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
        folder.getParentFile().delete();
    }
}
