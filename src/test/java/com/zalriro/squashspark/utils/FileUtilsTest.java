/*
 * Walks FileUtils through listing, writing, reading and deleting files in a temporary folder. A
 * listing comes back as full paths sorted by name, and only files with the given extension are
 * included.
 */
package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsAreListedByExtensionAndReadBack() throws Exception {
        String dir = folder.getRoot().getPath() + "/video/";
        // The video folder does not exist yet, and listing it gives an empty list rather than null
        // or an error.
        assertTrue(FileUtils.listFiles(dir, ".jpg").isEmpty());
        // saveText has to create the missing folder, since the createNewFile calls below need it.
        // Its file has no extension, so it stays out of the .jpg listing.
        assertTrue(FileUtils.saveText("{\"1\":\"1-2-3\"}", dir + "200", true));
        new File(dir + "200.jpg").createNewFile();
        new File(dir + "100.jpg").createNewFile();
        new File(dir + "100.mp4").createNewFile();

        // 100.jpg is expected before 200.jpg even though 200.jpg was created first, and the .mp4
        // file is left out.
        assertEquals(Arrays.asList(new File(dir, "100.jpg").getPath(), new File(dir, "200.jpg").getPath()),
                FileUtils.listFiles(dir, ".jpg"));
        assertEquals("{\"1\":\"1-2-3\"}", FileUtils.readFile(dir + "200"));
        assertTrue(FileUtils.deleteFile(dir + "100.mp4"));
        assertTrue(FileUtils.listFiles(dir, "mp4").isEmpty());
        // A file that does not exist reads as null.
        assertNull(FileUtils.readFile(dir + "missing"));
    }
}
