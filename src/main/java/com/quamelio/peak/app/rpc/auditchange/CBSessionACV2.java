/*
 * Session audit change in the V2 hierarchy: system name and version join the test variant, model
 * and end timestamp as public fields for Jackson. The datatype is marked JsonIgnore, so it stays
 * out of the output and is only returned by getDatatype.
 */
package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.rpc.auditchange.datatype.CBSessionACV2Datatype;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class CBSessionACV2 extends SHRAuditChangeV2 {

    @JsonIgnore
    private CBSessionACV2Datatype acDatatype;

    public String testVariant;
    public String model;
    public long endTimestamp;
    public String systemName;
    public String systemVersion;

    // ------------------------------------------------------------------------

    public CBSessionACV2(CBSessionACV2Datatype acDatatype) {
        // Only the datatype is set, so the string fields start null and endTimestamp starts at 0.
        this.acDatatype = acDatatype;
    }

    // ------------------------------------------------------------------------
    // Audit Change Implementations
    // ------------------------------------------------------------------------
    @Override
    @JsonIgnore
    public CBSessionACV2Datatype getDatatype() {
        return acDatatype;
    }
}
