package com.quamelio.peak.app.model.abtesting.provider.firebase

import android.content.Context
import android.util.Log

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.AggressiveUpsellExperiment
import com.quamelio.peak.app.model.abtesting.experiment.ExamExperiment
import com.quamelio.peak.app.model.abtesting.experiment.UpsellRefreshExperiment
import com.quamelio.peak.app.model.abtesting.experiment.firebase.FirebaseExperiment
import com.quamelio.peak.app.model.abtesting.experiment.firebase.IFirebaseExperiment
import com.quamelio.peak.app.model.abtesting.provider.SHRBaseABTestProvider
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseABTestProvider @Inject constructor(context: Context) :
    SHRBaseABTestProvider<FirebaseExperiment>(context) {
    override fun getDefaultVariantName() = "DEFAULT"
    override fun getUnavailableVariantName() = "NONE"

    private fun initExperiments() {
        // Registration is skipped once availableExperiments exists, so repeated refreshes do not
        // add the same experiments again.
        if (availableExperiments != null) {
            return
        }

        addExperiment(UpsellRefreshExperiment("NONE"))
        addExperiment(ExamExperiment("NONE"))
        addExperiment(AggressiveUpsellExperiment("NONE"))
    }

    override fun refreshABTestExperiments(
        context: Context,
        testingDispatcher: IABTestingDispatcher
    ) {
        initExperiments()
        val remoteConfig = SHRFirebaseApp.getInstance().getRemoteConfig()
        // Every remote config entry is scanned. Keys that match no registered experiment name are
        // ignored.
        remoteConfig.all.forEach { entry ->
            val key = entry.key
            val value = entry.value

            allAvailableExperiments?.firstOrNull { it.name == key }?.let {
                val variant = value.asString()
                applyVariant(it, variant, context)

                // Only the aggressive upsell key takes a style from the dispatcher. Every other
                // experiment, and a null style, gets NONE.
                it.variantStyleName =
                    if (key == "android_aggressive_upsell")
                        AggressiveUpsellExperiment.getAggressiveUpsellStyle(testingDispatcher)?.variationStyleName
                            ?: "NONE"
                    else "NONE"

                Log.d("AggressiveUpsellExperiment", "Experiment Name = $key--Variant Style Name = ${it.variantStyleName}")

                // it.variant is read after applyVariant, so both events report the value left
                // after applyForcedVariant.
                sendAssignmentEvent(key, it.variant)
                sendExecutionEvent(key, it.variant, it.variantStyleName)
            }
        }
    }

    override fun supports(experiment: IAbTestExperiment) = experiment is IFirebaseExperiment

    private fun applyVariant(
        experiment: FirebaseExperiment,
        variantName: String,
        context: Context
    ) {
        // The remote value is stored first, so applyForcedVariant acts on that stored value.
        experiment.variant = variantName
        applyForcedVariant(context, experiment)
    }
}
