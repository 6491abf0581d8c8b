/*
 * Copies one stream into another and closes both.
 */
package com.quamelio.peak.common.games.utils.database.sqliteasset;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /** Copies the stream to the output, then closes both. */
    public static void writeExtractedFileToDisk(InputStream in, OutputStream out) throws IOException {
        // Reads 8 KB chunks; the loop stops at end of stream (-1) and also on a read of 0 bytes.
        byte[] buffer = new byte[8192];
        int length;
        try {
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } finally {
            // Runs even when a read or write throws; the output is closed before the input.
            out.close();
            in.close();
        }
    }
}
