/*
 * Session audit change whose public test variant, model and end timestamp fields are serialized by
 * Jackson, along with the inherited timestamp and simple class name. The datatype is kept out of
 * the JSON and only handed back by getDatatype.
 */
package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.rpc.auditchange.datatype.CBSessionACDatatype;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class CBSessionAC extends SHRAuditChange {

    @JsonIgnore
    private CBSessionACDatatype acDatatype;

    public String testVariant;

    public String model;

    public long endTimestamp;

    // ------------------------------------------------------------------------

    public CBSessionAC (CBSessionACDatatype acDatatype) {
        // Only the datatype is stored, so timestamp stays 0 until setTimestamp is called.
        this.acDatatype = acDatatype;
    }

    // ------------------------------------------------------------------------
    // Audit Change Implementations
    // ------------------------------------------------------------------------

    @Override
    @JsonIgnore
    public CBSessionACDatatype getDatatype() {
        return acDatatype;
    }

}
