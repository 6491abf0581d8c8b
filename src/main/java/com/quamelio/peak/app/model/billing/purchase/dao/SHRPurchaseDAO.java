/*
 * Persists the list of billing purchase responses to a local file named "shrPurchase" and reads it
 * back. Serialization goes through the injected collection datatype. Both directions catch
 * DatatypeException and log it. Callers never see a failure: a failed save leaves no signal, and a
 * failed or missing read gives an empty list.
 */
package com.quamelio.peak.app.model.billing.purchase.dao;

import android.content.Context;

import com.quamelio.billing.message.response.BillingModuleResponse;
import com.quamelio.peak.app.model.billing.purchase.datatype.SHRCollectionsBillingModuleDatatype;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRPurchaseDAO extends SHRLocalFileDAO {

    private SHRCollectionsBillingModuleDatatype datatype;
    public static final String TAG = "SHRPurchaseDAO";

    @Inject
    public SHRPurchaseDAO(Context context, SHRCollectionsBillingModuleDatatype datatype) {
        super("shrPurchase", context);
        this.datatype = datatype;
    }

    public void save(final List<BillingModuleResponse> purchases) {
        try {
            // Write errors are only logged, so a caller cannot tell whether the purchases reached
            // disk.
            writeToFile(datatype, purchases);
        } catch (DatatypeException e) {
            PeakLog.error(TAG, e, e.getMessage());
        }
    }

    public List<BillingModuleResponse> load() {
        // Starting with an empty list means the result is never null.
        List<BillingModuleResponse> value = new ArrayList<>();
        // With no file yet, the read is skipped and the empty list is returned.
        if (isFileExists()) {
            try {
                // If readFile throws, addAll never runs and the list stays empty rather than
                // partly filled.
                value.addAll(this.<Collection<BillingModuleResponse>>readFile(datatype));
            } catch (DatatypeException e) {
                PeakLog.error(TAG, e, e.getMessage());
            }
        }
        return value;
    }

}
