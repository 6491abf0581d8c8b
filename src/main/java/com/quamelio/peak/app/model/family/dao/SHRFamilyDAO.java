/*
 * Saves a family members response to local storage and loads it back through the parent class's
 * file helpers, under the name "shrFamily" given to that parent. The injected datatype does the
 * reading and writing, and both load and save log their errors instead of throwing them.
 */
package com.quamelio.peak.app.model.family.dao;

import android.content.Context;

import com.quamelio.billing.message.response.FamilyMembersResponse;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatype;
import com.quamelio.peak.common.util.log.PeakLog;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRFamilyDAO extends SHRLocalFileDAO {

    public final static String TAG = "SHRFamilyDAO";

    private SHRFamilyMembersDatatype datatype;

    @Inject
    public SHRFamilyDAO(Context context,
                         SHRFamilyMembersDatatype datatype) {

        super("shrFamily", context);
        this.datatype = datatype;
    }

    public FamilyMembersResponse load() {

        // Stays null when there is no file or the read fails, so callers must handle a null
        // result.
        FamilyMembersResponse response = null;
        if (isFileExists()) {
            try {
                response = readFile(this.datatype);
            } catch (DatatypeException e) {
                PeakLog.debug(TAG, e, e.getMessage());
            }
        }
        return response;
    }

    /**
     * Write errors are only logged, so a caller cannot tell whether the save took effect.
     */
    public void save(FamilyMembersResponse response) {
        try {
            writeToFile(this.datatype, response);
        } catch (DatatypeException e) {
            PeakLog.debug(TAG, e, e.getMessage());
        }
    }
}
