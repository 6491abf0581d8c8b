/*
 * Checks forcing a variant on an upsell experiment: a known variant is taken and enrols the user,
 * while an unknown one is refused.
 */
package com.quamelio.peak.app.model.abtesting;

import com.quamelio.peak.app.model.abtesting.experiment.UpsellRefreshExperiment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExperimentVariantTest {

    @Test
    public void aKnownVariantIsAssignedAndEnrolsTheUser() {
        // Built with NONE, the experiment starts unenrolled.
        UpsellRefreshExperiment experiment = new UpsellRefreshExperiment("NONE");
        assertFalse(experiment.isEnrolled());

        assertTrue(experiment.forceVariant("VARIANT_1"));

        assertEquals("VARIANT_1", experiment.getVariant());
        assertTrue(experiment.isEnrolled());
    }

    @Test
    public void anUnknownVariantIsRefusedAndTheAssignedOneStays() {
        UpsellRefreshExperiment experiment = new UpsellRefreshExperiment("NONE");
        // DEFAULT is accepted here, giving a known starting variant for the refusal below.
        experiment.forceVariant("DEFAULT");

        assertFalse(experiment.forceVariant("VARIANT_9"));

        assertEquals("DEFAULT", experiment.getVariant());
    }
}
