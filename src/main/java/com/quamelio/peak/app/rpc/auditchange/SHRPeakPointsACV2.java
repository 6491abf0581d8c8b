/*
 * V2 audit change holding two integers, pts and target, which Jackson reads through their getters.
 * The constructor only keeps the datatype, which is excluded from JSON and returned by
 * getDatatype. Both counts therefore start at 0 until their setters run.
 */
package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.rpc.auditchange.datatype.SHRPeakPointsACV2Datatype;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class SHRPeakPointsACV2 extends SHRAuditChangeV2 {

    @JsonIgnore
    private SHRPeakPointsACV2Datatype acDatatype;

    private int pts;
    private int target;

    // ------------------------------------------------------------------------

    public SHRPeakPointsACV2(SHRPeakPointsACV2Datatype acDatatype) {
        this.acDatatype = acDatatype;
    }

    // ------------------------------------------------------------------------
    // Audit Change Implementations
    // ------------------------------------------------------------------------

    @Override
    @JsonIgnore
    public SHRPeakPointsACV2Datatype getDatatype() {
        return acDatatype;
    }

    public int getPts() {
        return pts;
    }

    /**
     * No validation is done here, so any int, including negative values, is stored and serialized
     * unchanged.
     */
    public void setPts(int pts) {
        this.pts = pts;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

}
