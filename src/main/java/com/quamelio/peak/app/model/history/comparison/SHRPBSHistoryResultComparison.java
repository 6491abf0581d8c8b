/*
 * Compares two history results by their pbs values; getDifference subtracts the reference's pbs
 * from the result's, so 40 against 55 gives -15.
 */
package com.quamelio.peak.app.model.history.comparison;

import com.quamelio.peak.app.model.history.result.SHRPBSHistoryResult;

public class SHRPBSHistoryResultComparison extends SHRBaseHistoryResultComparison<SHRPBSHistoryResult> {

    public SHRPBSHistoryResultComparison(SHRPBSHistoryResult result, SHRPBSHistoryResult referenceResult) {
        super(result, referenceResult);
    }

    @Override
    public int getDifference() {
        return result.getPbs() - referenceResult.getPbs();
    }
}
