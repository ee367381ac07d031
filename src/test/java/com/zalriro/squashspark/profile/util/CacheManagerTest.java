/*
 * Writes one file into a subdirectory of the app cache, checks that CacheManager reports its size
 * as text, then clears the cache and expects zero.
 */
package com.zalriro.squashspark.profile.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings' cache row: the size of the cache directories and clearing them.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void sizeCountsNestedFilesAndClearingEmptiesTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "1.0"));
        // 1536 bytes over 1024 is 1.5, so the size must read "1.5KB"; the file sits one level
        // down, so the count has to include nested directories.
        out.write(new byte[1536]);
        out.close();
        assertEquals("1.5KB", CacheManager.getCacheSize(context));

        CacheManager.clearCache(context);
        assertEquals("0B", CacheManager.getCacheSize(context));
    }
}
