/*
 * A closed set of report effects; its one case requests the score explanation.
 */
package com.quamelio.peak.app.ui.ftuev2.vieweffect

sealed class FtueResultsReportViewEffect {
    object ShowPbsExplanation: FtueResultsReportViewEffect()
}
