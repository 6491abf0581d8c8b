/*
 * Displays a vertical list holding one advanced-training category card built from the games the
 * advanced game service returns, with spacer elements around it. Each onStart rebuilds the list
 * off the main thread, and the result replaces the cached elements before it goes to the adapter.
 * The category card receives this fragment alongside the game cards. An unlocked advanced game
 * opens its dashboard, while a locked one posts a screen-transition event and shows an upsell.
 * Plain game card clicks are ignored.
 */
package com.quamelio.peak.app.ui.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.home.OnGameCardClickListener
import com.quamelio.peak.app.ui.home.gridelement.AdvancedTrainingCard
import com.quamelio.peak.app.ui.home.gridelement.AdvancedTrainingCategoryCard
import com.quamelio.peak.app.util.fragment.autoCleared
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.view.game.IAdvGameController
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement
import com.quamelio.peak.ui.components.recyclerview.elements.VerticalSpacerElement

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.enums.SHRModuleSource

import org.greenrobot.eventbus.EventBus

class AdvancedTrainingFragment : SHRBaseFragment(), OnGameCardClickListener {

    /**
     * Injected lateinit dependencies; reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var advGameFactory: SHRAdvGameFactory

    @Inject
    lateinit var advGameService: IAdvGameService

    @Inject
    lateinit var advGameController: IAdvGameController

    @Inject
    lateinit var analyticsService: IAnalyticsService

    private lateinit var contentRecyclerView: RecyclerView

    /**
     * Read from arguments in onViewCreated; it is null when newInstance was given no source.
     */
    private var source: GamesListSource? = null
    /**
     * Holds the last built elements; prepareData clears and refills it, so repeated loads replace
     * the list rather than appending to it.
     */
    private val categoryGridElements = ArrayList<GridElement<*>>()

    /**
     * Assigned in onViewCreated and read in prepareData's view-lifecycle coroutine, after the view
     * exists.
     */
    private var categoriesAdapter: CategoriesAdapter by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentRecyclerView = view.findViewById(R.id.categories_list_recyclerview)

        // A missing key yields null; a value of another type stored under the key would fail the
        // cast.
        source = arguments?.getSerializable(SOURCE_KEY) as GamesListSource?

        categoriesAdapter = CategoriesAdapter { }

        contentRecyclerView.apply {
            // Tells RecyclerView that its own size doesn't depend on the adapter contents, so item
            // changes don't force it to re-measure itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            adapter = categoriesAdapter
        }
    }

    override fun onStart() {
        super.onStart()

        // Loading in onStart rather than once means each return to the screen rebuilds the list
        // from the current service data.
        prepareData()
    }

    private fun prepareData() {
        // Skips the load when the fragment is detached or has no activity.
        if (!isAdded || activity == null) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The game service is read on the IO dispatcher. The results are applied back on
            // lifecycleScope's main-thread context, and the work is cancelled with the view lifecycle.
            val preparedList = withContext(Dispatchers.IO) {
                buildCategoryGridElements()
            }
            categoryGridElements.clear()
            categoryGridElements.addAll(preparedList)
            categoriesAdapter.setItems(categoryGridElements)
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter and layout manager drops the view's references to them before the
        // view is destroyed.
        contentRecyclerView.adapter = null
        contentRecyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onAdvGameCardClick(game: SHRAdvGame, gamePlaySource: SHRGamePlaySource?, target: View) {
        // Without an activity the click is dropped, since the upsell needs one.
        val activity = this.activity ?: return

        if (!game.isLocked) {

            advGameController.startGameDashboard(context, game, false, SHRModuleSource.SHRModuleSourceGamesList)
        } else {
            // The transition event is posted even if the fragment is no longer added; only the
            // upsell is gated by isAdded.
            val onScreenTransition = SHROnAutomaticScreenTransitionEvent()
            EventBus.getDefault().post(onScreenTransition)

            if (isAdded) {
                billingController.displayAdvTrainingUpsell(activity, SHRBillingSource.SHRBillingSourceGamesList, game, false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.games_list_fragment, container, false)
    }

    /**
     * Runs on the IO dispatcher. With three games it yields a spacer, a category card holding
     * three AdvancedTrainingCards, and a spacer; with no games it yields a single spacer.
     */
    private fun buildCategoryGridElements(): List<GridElement<*>> {
        val elements = ArrayList<GridElement<*>>()
        addAdvancedGamesCard(elements)
        return elements
    }

    private fun addAdvancedGamesCard(elements: ArrayList<GridElement<*>>): ArrayList<GridElement<*>> {
        elements.add(VerticalSpacerElement())
        val advTrainingCategories = ArrayList<GridElement<*>>()
        val advGames = advGameService.allAdvancedGames()
        for (game in advGames) {
            advTrainingCategories.add(AdvancedTrainingCard(game))
        }

        //display category only if games exist.
        if(advTrainingCategories.isNotEmpty()) {
            // This fragment, which implements OnGameCardClickListener, is passed to the category
            // card together with the game cards.
            elements.add(AdvancedTrainingCategoryCard(advTrainingCategories, this))
            elements.add(VerticalSpacerElement())
        }

        return elements
    }

    companion object {

        const val SOURCE_KEY = "SourceKey"

        /**
         * Creates the fragment, passing [source] in its arguments when it is not null.
         */
        @JvmStatic
        fun newInstance(source: GamesListSource?): AdvancedTrainingFragment {
            // The bundle is always attached, even when empty, so arguments is non-null in
            // onViewCreated; SOURCE_KEY is written only for a non-null source.
            return AdvancedTrainingFragment().apply {
                arguments = Bundle().apply {
                    source?.let { putSerializable(SOURCE_KEY, it) }
                }
            }
        }
    }

    /**
     * Required by OnGameCardClickListener; only onAdvGameCardClick acts on taps in this fragment.
     */
    override fun onGameCardClick(game: SHRGame, gamePlaySource: SHRGamePlaySource?, target: View) {
        //do nothing
    }
}
