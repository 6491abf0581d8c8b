/*
 * Reads an Android raw resource line by line into one String, using UTF-8 unless another encoding
 * name is given.
 */
package com.quamelio.peak.app.util.file;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Utility class for working with files.
 */
public abstract class FileUtil {


    public static String readResource(Context context, int resourceId) throws IOException {
        return readResource(context, resourceId, "UTF-8");
    }

    public static String readResource(Context context, int resourceId, String encoding) throws IOException {

        final Resources resources = context.getResources();
        // The raw stream is closed in the finally block, so it is released even when decoding or
        // reading throws an IOException.
        InputStream inputStream = resources.openRawResource(resourceId);
        try {
            Writer writer = new StringWriter();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
            String line = reader.readLine();
            // readLine returns null at the end of the stream, which ends the loop; an empty
            // resource yields an empty string.
            while (line != null) {
                writer.write(line);
                line = reader.readLine();
            }

            return writer.toString();
        } finally {
            inputStream.close();
        }
    }
}
