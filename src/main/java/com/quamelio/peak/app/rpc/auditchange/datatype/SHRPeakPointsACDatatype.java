/*
 * Versioned datatype for peak points changes, built as a singleton around the version 1 codec,
 * which it registers under version number 1.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRPeakPointsAC;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRPeakPointsACDatatype extends SHRVersionDatatype<SHRPeakPointsAC> {

    @Inject
    public SHRPeakPointsACDatatype(SHRPeakPointsACDatatypeV1 datatypeV1) {
        addVersion(1, datatypeV1);
    }
}
