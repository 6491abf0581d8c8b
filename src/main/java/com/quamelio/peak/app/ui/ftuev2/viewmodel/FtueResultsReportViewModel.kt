/*
 * Shows a first-run results report as a list of category progress components, with a
 * score-explanation card added at the top. Construction publishes a list built from the currently
 * stored scores right away. It then works on the IO dispatcher: it calls loadStatisticsUseCase
 * with true, reads the scores again and publishes the rebuilt list. After one second it publishes
 * that list again with the PBS card first, then calls loadStatisticsUseCase with false. Tapping
 * the card emits ShowPbsExplanation once through viewEffects.
 */
package com.quamelio.peak.app.ui.ftuev2.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase
import com.quamelio.peak.app.domain.pbs.usecase.GetCategoryScoresUseCase
import com.quamelio.peak.app.domain.pbs.usecase.LoadStatisticsUseCase
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.ftuev2.viewcomponent.PBSViewComponent
import com.quamelio.peak.app.ui.ftuev2.vieweffect.FtueResultsReportViewEffect
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.ui.components.viewcomponents.category.CategoryProgressComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import javax.inject.Inject
import kotlinx.coroutines.delay

class FtueResultsReportViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    context: Context,
    private val getGameCategoriesUseCase: GetGameCategoriesUseCase,
    private val getCategoryScoresUseCase: GetCategoryScoresUseCase,
    private val loadStatisticsUseCase: LoadStatisticsUseCase,
) : BaseAndroidViewModel(context.applicationContext as Application, coroutineDispatcherProvider) {

    private val _viewEffects = SingleLiveEvent<FtueResultsReportViewEffect>()
    val viewEffects: LiveData<FtueResultsReportViewEffect> = _viewEffects

    private val _viewComponents = MutableLiveData<List<ListViewComponent<*, *>>>()
    val viewComponents: LiveData<List<ListViewComponent<*, *>>> = _viewComponents

    init {
        // Setting the value on the construction thread means observers get a list before the IO
        // load finishes.
        _viewComponents.value = buildCategoryProgressComponents(getCategoryScoresUseCase.execute())

        callOnIO {
            loadStatisticsUseCase.execute(true)
            // The scores are read again after the statistics load, so this list can differ from
            // the initial one.
            val categoryProgressValues = getCategoryScoresUseCase.execute()
            val components = buildCategoryProgressComponents(categoryProgressValues)
            _viewComponents.postValue(components)

            // The category list stays on screen alone for one second before the card is added.
            delay(1000)

            // A missing "BPI" score gives the card a value of 0 instead of failing.
            val pbsComponent = PBSViewComponent(PBSViewComponent.State(categoryProgressValues.getOrDefault("BPI", 0), 1000)) {
                _viewEffects.value = FtueResultsReportViewEffect.ShowPbsExplanation
            }
            // The card goes first and the same category components follow it, so the categories
            // are not rebuilt.
            _viewComponents.postValue(listOf(pbsComponent) + components)
            loadStatisticsUseCase.execute(false)
        }
    }

    /**
     * Maps each game category to its score by category id, defaulting to 0, and drops those not
     * above zero. For scores {"a": 30} and categories a and b, only a's component remains.
     */
    private fun buildCategoryProgressComponents(progressValues: Map<String, Int>): List<CategoryProgressComponent> {
        return getGameCategoriesUseCase().map { category ->
            CategoryProgressComponent(
                CategoryProgressComponent.State(
                    categoryNameId = category.categoryNameId,
                    colorPrefix = category.colorName.value,
                    finalProgress = progressValues.getOrDefault(category.id, 0)
                )
            )
        }.filter { it.data().finalProgress > 0 }
    }
}
