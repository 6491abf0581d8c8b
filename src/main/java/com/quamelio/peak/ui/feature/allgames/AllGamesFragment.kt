/*
 * Injects its collaborators in onAttach, then builds a ComposeView whose composition obtains two
 * view models, collects their event streams and renders AllGamesScreen. A game picked in either
 * list goes to openGame, which tries the regular factory before the advanced one; other daily
 * events lead to the upgrade screen or the ranks screen. The composition lives until the view
 * lifecycle is destroyed, which also stops both collectors.
 */
package com.quamelio.peak.ui.feature.allgames

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.ui.games.RanksInfoActivity
import com.quamelio.peak.app.util.viewmodel.obtainViewModel
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IAdvGameController
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameEvent
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameViewModel
import com.quamelio.peak.ui.feature.allgames.dailygames.DailyGamesEvent
import com.quamelio.peak.ui.feature.allgames.dailygames.DailyGamesViewModel
import com.quamelio.peak.ui.feature.allgames.screen.AllGamesScreen
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.enums.SHRModuleSource
import toothpick.Toothpick

/**
 * Hosts the all-games screen in AllGamesActivity: daily games (and, when the argument allows it,
 * advanced training) from their view models; a picked game starts, locked ones lead to the upsell.
 */
class AllGamesFragment : Fragment() {

    /**
     * Set by Toothpick in onAttach; like the other injected fields below, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var advGameController: IAdvGameController

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var gameController: IGameController

    @Inject
    lateinit var gameService: IGameService

    @Inject
    lateinit var gameFactory: SHRGameFactory

    @Inject
    lateinit var advGameFactory: SHRAdvGameFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Opens the application scope with the activity scope under it and injects from there, so
        // the fields are set before onCreateView runs.
        Toothpick.inject(this, Toothpick.openScopes(requireActivity().application, requireActivity()))
    }

    /**
     * Disposing on the view lifecycle ties the composition to this view rather than the fragment,
     * so a fragment on the back stack drops it with its view and builds it again in the next
     * onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {
        val dailyGamesViewModel = obtainViewModel<DailyGamesViewModel>()
        val advGameViewModel = obtainViewModel<AdvGameViewModel>()

        // The constant key starts collecting once per composition and keeps it running across
        // recompositions; disposal cancels it.
        LaunchedEffect(true) {
            dailyGamesViewModel.event.collect { event ->
                when (event) {
                    is DailyGamesEvent.SelectGame -> openGame(event.gameItem.gameId)
                    DailyGamesEvent.UnlockGames -> billingController.displayUpgradeToPro(
                        requireContext(),
                        SHRBillingSource.SHRBillingSourceGamesList
                    )
                    // Opens ranks info for the first game that gameService lists.
                    DailyGamesEvent.GameProgression -> startActivity(
                        RanksInfoActivity.getIntent(requireContext(), gameService.allGames().first())
                    )
                }
            }
        }
        LaunchedEffect(true) {
            advGameViewModel.event.collect { event ->
                when (event) {
                    is AdvGameEvent.SelectGame -> openGame(event.gameId)
                }
            }
        }

        PeakTheme {
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                // shouldShowRestrictions is true when there are no arguments or the flag is
                // absent; only an explicit false turns it off.
                AllGamesScreen(
                    dailyGamesViewModel = dailyGamesViewModel,
                    advGameViewModel = advGameViewModel,
                    shouldShowRestrictions = arguments?.getBoolean(ARG_SHOW_ADVANCED_TRAINING_TAB, true) ?: true
                )
            }
        }
    }

    /**
     * Regular games start from the middle of the screen; advanced training opens its dashboard,
     * or its upsell while locked. An id that neither factory knows does nothing.
     */
    private fun openGame(gameId: String) {
        // Without an attached activity nothing opens.
        val activity = activity ?: return
        // also returns the game, so the elvis runs the advanced lookup only when the regular
        // factory returns null for this id.
        gameFactory.gameForIdentifier(gameId)?.also { game ->
            if (game.isLocked || gameController.isReplaysLocked(game)) {
                billingController.displayUpgradeToPro(activity, SHRBillingSource.SHRBillingSourceGamesList)
            } else {
                val root = view
                // The view's centre, e.g. (540, 960) for a 1080 by 1920 view; with no view it
                // falls back to (0, 0).
                val origin = Point((root?.width ?: 0) / 2, (root?.height ?: 0) / 2)
                gameController.startGame(activity, origin, game, false, SHRGamePlaySource.SHRGamePlaySourceGamesList)
            }
        } ?: advGameFactory.advGameForIdentifier(gameId)?.also { game ->
            if (game.isLocked) {
                billingController.displayAdvTrainingUpsell(activity, SHRBillingSource.SHRBillingSourceGamesList, game, false)
            } else {
                advGameController.startGameDashboard(activity, game, false, SHRModuleSource.SHRModuleSourceGamesList)
            }
        }
    }

    companion object {
        private const val ARG_SHOW_ADVANCED_TRAINING_TAB = "showAdvancedTrainingTab"
    }
}
