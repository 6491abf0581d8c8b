/*
 * Versioned datatype for the second form of the workout change. It is an injected singleton that
 * registers its version 1 codec under number 1.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRWorkoutACV2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRWorkoutACV2Datatype extends SHRVersionDatatype<SHRWorkoutACV2> {
    @Inject
    public SHRWorkoutACV2Datatype(SHRWorkoutACV2DatatypeV1 datatypeV1) {
        addVersion(1, datatypeV1);
    }
}
