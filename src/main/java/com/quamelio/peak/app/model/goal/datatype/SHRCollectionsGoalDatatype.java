/*
 * Versioned datatype for the stored goal collection. It registers the V1 collection format as
 * version 1, which is the only version registered here. Reading and writing are left to the
 * versioned base class.
 */
package com.quamelio.peak.app.model.goal.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.goal.SHRGoal;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Datatype for the goal dao.
 */
public class SHRCollectionsGoalDatatype extends SHRVersionDatatype<Collection<SHRGoal>> {

    @Inject
    public SHRCollectionsGoalDatatype(SHRCollectionsGoalDatatypeV1 v1Datatype) {

        this.addVersion(1, v1Datatype);
    }
}
