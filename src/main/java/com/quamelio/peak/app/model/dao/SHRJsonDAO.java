/*
 * Stores one object of type T as JSON in a file in the app's private storage, using Jackson to
 * convert between the file and the class given at construction. Every public method is
 * synchronized on the instance, so load, save and delete on one DAO never overlap. Read and write
 * failures are logged rather than thrown.
 */
package com.quamelio.peak.app.model.dao;

import android.content.Context;

import com.quamelio.peak.common.util.log.PeakLog;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class SHRJsonDAO<T> {

    public static final String TAG = "SHRJsonDAO";
    protected String filename;
    protected Context context;
    protected Class<T> type;

    public SHRJsonDAO(Context context, String filename, Class<T> type) {
        this.context = context.getApplicationContext();
        this.filename = filename;
        this.type = type;
    }

    /**
     * Tests existence by opening the file for reading and closing it straight away; a missing file
     * logs a warning and gives false.
     */
    public synchronized boolean fileExists() {
        FileInputStream fis = null;
        boolean res = false;
        try {
            fis = context.openFileInput(filename);
            if (fis != null) {
                res = true;
            }
        } catch (FileNotFoundException e) {
            PeakLog.warning(TAG, null, "File " + filename + " does not exist");
            res = false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    PeakLog.error(TAG, new RuntimeException("Could not close " + filename + " stream"), null);
                }
            }
        }
        return res;
    }

    /**
     * Returns null when the file is missing, is not valid JSON, does not map onto type, or cannot
     * be read. Each case is logged with its own message.
     */
    public synchronized T load() {
        T value = null;

        try {
            ObjectMapper mapper = new ObjectMapper();
            value = mapper.readValue(context.openFileInput(filename), type);
        } catch (FileNotFoundException e) {
            PeakLog.warning(TAG, null, "File " + filename + " does not exist");
        } catch (JsonParseException e) {
            PeakLog.error(TAG, new RuntimeException("File " + filename + " is badly formatted", e), "Error parsing JSON file " + filename + " - " + e.getMessage());
        } catch (JsonMappingException e) {
            PeakLog.error(TAG, new RuntimeException("JSON in file " + filename + " has mapping issues", e), "Error in JSON mapping in file " + filename + " - " + e.getMessage());
        } catch (IOException e) {
            PeakLog.error(TAG, new RuntimeException("Error reading file " + filename, e), null);
        }

        return value;
    }

    public synchronized void save(T value) {

        try {
            ObjectMapper mapper = new ObjectMapper();
            // MODE_PRIVATE replaces any earlier contents of the file rather than appending to
            // them.
            mapper.writeValue(context.openFileOutput(filename, Context.MODE_PRIVATE), value);
        } catch (IOException e) {
            PeakLog.error(TAG, new RuntimeException("Error writing file " + filename, e), null);
        }
    }

    public synchronized boolean delete() {
        // True when the file was already absent or deleteFile removed it.
        return !fileExists() || context.deleteFile(filename);
    }

}
