package net.lorlanor.pkresourcepackagemanager.util;

import java.io.File;

public final class FileValidator {

    private FileValidator() {
    }

    /**
     * A package file is valid when it exists and is not empty: a folder with entries, or a file
     * with content.
     */
    public static boolean isValid(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            String[] entries = file.list();
            return entries != null && entries.length > 0;
        }
        return file.length() > 0;
    }
}
