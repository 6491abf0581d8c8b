/*
 * A sealed set of view effects, with AssessmentFinished as its only case.
 */
package com.quamelio.peak.app.ui.brainteasers.viewmodel

sealed class FtueBrainteaserViewEffect {

    object AssessmentFinished : FtueBrainteaserViewEffect()
}
