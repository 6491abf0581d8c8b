/*
 * Shows a score-trend screen for one game session passed in by getIntent. onCreate unwraps the
 * session lazily, swaps its game for the factory's copy, and colours the screen from the game's
 * category. It then shows or hides a new-game explanation card and lists a header-less scores
 * module in a RecyclerView through a module adapter. The adapter's actions listener only responds
 * to upgrade-to-pro. Its other callbacks do nothing, and the long-click callback just reports the
 * event as handled.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityGameScoreTrendBinding
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.pregame.engine.SHRPregameModuleEngine
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.SHRPregameModuleAdapter
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.model.game.status.SHRGameStatusType
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import net.lorlanor.peakalytics.enums.SHRBillingSource

class SHRGameScoreTrendActivity : SHRBaseActivity() {

    companion object {

        /**
         * This is the extra key that getIntent writes and gameSession reads, so both sides must
         * use this same constant.
         */
        private const val GAME_SESSION = "GameSessionKey"

        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession): Intent {
            val intent = Intent(context, SHRGameScoreTrendActivity::class.java)
            // The session is wrapped with ParcelableUtils.toParcel, and gameSession unwraps it
            // with unwrapParcel, so the extra must be created through this method.
            intent.putExtra(GAME_SESSION, ParcelableUtils.toParcel(gameSession))
            return intent
        }
    }

    @Inject
    lateinit var pregameModuleEngine: SHRPregameModuleEngine

    @Inject
    lateinit var gameFactory: SHRGameFactory

    @Inject
    lateinit var gameColorHelper: SHRGameColorHelper

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var seasonalGameVariableProvider: SeasonalGameVariableProvider

    /**
     * This stays null until setupScoreCard assigns it, and it is assigned only once per onCreate.
     */
    private var moduleAdapter: SHRPregameModuleAdapter? = null

    /**
     * This is resolved on first access, which is setupGameSession in onCreate. If the extra is
     * missing or unwrapParcel yields null, the elvis branch throws IllegalAccessException and
     * onCreate fails.
     */
    private val gameSession: SHRGameSession by lazy {
        intent.extras?.getParcelable<Parcelable>(GAME_SESSION)
            ?.let { ParcelableUtils.unwrapParcel<SHRGameSession>(it) }
            ?: throw IllegalAccessException("Game session is not found, please make sure the required extras are passed.")
    }

    /**
     * Inflation happens on first access, which is setContentView, so every later binding reference
     * points into the view tree that is actually displayed.
     */
    private val binding: ActivityGameScoreTrendBinding by lazy { ActivityGameScoreTrendBinding.inflate(layoutInflater) }

    /**
     * This is recomputed on every read from the session's current game, so after setupGameSession
     * it reflects the factory game's status.
     */
    private val isGameNew: Boolean
        get() = gameSession.game.status == SHRGameStatusType.GAMMA.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This must run first, because the colour, card visibility and scores module steps all
        // read gameSession.game and should see the reloaded instance.
        setupGameSession()
        initActionBar()
        setupView()
        setupNewGameCard()
        setupScoreCard()
        // The toolbar and the list are handed to the base activity's inset setup once all content
        // is in place.
        setupWindowInsets(binding.newGameExplanationCardActionBar, binding.pregameContentRecyclerView)
    }

    /**
     * Replaces the parcelled game with the factory's instance for the same identifier.
     */
    private fun setupGameSession() {
        // Reload the game from the factory
        gameSession.setGame(gameFactory.gameForIdentifier(gameSession.game.identifier))
    }

    private fun initActionBar() {
        (binding.newGameExplanationCardActionBar as? Toolbar)?.let {
            ActionBarUtils.setRegularTextActionBar(
                this,
                it,
                resources.getString(R.string.score_trend_screen_title),
                0
            )
        }
    }

    private fun setupView() {
        gameSession.game.apply {
            // Both colours come from the same categoryId. The highlight colour fills the main
            // layout, while the darker one tints the gradient view and the status bar.
            val highlightColor = gameColorHelper.getHighlightColor(categoryId)
            val darkerColor = gameColorHelper.getDarkerColor(categoryId)

            binding.apply {
                mainLayout.setBackgroundColor(highlightColor)
                backgroundGradientView.background.setTint(darkerColor)
            }

            ActionBarUtils.setStatusBarColor(this@SHRGameScoreTrendActivity, darkerColor)
        }
    }

    private fun setupNewGameCard() {
        // The card is shown only when the game's status equals SHRGameStatusType.GAMMA's value.
        // Otherwise it is GONE and takes no layout space.
        binding.newGameExplanationCard.visibility = if (isGameNew) View.VISIBLE else View.GONE

        // The click listener is attached whether or not the card is visible.
        binding.pbsGraphCardPbsExplanationButton.setOnClickListener {
            showPBSExplanationScreen()
        }
    }

    private fun showPBSExplanationScreen() {
        val intent = TopNavigationRouter.getPBSExplanationIntent(
            this,
            2
        )

        startActivity(intent)
    }

    private fun setupScoreCard() {
        val categoryColor = gameColorHelper.getCategoryColor(gameSession.game.categoryId)
        // The scores module uses the category colour, a third colour from the helper that differs
        // from the two used in setupView. Its header is hidden before it is added to the adapter.
        val scoresModule = pregameModuleEngine.getScoresModule(this, gameSession, categoryColor)
        scoresModule.hideHeader()

        // The adapter receives exactly one module, so the list shows only the scores module.
        moduleAdapter = SHRPregameModuleAdapter(
            createPregameModuleActionsListener(),
            seasonalGameVariableProvider
        ).apply {
            addModule(scoresModule)
        }
        binding.pregameContentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.pregameContentRecyclerView.adapter = moduleAdapter
    }

    private fun createPregameModuleActionsListener(): IModuleActionsListener =
        object : IModuleActionsListener {
            override fun onDECScienceCardClick() {
            }

            override fun onSocialFooterClick() {
            }

            override fun onInfoButtonClick() {
            }

            // The billing source name is written to preferences first, and then the upgrade flow
            // is opened with the pre-game billing source.
            override fun onUpgradeToProClick() {
                BillingSourceNamePreferences.setSourceName(
                    this@SHRGameScoreTrendActivity,
                    "levelStart_screen_upgradeToPro"
                )

                billingController.displayUpgradeToPro(
                    this@SHRGameScoreTrendActivity,
                    SHRBillingSource.SHRBillingSourcePreGame
                )
            }

            override fun onSwitchCardClick(view: View) {
            }

            // Returning true marks the long click as consumed even though no action is taken.
            override fun onPlayGameButtonLongClick(): Boolean {
                return true
            }

            override fun onBestScoreCardClick() {
            }

            override fun onPlayGameButtonClick() {
            }

            override fun onFavoriteIconClick() {
            }

            override fun onTutorialCardClick() {
            }

            override fun onNewGameBadgeClick() {
            }
        }
}
