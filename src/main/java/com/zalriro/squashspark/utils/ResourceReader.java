/*
 * Reads a whole file into a byte array, or a raw resource when no file is given, copying it in 1
 * KB chunks. Failures are printed and null is returned.
 */
package com.zalriro.squashspark.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceReader {
    public static byte[] readAllBytes(int reourceId, File file, Context context) {
        InputStream inputStream = null;

        // A non-null file takes priority and reourceId is then ignored. If the file cannot be
        // opened, the stream stays null, the read below fails into the catch, and the result is
        // null.
        if (file != null) {
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            inputStream = context.getResources().openRawResource(reourceId);
        }

        byte[] inputData = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = -1;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((count = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, count);
            }

            inputData = byteArrayOutputStream.toByteArray();
            inputStream.close();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputData;
    }
}
