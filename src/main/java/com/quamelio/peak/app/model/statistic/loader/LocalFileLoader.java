/*
 * Parses a local file through the file DAO when the file exists, and lets callers check whether it
 * exists beforehand.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.statistic.parser.LocaleFileParser;
import com.quamelio.peak.common.util.log.PeakLog;

public class LocalFileLoader extends StatisticLoader<LocaleFileParser> {

    public static String TAG = "LocaleFileLoader";

    private final String fileName;

    public LocalFileLoader(String fileName, Context context, LocaleFileParser statisticParser) {
        super(context, statisticParser);
        this.fileName = fileName;
    }

    @Override
    public void load() {
        PeakLog.debug(TAG, null, "Start local file loader");
        // A fresh DAO is built on every load, so existence is checked when load runs rather than
        // at construction.
        SHRLocalFileDAO localFileDAO = new SHRLocalFileDAO(this.fileName, this.context);
        PeakLog.debug(TAG, null, "Start local file loader file exist " + localFileDAO.isFileExists());
        // When the file is absent the parser is never called, and the statistic keeps whatever it
        // already held.
        if (localFileDAO.isFileExists()) {
            parser.parse(localFileDAO);
        }
    }

    /**
     * Repeats the existence check outside of load, without parsing anything.
     */
    public boolean isFileExists() {
        PeakLog.debug(TAG, null, "Checking if file exists");
        SHRLocalFileDAO localFileDAO = new SHRLocalFileDAO(this.fileName, this.context);
        PeakLog.debug(TAG, null, "File " + this.fileName + " exists ? " + localFileDAO.isFileExists());
        return localFileDAO.isFileExists();
    }

}
