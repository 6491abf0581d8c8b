/*
 * Drives a single game's pre-game screen. It refreshes the game from the factory, shows its
 * header, modules and play button, and routes the play and tutorial actions, while subclasses
 * supply the actual views through the four abstract methods. onCreate swaps the session's game for
 * the factory's copy and keeps it in game, then onResume redraws the play button, views and
 * modules from it. Play and tutorial both download the game package first, and onDownloadComplete
 * dispatches on the action string set in the request. The toolbar label fades in and out as the
 * app bar collapses past 90 percent.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation

import com.quamelio.peak.app.Henson
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.pregame.engine.SHRPregameModuleEngine
import com.quamelio.peak.app.ui.general.activity.SHRBaseDownloadActivity
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont
import com.f2prateek.dart.InjectExtra
import com.google.android.material.appbar.AppBarLayout

import peak.brain.android.app.model.download.data.DownloadData
import peak.brain.android.app.model.workout.locker.PlanLocker
import peak.brain.android.app.model.workout.service.WorkoutSessionService
import peak.brain.android.app.model.experiment.flags.FeatureFlags
import peak.brain.android.app.model.analytics.service.AnalyticsService
import peak.brain.android.app.model.game.GameService2
import peak.brain.android.app.model.scorecard.ScoreCard
import peak.brain.android.app.ui.gameloop.pregame.PregameCallbacks
import peak.brain.android.app.ui.gameloop.pregame.module.adapter.ModuleAdapter
import peak.brain.android.app.ui.settings.account.DeleteAccountPresenter
import peak.brain.android.app.util.color.ColorUtils
import peak.brain.android.design.components.helper.display.DisplayUtils

import tracking.schema.events.enums.GameInstructionsSource
import tracking.schema.events.enums.ResourceDownloadSource
import tracking.schema.events.types.GameStartedEvent

import java.util.Locale

import javax.inject.Inject

abstract class SHRBasePregameActivity : SHRBaseDownloadActivity(), PregameCallbacks, AppBarLayout.OnOffsetChangedListener, DeleteAccountPresenter.DeleteAccountPresenterListener {

    @Inject  lateinit var adController: SHRAdController
    @Inject  lateinit var analyticsService: AnalyticsService
    @Inject  lateinit var assetLoadingConfig: IAssetLoadingConfig
    @Inject  lateinit var categoryFactory: SHRCategoryFactory
    @Inject  lateinit var gameColorHelper: SHRGameColorHelper
    @Inject  lateinit var gameController: IGameController
    @Inject  lateinit var gameFactory: SHRGameFactory
    @Inject  lateinit var gameService: GameService2
    @Inject  lateinit var pregameModuleEngine: SHRPregameModuleEngine
    @Inject  lateinit var workoutSessionService: WorkoutSessionService

    /**
     * Required extra filled by SHRBasePregameActivityExtraInjector, which throws if it is absent.
     */
    @InjectExtra  lateinit var gameSession: SHRGameSession
    /**
     * Optional extra; when it is not passed it stays null and onCreate runs no reveal.
     */
    @InjectExtra  @JvmField var revealOrigin: Point? = null

    /**
     * Tracks the label's current state so a fade runs only when the offset crosses the 0.9
     * threshold, not on every scroll event.
     */
    var toolbarLabelShown = false
    /**
     * Read by continueAfterScoreCheck: together with a play count of zero it sends Play to the
     * tutorial first.
     */
    var tutorialShown = false
    /**
     * Zero when no drawable is named after the game, because getIdentifier returns 0 for an
     * unknown name.
     */
    var headerDrawableId: Int = 0

    abstract fun updateGameViews(game: SHRGame)
    abstract fun updateGameDetails(game: SHRGame)
    abstract fun startReveal(revealOrigin: Point)
    abstract fun proceedToGame()

    /**
     * Assigned in loadGameHeader only when a matching rank string exists; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bestRank: String
    lateinit var bestScore: String
    lateinit var categoryName: String
    lateinit var game: SHRGame

    lateinit  var moduleAdapter: ModuleAdapter
    lateinit var toolbarTitle: String

    /**
     * Must be assigned before continueAfterScoreCheck runs, since that method reads playCount.
     */
    lateinit  var scoreCard: ScoreCard


    /**
     * Needs moduleAdapter initialised by the subclass before the first onResume, which calls this
     * through refreshGame.
     */
    fun loadModules() {
        val modulesLiveDataObserver = pregameModuleEngine.getAvailableModules(this, gameSession)
        moduleAdapter.updateModules(modulesLiveDataObserver)
    }

    fun startTutorial() {
        val gameInstructionsSource = GameInstructionsSource.SHRGameInstructionsSourcePreGame.value
        var intent: Intent
        // Games with the HTML tutorial attribute open the HTML tutorial; all others open the video
        // tutorial.
        if ((gameSession.game as SHRGame).checkAttribute(SHRGameAttribute.HTML_TUTORIAL)) {
            intent = Henson.with(this).htmlTutorialActivity().gameSession(gameSession).instructionsSource(gameInstructionsSource).build()
        } else {
            intent = Henson.with(this).videoTutorialActivity().gameSession(gameSession).instructionsSource(gameInstructionsSource).build()
        }
        // SINGLE_TOP and CLEAR_TOP reuse a tutorial already on the back stack instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 183 is matched in onActivityResult, where result code 2 continues to the
        // game.
        startActivityForResult(intent, 183)
    }

     /**
      * The "start_game" action tags the request so that onDownloadComplete continues with
      * continueAfterScoreCheck.
      */
     override fun downloadAndStartGame() {
        val dd = DownloadData.Builder().source(ResourceDownloadSource.SHRResourceDownloadSourcePreGame)
                .action("start_game")
                .build()
        downloadController.downloadGamePackage(this, dd, gameSession.game)
    }

    override fun skipRandomScore(): Boolean {
        gameController.skipGameRandomScore(this, gameSession, false)
        // Returns false no matter what the controller did.
        return false
    }

     /**
      * The "play_tutorial" action makes onDownloadComplete open the tutorial once the package is
      * ready.
      */
     override fun downloadTutorial() {
        val dd = DownloadData.Builder().source(ResourceDownloadSource.SHRResourceDownloadSourcePreGame)
                .action("play_tutorial")
                .build()
        downloadController.downloadGamePackage(this, dd, gameSession.game)
    }

    override fun openRanksDescription() {
        val intent = Henson.with(this).ranksDescriptionActivity().gameSession(gameSession).build()
        startActivity(intent)
    }

    override fun onDownloadSkipped() {

    }

    override fun onDownloadComplete(downloadData: DownloadData) {
        // Any other action string is ignored.
        when (downloadData.action) {
            "play_tutorial" -> startTutorial()
            "start_game" -> continueAfterScoreCheck()
        }
    }

    open  fun updatePlayButton(game: SHRGame) {
        var locker: ILocker? = null
        // The plan locker is looked up only for workout sessions; the null-safe chain leaves
        // locker null when the plan has no session or no entry for this game.
        if (gameSession.workoutPlanId != null) {
            locker = workoutSessionService.getSessionForPlan(gameSession.workoutPlanId)?.getGameEntry(game.identifier)?.locker
        }
        // The game counts as locked if it is locked itself or its plan entry uses a PlanLocker.
        val lockedByUnbranded = game.isLocked(this) || locker is PlanLocker
        val replaysLocked = gameController.isReplaysLocked(this, gameSession)

        val playButton = findViewById<ButtonWithFont>(R.id.pregame_play_button)
        val disclaimerTextView = findViewById<TextViewWithFont>(R.id.pregame_play_video_disclaimer_textview)

        // The video variant needs all four conditions: the flag is on, the user is eligible for
        // ads, something is locked, and the reward counter is zero or less. For example, with
        // replays locked and a counter of 0 it shows the replay-video icon, but a counter of 1
        // falls to the plain button.
        if(FeatureFlags.rewardedVideoFlag.isEnabled(experimentService) && adController.isEligibleForRewardingVideos() && (lockedByUnbranded || replaysLocked) && adController.retrieveRewardCounter(game) <= 0) {
            var drawableId = 0
            // When both apply, the replay-locked icon wins over the play-video icon.
            if (replaysLocked) {
                drawableId = R.drawable.button_icon_replay_video_with_background
            } else if (lockedByUnbranded) {
                drawableId = R.drawable.button_icon_play_video_with_background
            }

            if(drawableId != 0) {
                playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId,0,0,0)
                // The icon sits at the start with 3dp of padding, and the end gets 45dp.
                playButton.setPaddingRelative(DisplayUtils.dpToPx(3.0f, this), 0, DisplayUtils.dpToPx(45.0f, this), 0)

                ColorUtils.setButtonColor(playButton, getCategoryButtonColor())

                disclaimerTextView.visibility = View.VISIBLE
            }
        } else {
            // Resets to a plain button. INVISIBLE hides the disclaimer but keeps its layout space.
            playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            val padding = DisplayUtils.dpToPx(3.0f, this)
            playButton.setPaddingRelative(padding,0,padding,0)
            disclaimerTextView.visibility = View.INVISIBLE
        }
    }

    fun refreshGame(game_: SHRGame) {
        // Order: the play button first, then the subclass views, then the module list.
        updatePlayButton(game_)
        updateGameViews(game_)
        loadModules()
    }

    fun continueAfterScoreCheck() {
        // Only a first play (count 0) with tutorialShown set goes to the tutorial; every other
        // case starts the game.
        if ((scoreCard.playCount == 0) && tutorialShown) {
            startTutorial()
        } else {
            proceedToGame()
        }
    }

    fun getCategoryColor(): Int {
        // The cast throws ClassCastException if the session's game is not an SHRGame; the same
        // holds for the other three colour getters.
        val game = gameSession.game as SHRGame
        return gameColorHelper.colorForCategory(game.categoryId)
    }

    fun getCategoryDarkColor(): Int {
        val game = gameSession.game as SHRGame
        return gameColorHelper.darkColorForCategory(game.categoryId)
    }

    fun getCategoryLightColor(): Int {
        val game = gameSession.game as SHRGame
        return gameColorHelper.lightColorForCategory(game.categoryId)
    }

    fun getCategoryButtonColor(): Int {
        val game = gameSession.game as SHRGame
        return gameColorHelper.buttonColorForCategory(game.categoryId)
    }

    open fun loadGameHeader(game: SHRGame) {
        // Resource names are lower-cased with Locale.ENGLISH so the result does not depend on the
        // device locale; identifier ABC looks up pregame_header_abc.
        headerDrawableId = resources.getIdentifier("pregame_header_" + game.identifier.toLowerCase(Locale.ENGLISH), "drawable", packageName)
        val gameCategories = game.categories
        // Only the first category names the game; with no categories, categoryName stays
        // unassigned.
        if (gameCategories != null && !gameCategories.isEmpty()) {
            categoryName = ResUtils.getStringResource(this, categoryFactory.categoryForID(gameCategories[0]).categoryNameID)
        }
        toolbarTitle = game.name
        // The rank value picks a string resource named gamerank_ plus that value; if none exists,
        // bestRank is left as it was.
        val strRankID = resources.getIdentifier("gamerank_" + gameService.getGameRank(game).value, "string", packageName)
        if (strRankID != 0) {
            bestRank = resources.getString(strRankID).toUpperCase()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 183 is the tutorial request code used in startTutorial()
        if (resultCode != Activity.RESULT_CANCELED && requestCode == 183) {
            // Only result code 2 starts the game; other non-cancelled results do nothing.
            when (resultCode) {
                2 -> proceedToGame()
            }
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("DEBUG", "In ON CREATE PREGAME PANEL !")

        // Must run before game is read so that the screen uses the factory's current instance, not
        // the one parcelled into the intent.
        refreshGameFromFactory(gameSession)
        game = gameSession.game as SHRGame

        updateGameDetails(game)

        revealOrigin?.let {
            startReveal(it)
        }
        // Logged once per creation, with the identifier upper-cased under Locale.ENGLISH.
        analyticsService.logEvent(GameStartedEvent(game.identifier.toUpperCase(Locale.ENGLISH), gameSession.source))
    }

    override fun onOffsetChanged(appBarLayout : AppBarLayout, verticalOffset : Int) {
        // Turns the offset into a collapse fraction; for example, a verticalOffset of -180 with a
        // totalScrollRange of 200 gives 0.9, which fades the label in.
        val offset = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        updateToolbarLabel(offset)
    }

    override fun onResume() {
        super.onResume()
        refreshGame(game)
    }

    /**
     * Replaces the session's game with the factory's instance for the same identifier.
     */
    fun refreshGameFromFactory(session : SHRGameSession) {
        val game  = session.game as SHRGame
        session.game = gameFactory.gameForIdentifier(game.identifier)
    }

    fun updateToolbarLabel(currentOffset : Float) {
        val toolbarLabel = findViewById<TextViewWithFont>(R.id.toolbar_label_textview)
        if (currentOffset >= 0.9f) {
            if(!toolbarLabelShown) {
                fadeView(toolbarLabel, 200, View.VISIBLE)
                toolbarLabelShown = true
            }
        } else {
            if(toolbarLabelShown) {
                fadeView(toolbarLabel, 200, View.INVISIBLE)
                toolbarLabelShown = false
            }
        }
    }

    override fun onDialogConfirmed(dialogTag: String) {
        when(dialogTag) {
            "facebookLoginError" -> {}
        }
    }

    override fun onDialogCancelled(dialogTag: String) {
        when(dialogTag) {
            "facebookLoginError" -> {}
        }
    }

    override fun onRetryClicked() {

    }

    /**
     * Animates only alpha and never changes the view's visibility property. fillAfter keeps the
     * final alpha, and any visibility other than VISIBLE fades out.
     */
    fun fadeView(v : View , duration : Long, visibility : Int) {
        val fade = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        fade.duration = duration
        fade.fillAfter = true

        v.startAnimation(fade)
    }

    companion object {

    }
}
