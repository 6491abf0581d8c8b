package com.quamelio.peak.app.model.abtesting.experiment.firebase

import com.quamelio.peak.app.model.abtesting.experiment.AbTestExperiment
import com.quamelio.peak.common.util.log.PeakLog

abstract class FirebaseExperiment(name: String) : AbTestExperiment(name),
    IFirebaseExperiment {

    companion object {
        private const val TAG = "FirebaseExperiment"
    }

    /**
     * Logs only after the base run returns, so the debug line shows the variant and style name as
     * they stand once super.run() has finished.
     */
    override fun run() {
        super.run()
        PeakLog.debug(TAG, null, "Firebase experiment $name : $variant : $variantStyleName")
    }
}
