/*
 * Drives the assessment test screen: loadAssessment fetches an assessment by type from the
 * repository and copies it into the state flow, and onOpenReport sends an OpenReport event through
 * a shared flow for the UI to collect.
 */
package com.quamelio.peak.ui.feature.assessments.test.model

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

class AssessmentTestViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val assessmentsRepository: AssessmentsRepository
) : BaseViewModel(coroutineDispatcherProvider) {

    private val _state = MutableStateFlow(AssessmentTestState())
    val state: MutableStateFlow<AssessmentTestState> = _state

    /**
     * With no replay or buffer, emit waits for current collectors, and an event sent while none
     * collect is lost.
     */
    private val _event = MutableSharedFlow<AssessmentTestEvent>()
    val event: SharedFlow<AssessmentTestEvent> = _event.asSharedFlow()

    fun loadAssessment(assessmentType: AssessmentType) {
        callOnIO {
            // Falls back to the current assessment, then to an empty general IQ test
            val assessment = assessmentsRepository.getAssessment(assessmentType)
                ?: _state.value.assessment
                ?: AssessmentItem(
                    AssessmentType.GENERALIQTEST,
                    "",
                    emptyList()
                )

            // Because every branch above yields a non-null item, state.assessment is never null
            // once this has run.
            _state.value = state.value.copy(assessment = assessment)
        }
    }

    fun onOpenReport(reportId: String) {
        // Launched so the suspending emit runs off the caller and is cancelled with the view
        // model.
        viewModelScope.launch {
            _event.emit(AssessmentTestEvent.OpenReport(reportId))
        }
    }
}
