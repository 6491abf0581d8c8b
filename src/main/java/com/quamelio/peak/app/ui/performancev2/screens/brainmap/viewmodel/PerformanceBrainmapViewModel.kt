/*
 * Backs the brain map performance screen: it builds a list made of a score card and per-category
 * progress rows, and sends one-shot navigation and error effects to the view. Collecting
 * connectivity in init triggers the first and later reloads. showProgressComparison also reloads
 * after it stores a comparison option. Each load reads scores, goals and comparison values and
 * rebuilds every component. It stores pbsScore and the filtered category states for
 * sharePerformance to read. An atomic state flag lets only one load run at a time, and the finally
 * block always resets it.
 */
package com.quamelio.peak.app.ui.performancev2.screens.brainmap.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase
import com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase
import com.quamelio.peak.app.domain.goal.usecase.GetGoalsByCategoryUseCase
import com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalTotalDurationUseCase
import com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase
import com.quamelio.peak.app.domain.pbs.comparison.model.PerformanceCompareOption
import com.quamelio.peak.app.domain.pbs.comparison.usecase.GetPbsComparisonScoresUseCase
import com.quamelio.peak.app.domain.pbs.usecase.GetCategoryScoresUseCase
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.performancev2.screens.brainmap.vieweffect.PerformanceBrainmapEffect
import com.quamelio.peak.app.ui.performancev2.viewcomponent.CompareButtonViewComponent
import com.quamelio.peak.app.ui.performancev2.viewcomponent.PBSCardViewComponent
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.ui.components.viewcomponents.category.CategoryComparativeProgressComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import net.lorlanor.peakalytics.enums.SHRBrainMapSource

class PerformanceBrainmapViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val analyticsService: IAnalyticsService,
    private val getGameCategoriesUseCase: GetGameCategoriesUseCase,
    private val getCategoryScoresUseCase: GetCategoryScoresUseCase,
    private val areGoalsSetUpUseCase: AreGoalsSetUpUseCase,
    private val getPbsGoalUseCase: GetPbsGoalUseCase,
    private val getPbsGoalTotalDurationUseCase: GetPbsGoalTotalDurationUseCase,
    private val getGoalsByCategoryUseCase: GetGoalsByCategoryUseCase,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val getPbsComparisonScoresUseCase: GetPbsComparisonScoresUseCase,
    private val userService: IUserService,
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    enum class State {
        IDLE,
        LOADING
    }

    /**
     * Acts as a non-blocking lock for load: a call made while LOADING returns at once and
     * schedules nothing. Any compareOption stored meanwhile is picked up by the next load that
     * runs.
     */
    private val state: AtomicReference<State> = AtomicReference(State.IDLE)

    private val _viewComponents: MutableLiveData<List<ListViewComponent<*, *>>> =
        MutableLiveData()
    val viewComponents: LiveData<List<ListViewComponent<*, *>>> =
        _viewComponents

    private val _viewEffects: SingleLiveEvent<PerformanceBrainmapEffect> = SingleLiveEvent()
    val viewEffects: LiveData<PerformanceBrainmapEffect> = _viewEffects

    /**
     * Holds the "BPI" entry of the last loaded score map, or 0 if the entry was absent or no load
     * has finished. It is read only by sharePerformance.
     */
    private var pbsScore: Int = 0

    /**
     * EmptyOption means no comparison is active, so load adds no compare button.
     */
    private var compareOption: PerformanceCompareOption = PerformanceCompareOption.EmptyOption
    /**
     * Holds the category states with a goal from the last load. It stays empty until a load
     * completes and is handed unchanged to the share effect.
     */
    private var listCategoryCompareViewComponents: List<CategoryComparativeProgressComponent.State> =
        emptyList()

    init {
        callOnIO {
            // catch only logs. After an error the flow completes, so connectivity is no longer
            // observed and loads then come only from showProgressComparison.
            networkConnectivityFlowUseCase.observe().catch {
                PeakLog.warning(throwable = it, message = "Error while observing network connectivity")
            }.collect {
                PeakLog.info(message = "Connectivity change has been collected - $it")
                // The effect is posted before load, and load still runs on a disconnect. Each
                // collected status therefore triggers a reload attempt, subject to the state
                // guard.
                if (it == ConnectivityStatus.DISCONNECTED) _viewEffects.postValue(PerformanceBrainmapEffect.NoInternetConnection)
                load()
            }
        }
    }

    fun load() {
        // The flag flips IDLE to LOADING only if it is currently IDLE, so two racing callers
        // cannot both pass.
        if (!state.compareAndSet(State.IDLE, State.LOADING)) return
        callOnIO {
            try {

            val categoryScores: Map<String, Int> = getCategoryScoresUseCase.execute()
            // The map holds per-category scores under category ids, plus an overall score under
            // the "BPI" key.
            pbsScore = categoryScores.getOrDefault("BPI", 0)
            // Goals come keyed by category objects and are re-keyed by id string, so they can be
            // looked up with the ids of getGameCategoriesUseCase.
            val goalsByCategoryIds: MutableMap<String, Int> = mutableMapOf()
            getGoalsByCategoryUseCase.execute().forEach {
                goalsByCategoryIds[it.key.id] = it.value
            }
            // Runs on every load, so an analytics event may be sent on each reload, not only when
            // the option changes.
            val compareScores = getCompareProgresses(compareOption)
            val pbsComponent: ListViewComponent<*, *> =
                getPbsComponent(categoryScores)
            val categories = getGameCategoriesUseCase()
                .filter { shouldDisplayCategory(it.id) }

            val listCategoryComponents: MutableList<CategoryComparativeProgressComponent.State> =
                mutableListOf()

            var finalProgress = 0
            categories.forEach { gameCategory ->
                // A comparison score, when an option is active, shows beside the goal.
                finalProgress = goalsByCategoryIds.getOrDefault(gameCategory.id, 0)
                listCategoryComponents.add(
                    CategoryComparativeProgressComponent.State(
                        categoryNameId = gameCategory.categoryNameId,
                        colorPrefix = gameCategory.colorName.value,
                        initialProgress = categoryScores.getOrDefault(gameCategory.id, 0),
                        maxProgress = 1000,
                        finalProgress = finalProgress,
                        comparativeProgress = compareScores[gameCategory.id]
                    )
                )
                finalProgress = 0
            }

            // Keeps only categories with a positive finalProgress. A category with no goal is
            // dropped from the list, and so from sharing.
            listCategoryCompareViewComponents =
                listCategoryComponents.filter { categoryComponent ->
                    categoryComponent.finalProgress > 0
                }

            val categoryComponents: MutableList<ListViewComponent<*, *>> = mutableListOf()
            // Every row's callback posts SetGoals, the same effect as the score card's set-goals
            // CTA.
            listCategoryCompareViewComponents.forEach { categoryComponentState ->
                categoryComponents.add(
                    CategoryComparativeProgressComponent(categoryComponentState, {
                        _viewEffects.postValue(PerformanceBrainmapEffect.SetGoals)
                    })
                )
            }
            val componentsToDisplay: List<ListViewComponent<*, *>> =
                if (compareOption != PerformanceCompareOption.EmptyOption) {
                    // The button goes ahead of the rows. With an option set and two goal
                    // categories, the posted list is [score card, compare button, row1, row2].
                    categoryComponents.addFirstElement(
                        CompareButtonViewComponent(compareOption) {

                        })
                } else {
                    categoryComponents
                }

            // The score card is always the first element, whether or not any category rows exist.
            _viewComponents.postValue(listOf(pbsComponent) + componentsToDisplay)
            } finally {
                // Without this reset, an exception thrown by any use case would leave the flag at
                // LOADING and block every later load.
                state.set(State.IDLE)
            }
        }
    }

    fun showProgressComparison(compareOption: PerformanceCompareOption) {
        // The option persists for all later loads, including those triggered by connectivity
        // changes.
        this.compareOption = compareOption
        load()
    }

    private fun getCompareProgresses(option: PerformanceCompareOption): Map<String, Int> {
        // getAnalyticsEvent may return null, in which case nothing is sent but scores are still
        // fetched.
        val event = option.getAnalyticsEvent(SHRBrainMapSource.SHRBrainMapSourceStats)
        if (event != null) {
            analyticsService.sendEvent(event)
        }
        return getPbsComparisonScoresUseCase.execute(option)
    }

    private fun getPbsComponent(
        categoriesProgressValues: Map<String, Int>,
    ): PBSCardViewComponent {
        // This single value decides both flags below, so exactly one of the set-up CTA and the
        // goal marker is shown.
        val areGoalsAchieved = areGoalsSetUpUseCase.execute()
        val pbsProgressGoal = getPbsGoalUseCase.execute()
        val pbsProgressAchievedDurationMonths = getPbsGoalTotalDurationUseCase.execute(
            GetPbsGoalTotalDurationUseCase.Input.MONTHS
        )

        return PBSCardViewComponent(
            PBSCardViewComponent.State(
                pbsGoal = pbsProgressGoal,
                pbsScore = categoriesProgressValues.getOrDefault("BPI", 0),
                pbsMaxValue = 1_000,
                pbsGoalDurationInMonths = pbsProgressAchievedDurationMonths,
                shouldShowSetUpGoalsCta = !areGoalsAchieved,
                shouldShowGoalMarker = areGoalsAchieved
            ),
            learnMoreCta = {
                _viewEffects.postValue(PerformanceBrainmapEffect.PbsExplanation)
            },
            setGoalsCta = {
                _viewEffects.postValue(PerformanceBrainmapEffect.SetGoals)
            }
        )
    }

    fun comparePerformance() {
        _viewEffects.postValue(PerformanceBrainmapEffect.CompareYourPerformance)
    }

    fun sharePerformance() {
        // It uses whatever the last finished load stored. Before that, it sends 0 and an empty
        // list.
        _viewEffects.postValue(
            PerformanceBrainmapEffect.ShareYourPerformance(
                pbsScore,
                listCategoryCompareViewComponents
            )
        )
    }

    /**
     * Builds a new list, sized for one extra element, with the element at index 0. The receiver is
     * not modified.
     */
    private fun <T> Collection<T>.addFirstElement(element: T): List<T> {
        val result = ArrayList<T>(size + 1)
        result.add(element)
        result.addAll(this)
        return result
    }

    /**
     * Filter category for specific case
     * - ANAGENIX
     */
    private fun shouldDisplayCategory(categoryId: String): Boolean {
        // ANAGENIX
        return if (userService.getUser().isAnagenixUser) {
            // getUser is called once per category, because this function runs inside the category
            // filter.
            ANAGENIX_CATEGORY_IDS.contains(categoryId)
        } else {
            // Non-Anagenix users see every category returned by getGameCategoriesUseCase.
            true
        }
    }

    companion object {
        /**
         * A category whose id is not in this set never gets a row for Anagenix users, even when it
         * has a goal.
         */
        private val ANAGENIX_CATEGORY_IDS = setOf("CA_FO", "CA_ME", "CA_MA")
    }
}
