/*
 * Versioned datatype for the second form of the peak points change; at construction it registers
 * the version 1 codec under number 1.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRPeakPointsACV2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRPeakPointsACV2Datatype extends SHRVersionDatatype<SHRPeakPointsACV2> {

    @Inject
    public SHRPeakPointsACV2Datatype(SHRPeakPointsACV2DatatypeV1 datatypeV1) {
        addVersion(1, datatypeV1);
    }
}
