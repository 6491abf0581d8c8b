package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * V2 workout audit change with no fields of its own; it holds only the datatype, which is excluded
 * from JSON and returned by getDatatype.
 */
public class SHRWorkoutACV2 extends SHRAuditChangeV2 {

    @JsonIgnore
    private SHRWorkoutACV2Datatype acDatatype;

    // ------------------------------------------------------------------------

    public SHRWorkoutACV2(SHRWorkoutACV2Datatype acDatatype) {
        // Unlike SHRWorkoutAC, this constructor stamps no time, so any timestamp must be set by
        // the caller.
        this.acDatatype = acDatatype;
    }

    // ------------------------------------------------------------------------
    // Audit Change Implementations
    // ------------------------------------------------------------------------

    @Override
    @JsonIgnore
    public SHRWorkoutACV2Datatype getDatatype() {
        return acDatatype;
    }
}
