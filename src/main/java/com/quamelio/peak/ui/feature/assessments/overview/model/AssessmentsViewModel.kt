/*
 * Builds the state of the assessments overview. loadAssessments reads items from the repository,
 * adds fixed items, then hands one list to applyOrder and resolveRecommended together with a
 * config from AssessmentConfigProvider, and publishes the result through state. When the config is
 * missing or unusable, both helpers fall back: the input order is kept and no item is recommended.
 * A selection is sent out as a one-shot event on event and does not change state.
 */
package com.quamelio.peak.ui.feature.assessments.overview.model

import androidx.lifecycle.viewModelScope
import com.quamelio.peak.app.model.assessments.AssessmentConfig
import com.quamelio.peak.app.model.assessments.AssessmentConfigProvider
import com.quamelio.peak.app.ui.BaseViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class AssessmentsViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val assessmentsRepository: AssessmentsRepository,
    private val assessmentConfigProvider: AssessmentConfigProvider
) : BaseViewModel(coroutineDispatcherProvider) {

    private val _state: MutableStateFlow<AssessmentsState> = MutableStateFlow(AssessmentsState())

    val state: MutableStateFlow<AssessmentsState>
        get() = _state

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _event: MutableSharedFlow<AssessmentsEvent> = MutableSharedFlow()

    val event: SharedFlow<AssessmentsEvent> = _event.asSharedFlow()

    /**
     * Each of these lazy items is built once per view model, and the same instance is reused on
     * every load.
     */
    private val dummyDementiaItem by lazy {
        AssessmentItem(
            type = AssessmentType.DEMENTIA,
            url = "",
            reports = emptyList(),
        )
    }

    private val dummyGeneralIqTestItem by lazy {
        AssessmentItem(
            type = AssessmentType.GENERALIQTEST,
            url = "",
            reports = emptyList(),
        )
    }

    private val dummyIqTestItem by lazy {
        AssessmentItem(
            type = AssessmentType.IQTEST,
            url = "",
            reports = emptyList(),
        )
    }

    private val dummyBurnoutTestItem by lazy {
        AssessmentItem(
            type = AssessmentType.BURNOUT,
            url = "",
            reports = emptyList(),
        )
    }

    private val dummyAttentionControlTestItem by lazy {
        AssessmentItem(
            type = AssessmentType.ATTENTIONCONTROL,
            url = "",
            reports = emptyList(),
        )
    }

    fun loadAssessments() {
        callOnIO {
            val mutableAssessments = assessmentsRepository.getAllAssessments().toMutableList()

            // The four fallback items are added only when the repository returns nothing. The
            // dementia item is appended in both cases, so it is present even if the repository
            // already returned one of that type.
            if (mutableAssessments.isEmpty()) {
                mutableAssessments.add(dummyGeneralIqTestItem)
                mutableAssessments.add(dummyIqTestItem)
                mutableAssessments.add(dummyBurnoutTestItem)
                mutableAssessments.add(dummyAttentionControlTestItem)
            }
            mutableAssessments.add(dummyDementiaItem)

            // Any Exception from the provider is treated as having no config, which keeps the
            // original order and gives no recommendation.
            val assessmentConfig = try {
                assessmentConfigProvider.getAssessmentConfig()
            } catch (_: Exception) {
                null
            }

            val orderedAssessments = applyOrder(
                assessments = mutableAssessments,
                config = assessmentConfig
            )
            val recommendedAssessment = resolveRecommended(
                assessments = orderedAssessments,
                config = assessmentConfig
            )

            // Using copy keeps every other field of the current state unchanged.
            _state.value = state.value.copy(
                assessmentsList = orderedAssessments,
                recommendedAssessment = recommendedAssessment
            )
        }
    }

    private fun applyOrder(assessments: List<AssessmentItem>, config: AssessmentConfig?): List<AssessmentItem> {
        // A null or empty order list returns the input list itself without reordering.
        val normalizedOrder = config?.order?.takeIf { it.isNotEmpty() } ?: return assessments
        val normalizedRemoteOrder = normalizedOrder.map { it.lowercase() }
        // If two items share a type key, associateBy keeps the last one.
        val assessmentsByType = assessments.associateBy { it.type.stringValue.lowercase() }

        val orderedAssessments = mutableListOf<AssessmentItem>()
        val seen = mutableSetOf<String>()
        // Example: the order ["Burnout","iqtest","burnout","x"] is lowercased, the repeated
        // "burnout" is skipped by seen, and "x" matches no item, so the result begins with the
        // burnout item and then the iqtest item. Coming-soon types are skipped here and land in
        // the tail instead.
        normalizedRemoteOrder.forEach { key ->
            if (!seen.add(key)) return@forEach
            val item = assessmentsByType[key] ?: return@forEach
            if (item.type.isComingSoon) return@forEach
            orderedAssessments.add(item)
        }

        // Unplaced items are appended in their original order. Matching is by type, so an item
        // whose type was already placed is not added again.
        val orderedTypes = orderedAssessments.map { it.type }.toSet()
        assessments.forEach { item ->
            if (!orderedTypes.contains(item.type)) {
                orderedAssessments.add(item)
            }
        }

        return orderedAssessments
    }

    private fun resolveRecommended(
        assessments: List<AssessmentItem>,
        config: AssessmentConfig?
    ): AssessmentItem? {
        // The result is null for a blank value, an unknown type, a coming-soon type, or a type
        // that has no item in the list.
        val normalized = config?.recommended?.takeIf { it.isNotBlank() } ?: return null
        val assessmentType = AssessmentType.fromOrNull(normalized) ?: return null
        if (assessmentType.isComingSoon) return null
        return assessments.firstOrNull { it.type == assessmentType }
    }

    fun onAssessmentSelected(assessmentType: AssessmentType) {
        // Launched in viewModelScope because emit suspends.
        viewModelScope.launch {
            _event.emit(
                AssessmentsEvent.SelectAssessment(
                    assessmentType = assessmentType
                )
            )
        }
    }
}
