/*
 * Holds the pre-assessment screen's state and turns user actions into one-off events.
 * loadAssessment reads the assessment inside callOnIO and writes it into a state flow together
 * with the pro flag. onReportSelected and onStartTest emit events on a shared flow from
 * viewModelScope for the screen to collect.
 */
package com.quamelio.peak.ui.feature.assessments.pretest.model

import androidx.lifecycle.viewModelScope
import com.quamelio.peak.app.ui.BaseViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PreAssessmentTestViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val assessmentsRepository: AssessmentsRepository
) : BaseViewModel(coroutineDispatcherProvider) {

    private val _state: MutableStateFlow<PreAssessmentTestState> =
        MutableStateFlow(PreAssessmentTestState())
    val state: MutableStateFlow<PreAssessmentTestState> = _state

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted while nobody collects is dropped.
     */
    private val _event: MutableSharedFlow<PreAssessmentTestEvent> = MutableSharedFlow()
    val event: SharedFlow<PreAssessmentTestEvent> = _event.asSharedFlow()

    fun loadAssessment(assessmentType: AssessmentType, isProUser: Boolean) {
        callOnIO {
            // For example, a null result on a second load keeps the earlier item but still
            // replaces isProUser.
            val assessment = assessmentsRepository.getAssessment(assessmentType)

            // Falls back to the current assessment, then to an empty one
            _state.value = _state.value.copy(
                assessment = assessment ?: _state.value.assessment ?: AssessmentItem(
                    assessmentType,
                    "",
                    listOf()
                ),
                isProUser = isProUser
            )
        }
    }

    fun onReportSelected(reportId: String) {
        viewModelScope.launch {
            _event.emit(PreAssessmentTestEvent.SelectReport(reportId))
        }
    }

    fun onStartTest(assessmentType: AssessmentType) {
        viewModelScope.launch {
            _event.emit(PreAssessmentTestEvent.StartTest(assessmentType))
        }
    }
}
