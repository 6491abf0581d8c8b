/*
 * Versioned datatype for workout changes, built as a singleton that registers the version 1 codec
 * under number 1.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRWorkoutAC;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRWorkoutACDatatype extends SHRVersionDatatype<SHRWorkoutAC> {
    @Inject
    public SHRWorkoutACDatatype(SHRWorkoutACDatatypeV1 datatypeV1) {
        addVersion(1, datatypeV1);
    }
}
