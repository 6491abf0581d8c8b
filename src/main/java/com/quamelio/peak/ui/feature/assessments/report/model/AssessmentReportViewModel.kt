/*
 * Holds the assessment report screen's state and turns user taps into navigation events.
 * loadReport fetches a report through the IO helper and writes it, with the pro flag, into one
 * state flow, while setProUser changes only the flag. The three open and upgrade handlers emit
 * one-shot events and leave state untouched.
 */
package com.quamelio.peak.ui.feature.assessments.report.model

import androidx.lifecycle.viewModelScope
import com.quamelio.peak.app.ui.BaseViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AssessmentReportViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val assessmentsRepository: AssessmentsRepository
) : BaseViewModel(coroutineDispatcherProvider) {

    private val _state = MutableStateFlow(AssessmentReportState())
    val state = _state

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is lost, and emit waits
     * for every active collector.
     */
    private val _event = MutableSharedFlow<AssessmentReportEvent>()
    val event: SharedFlow<AssessmentReportEvent> = _event.asSharedFlow()

    fun isProUser(): Boolean {
        return _state.value.isProUser
    }

    fun setProUser(value: Boolean) {
        _state.value = _state.value.copy(isProUser = value)
    }

    fun loadReport(assessmentType: AssessmentType, reportId: String, isProUser: Boolean) {
        // When the fetch finds nothing, the report already on screen is kept even if reportId
        // differs; the placeholder, valued 0.0 and dated now, is built only when state holds none.
        callOnIO {
            // Falls back to the current report, then to an empty placeholder report
            val report = assessmentsRepository.getReport(assessmentType, reportId) ?: _state.value.assessmentReport
            ?: AssessmentReportItem(
                assessmentType,
                "",
                "",
                "",
                0.0,
                AssessmentReportItem.Source.APP,
                Date()
            )

            // Report and flag are written in one copy, so the isProUser passed here overrides an
            // earlier setProUser.
            _state.value = _state.value.copy(
                assessmentReport = report,
                isProUser = isProUser
            )
        }
    }

    fun onOpenWorkout(reportId: String) {
        // Emission can suspend, so it runs on viewModelScope and is cancelled with the view model.
        viewModelScope.launch {
            _event.emit(AssessmentReportEvent.OpenWorkout(reportId))
        }
    }

    fun onOpenAssessment(assessmentType: AssessmentType) {
        viewModelScope.launch {
            _event.emit(AssessmentReportEvent.OpenAssessment(assessmentType))
        }
    }

    fun onUpgradeToPro() {
        viewModelScope.launch {
            _event.emit(AssessmentReportEvent.UpgradeToPro)
        }
    }
}
