/*
 * Collection format for goals, version 1. It hands each element to the per-goal V1 datatype, and
 * the class is marked as a singleton.
 */
package com.quamelio.peak.app.model.goal.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.goal.SHRGoal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsGoalDatatypeV1 extends CollectionsDatatype<SHRGoal> {

    @Inject
    public SHRCollectionsGoalDatatypeV1(SHRGoalDatatypeV1 gframe) {
        super(gframe);
    }

}
