/*
 * Keeps the user's activity entry in memory and mirrors it to a local file named shrUserActivity,
 * using the SHRLocalFileDAO base and SHRActivityDatatypeV1 for the file work. The constructor
 * loads the file at once, so the cache either holds the stored entry or stays null. Updates go
 * through setCachedUserActivityResponse and reach disk only when save is called. clearCache
 * empties both the memory copy and the file.
 */
package com.quamelio.peak.app.model.activity.dao;

import android.content.Context;

import com.quamelio.game.message.response.ActivityResponse;
import com.quamelio.peak.app.model.activity.SHRActivityData;
import com.quamelio.peak.app.model.activity.datatype.SHRActivityDatatypeV1;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.util.log.PeakLog;

import javax.inject.Inject;

public class SHRActivityDAO extends SHRLocalFileDAO {
    private static final String TAG = "ActivityDAO";
    private SHRActivityDatatypeV1 datatype;
    private SHRActivityData cachedUserActivity;

    @Inject
    public SHRActivityDAO(Context context, SHRActivityDatatypeV1 datatype) {
        super("shrUserActivity", context);
        this.datatype = datatype;
        load();
    }

    public void load(){
        if (isFileExists()) {
            try {
                this.cachedUserActivity = readFile(this.datatype);
            } catch (DatatypeException e) {
                // Read failures are only logged, so the cache keeps its previous value, which is
                // null on the first load.
                PeakLog.debug(TAG, e, e.getMessage());
            }
        }else{
            PeakLog.debug(TAG, null, "File does not exist !");
        }
    }

    public void save() {
        try {
            writeToFile(this.datatype, this.cachedUserActivity);
        } catch (DatatypeException e) {
            PeakLog.debug(TAG, e, e.getMessage());
        }
    }

    public SHRActivityData getCachedUserActivityData() {
        return this.cachedUserActivity;
    }

    public void clearCache() {
        this.cachedUserActivity = null;
        this.deleteFile();
    }

    public void setCachedUserActivityResponse(ActivityResponse activityResponse) {
        // Creates an empty entry on the first update, so a response can be stored even when no
        // file was loaded.
        if (this.cachedUserActivity == null) {
            this.cachedUserActivity = new SHRActivityData();
        }

        this.cachedUserActivity.setActivityResponse(activityResponse);
        this.cachedUserActivity.justUpdated();
    }
}
