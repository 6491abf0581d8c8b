/*
 * Receives two experiment lists: those the user is enrolled in and those currently running.
 */
package com.quamelio.peak.domain.analytics.abtesting

import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment

interface ABTestTracker {
    fun setUserEnrolledExperiments(experiments: List<IAbTestExperiment>)
    fun setRunningExperiments(experiments: List<IAbTestExperiment>)
}
