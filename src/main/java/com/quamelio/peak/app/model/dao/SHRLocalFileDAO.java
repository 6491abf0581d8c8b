/*
 * Reads and writes one file in the app's private files directory, leaving the byte format to a
 * Datatype that writes to an output stream and parses from an input stream. Any IOException,
 * including a missing file on read, is logged and rethrown as a DatatypeException carrying the
 * file name. Existence checks and deletion build the path from getFilesDir, the same directory
 * that openFileOutput and openFileInput use.
 */
package com.quamelio.peak.app.model.dao;

import android.content.Context;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SHRLocalFileDAO {

    private static final String TAG = "SHRLocalFileDAO";

    protected String fileName;
    protected Context context;

    public SHRLocalFileDAO(String fileName, Context context) {
        this.fileName = fileName;
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
    }

    /**
     * Overwrites the file. The stream is closed even when writeDatatype throws, and an IOException
     * from writing, flushing or closing becomes a DatatypeException.
     */
    public <T> void writeToFile(Datatype<T> datatype, T object) throws DatatypeException {
        try {
            FileOutputStream fos = null;
            long initial = TimeUtils.currentTimeMillis();
            PeakLog.debug(TAG, null, "Starting to write file " + fileName + " - " + initial);
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                datatype.writeDatatype(object, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            PeakLog.debug(TAG, null, "Finished writing to file " + fileName + " - took: " + (TimeUtils.currentTimeMillis() - initial));
        } catch (IOException e) {
            PeakLog.error(TAG, e, "IOException message: " + e.getMessage());
            throw new DatatypeException("Error writing file: " + fileName + " / message: " + e.getMessage());
        }
    }

    /**
     * The stream is closed even when readDatatype fails. A file that does not exist raises
     * FileNotFoundException, which is an IOException, so callers get a DatatypeException rather
     * than null.
     */
    public <T> T readFile(Datatype<T> datatype) throws DatatypeException {
        try {
            FileInputStream fis = null;
            long initial = TimeUtils.currentTimeMillis();
            PeakLog.debug(TAG, null, "Starting to read file " + fileName + " - " + initial);
            fis = context.openFileInput(fileName);
            T response;
            try {
                response = datatype.readDatatype(fis);
            } finally {
                fis.close();
            }
            PeakLog.debug(TAG, null, "Finished reading file " + fileName + " - took: " + (TimeUtils.currentTimeMillis() - initial));
            return response;
        } catch (IOException e) {
            PeakLog.error(TAG, e, "IOException message: " + e.getMessage());
            throw new DatatypeException("Error reading file: " + fileName + " / message: " + e.getMessage());
        }
    }

    /**
     * Does nothing when the file is absent. The result of File.delete is only logged, so callers
     * cannot tell whether deletion succeeded.
     */
    public void deleteFile() {
        if (isFileExists()) {
            PeakLog.debug(TAG, null, "Deleting file: " + fileName);
            String internalPath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
            File file = new File(internalPath);
            boolean deleted = file.delete();
            PeakLog.debug(TAG, null, "File " + fileName + " has been deleted? " + deleted);
        }
    }

    public boolean isFileExists() {
        String internalPath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
        PeakLog.debug(TAG, null, "File to check: " + internalPath);

        File file = new File(internalPath);
        return file.exists();
    }
}
