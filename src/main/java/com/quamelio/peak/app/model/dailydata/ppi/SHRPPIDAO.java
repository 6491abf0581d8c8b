/*
 * Data-access singleton for daily PPI records, passing the app context, the fixed name string
 * "ppidao" and the versioned PPI collection datatype to SHRDailyDataDAO.
 */
package com.quamelio.peak.app.model.dailydata.ppi;

import android.content.Context;

import com.quamelio.peak.app.model.dailydata.SHRDailyDataDAO;
import com.quamelio.peak.app.model.dailydata.ppi.datatype.SHRCollectionsPPIDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRPPIDAO extends SHRDailyDataDAO<SHRPPI> {

    @Inject
    public SHRPPIDAO(Context context, SHRCollectionsPPIDatatype collectionsPPIDatatype) {
        super(context, "ppidao", collectionsPPIDatatype);
    }
}
