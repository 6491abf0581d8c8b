package com.quamelio.peak.app.model.abtesting.experiment.firebase

import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment

/**
 * An interface defining what needed to handle an AbTestExperiment
 * using FireBase
 */
interface IFirebaseExperiment : IAbTestExperiment
