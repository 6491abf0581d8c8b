/*
 * Base screen for a game tutorial that either closes with a result or hands off to the game
 * itself. onCreate reads the game session and tutorial source from the launching intent, replaces
 * the session's game with the factory's instance, and loads the tutorial from that instance.
 * initViews reads the toolbar, button and frame fields, so they must be assigned before it runs;
 * it styles the toolbar, sets up the play button and sizes the square player frame. A play button
 * click finishes with RESULT_SKIP and the session, a replay overlay click goes to replayTutorial,
 * and startPlayingGame runs a closing circular reveal before starting the game.
 */
package com.quamelio.peak.app.ui.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding

import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityHtmlTutorialPlayerBinding
import com.quamelio.peak.app.databinding.ActivityTutorialPlayerBinding
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.navigation.event.SHROnBackNavigationEvent
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.android.util.layout.TabletLayout
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.model.game.tutorial.SHRGameTutorial
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import java.util.Locale

import javax.inject.Inject

import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGameInstructionsSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

import org.greenrobot.eventbus.EventBus

abstract class SHRBaseGameTutorialActivity : SHRBaseActivity(), View.OnClickListener, View.OnLongClickListener {

    @Inject
    protected lateinit var gameFactory: SHRGameFactory

    @Inject
    protected lateinit var gameService: IGameService

    @Inject
    protected lateinit var gameController: IGameController

    @Inject
    protected lateinit var workoutSessionService: IWorkoutSessionService

    @Inject
    protected lateinit var gameColorHelper: SHRGameColorHelper

    /**
     * Read from TUTORIAL_SOURCE_EXTRA, and 0 when that extra is absent. initButton compares it
     * with the pre-game instructions source, and onClick passes it back in the skip result.
     */
    protected var tutorialSource: Int = 0

    protected lateinit var gameSession: SHRGameSession
    protected lateinit var tutorial: SHRGameTutorial

    /**
     * Pixel side of the square player frame, set by setupPlayerFrameSize; tutoHeight always gets
     * the same value.
     */
    protected var tutoWidth: Int = 0

    protected var tutoHeight: Int = 0

    protected lateinit var toolbar: Toolbar

    protected lateinit var playGameButton: Button
    protected lateinit var replayOverlayLinearLayout: LinearLayout
    protected lateinit var captionTextView: TextView
    protected lateinit var tutorialFrameLayout: FrameLayout

    /**
     * startPlayingGame animates only when this holds one of the two tutorial player binding types;
     * null or any other binding makes it return without doing anything.
     */
    protected var binding: ViewDataBinding? = null

    /**
     * True for sessions started from the launch campaign tile. It chooses the unlock label for the
     * play button and adds a billing source to the skip result; it reads gameSession, so parseArgs
     * must have set that first.
     */
    private val isNewGameCampaignFlow: Boolean
        get() = gameSession.source == SHRGamePlaySource.SHRGamePlaySourceLaunchCampaignTile

    /**
     * The callback turns itself off, lets the dispatcher run the next handler or the default back
     * action, then turns itself back on. Without the toggle, the dispatcher would call this same
     * callback again and loop. The result is set first, as the default back action finishes the
     * activity with the result it has then.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_CLOSE)
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
            EventBus.getDefault().post(SHROnBackNavigationEvent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        parseArgs()
        // This must run after parseArgs and before initTutorial. It swaps the unparcelled game for
        // the factory's instance with the same identifier, and initTutorial reads the tutorial
        // from that instance. The cast throws if the factory returns something that is not an
        // SHRGame.
        gameSession.game = gameFactory.gameForIdentifier(gameSession.game.identifier) as SHRGame
        initTutorial()
    }

    /**
     * The status bar view gets top padding equal to the status bar inset. Both listeners return
     * the insets unconsumed, so other listeners still receive them.
     */
    override fun setupWindowInsets(statusBar: View?, navBar: View?) {
        statusBar?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
                windowInsets
            }
        }

        navBar?.let {
            // The margin is captured once, outside the listener, so each inset pass adds the inset
            // to the original value instead of stacking; e.g. a 16px margin with a 48px inset
            // stays 64px on every pass.
            val initialBottomMargin = (it.layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin ?: 0
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                (view.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    bottomMargin = initialBottomMargin + insets.bottom
                    view.layoutParams = this
                }
                windowInsets
            }
        }
    }

    /**
     * A missing or null session throws IllegalAccessException out of onCreate. When the intent has
     * no extras at all, nothing is read and tutorialSource stays 0.
     */
    @Throws(IllegalAccessException::class)
    private fun parseArgs() {
        val extras = intent.extras
        extras?.let {
            tutorialSource = it.getInt(TUTORIAL_SOURCE_EXTRA, 0)
            val gameSessionParcel = it.getParcelable<Parcelable>(GAME_SESSION_EXTRA)
            if (gameSessionParcel != null) {
                // The cast throws ClassCastException if the unwrapped object is not a session.
                val parcelable = ParcelableUtils.unwrapParcel(gameSessionParcel) as SHRGameSession?
                if (parcelable != null) {
                    gameSession = parcelable
                } else {
                    throw IllegalAccessException("Game session is not found, please make sure the required extras are passed.")
                }
            } else {
                throw IllegalAccessException("Game session is not found, please make sure the required extras are passed.")
            }
        }
    }

    /**
     * Runs toolbar, button and player setup in that order. The !! throws NullPointerException when
     * the game has no category id.
     */
    protected fun initViews() {
        val gameCategoryId = gameSession.game.categoryId!!
        initActionBar(gameCategoryId)
        initButton(gameCategoryId)
        initPlayer()
    }

    protected fun initTutorial() {
        tutorial = gameSession.game.getTutorial(this)
    }

    /**
     * Seasonal games take the game's dark color for the toolbar instead of the category color,
     * while the status bar always takes the darker category color.
     */
    protected fun initActionBar(gameCategoryId: String) {
        val categoryColor = gameColorHelper.getCategoryColor(gameCategoryId)
        val colorRes = when {
            gameSession.game.isSeasonal -> gameColorHelper.getDarkColor(this, gameSession.game)
            else -> categoryColor
        }

        ActionBarUtils.setRegularTextActionBar(
            this,
            toolbar,
            gameSession.game.name.uppercase(Locale.getDefault()),
            colorRes
        )
        gameColorHelper.getDarkerColor(gameCategoryId).also { ActionBarUtils.setStatusBarColor(this, it) }
        ActionBarUtils.setStandardElevation(this, toolbar)
    }

    /**
     * Only the pre-game instructions source shows the play button; any other source hides it and
     * attaches no listeners. A background of 0 means no style, so the layout's background is kept.
     */
    protected fun initButton(gameCategoryId: String) {
        if (tutorialSource != SHRGameInstructionsSource.SHRGameInstructionsSourcePreGame.value) {
            playGameButton.visibility = View.GONE
            return
        }
        val defaultStyle = gameColorHelper.getButtonBackground(this, gameSession.game)
        if (defaultStyle != 0) {
            playGameButton.setBackgroundResource(defaultStyle)
        }
        playGameButton.visibility = View.VISIBLE
        val isPremium = userService.user.isPremium
        // A user counts as new while days since registration are below the unlock day limit; with
        // a limit of N, days 0 to N-1 qualify.
        val isNewLearner = userService.daysSinceRegistration < SHRAdController.UNLOCK_MIN_DAY_LIMIT.day
        // The unlock label shows only for non-premium new users coming from the campaign tile, and
        // in that case the dev-mode long press is not attached.
        val shouldShowAdButton = !isPremium && isNewGameCampaignFlow && isNewLearner
        if (shouldShowAdButton) {
            playGameButton.setText(R.string.unlock_button)
        }

        playGameButton.setOnClickListener(this)
        if (DevMode.isEnabled(this) && !shouldShowAdButton) {
            playGameButton.setOnLongClickListener(this)
        }
    }

    /**
     * The frame is sized first, so setupPlayerSize overrides can read tutoWidth and tutoHeight.
     */
    protected open fun initPlayer() {
        setupPlayerFrameSize()
        setupPlayerSize()
    }

    protected fun setupPlayerFrameSize() {
        val config = resources.configuration
        setupPlayerFrameSize(config)
    }

    /**
     * Converts the configuration's dp sizes to pixels and uses the width for both sides. In
     * landscape the side is capped; e.g. 800x400dp at density 2 gives 1600x800px, and the side
     * becomes the smaller of 1600 and the tablet content width. The cast throws if the frame's
     * params are not LinearLayout.LayoutParams.
     */
    private fun setupPlayerFrameSize(config: Configuration) {
        val params = tutorialFrameLayout.layoutParams as LinearLayout.LayoutParams

        // Size the player from the given configuration so orientation changes are taken into account
        val density = resources.displayMetrics.density
        val realHeight = (config.screenHeightDp * density).toInt()
        var realWidth = (config.screenWidthDp * density).toInt()

        if (realWidth > realHeight) {
            //INFO: We force the side at the max of the portrait width to keep the game square.
            realWidth = min(realWidth, TabletLayout.contentWidthPx(this))
        }

        tutoHeight = realWidth
        tutoWidth = realWidth

        params.width = tutoWidth
        params.height = tutoHeight

        tutorialFrameLayout.layoutParams = params
    }

    /**
     * Skips resizing until tutorialFrameLayout is assigned. setupPlayerSize runs after the frame
     * so subclasses size their content to the new frame.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!::tutorialFrameLayout.isInitialized) {
            return
        }

        setupPlayerFrameSize(newConfig)
        setupPlayerSize()
    }

    protected open fun playTutorialFromBeginning() {
        cleanViewBeforeReplaying()
    }

    /**
     * Detaching the overlay listener stops another tap from calling replayTutorial again during
     * the replay; the caption is cleared as well.
     */
    protected fun cleanViewBeforeReplaying() {
        replayOverlayLinearLayout.visibility = View.GONE
        replayOverlayLinearLayout.setOnClickListener(null)
        captionTextView.text = ""
    }

    /**
     * Views are matched by id against the overlay and the play button; clicks on any other view
     * are ignored.
     */
    override fun onClick(view: View) {
        when {
            view.id == replayOverlayLinearLayout.id -> replayTutorial()
            view.id == playGameButton.id -> {
                // The result uses the same extra keys this activity was launched with: the session
                // is parcelled again and the source is copied.
                val bundle = Bundle()
                bundle.putParcelable(GAME_SESSION_EXTRA, ParcelableUtils.toParcel(gameSession))
                bundle.putInt(TUTORIAL_SOURCE_EXTRA, tutorialSource)

                val intent = Intent().apply {
                    // The billing source is added to the bundle before putExtras copies it into
                    // the intent, so it is sent only for the campaign tile flow.
                    if (isNewGameCampaignFlow) {
                        bundle.putInt("billingSource", SHRBillingSource.SHRBillingSourceLaunchCampaignTile.value)
                    }
                    putExtras(bundle)
                }
                setResult(RESULT_SKIP, intent)
                finish()
            }
        }
    }

    /**
     * Attached only in dev mode. A long press on the play button makes the game controller skip
     * the game with a random score and consumes the event; other views return false.
     */
    override fun onLongClick(view: View): Boolean {
        when (view.id) {
            playGameButton.id -> {
                gameController.skipGameRandomScore(this, gameSession, false)
                return true
            }
            else -> return false
        }
    }

    /**
     * The English locale gives the same case mapping on every device, e.g. no Turkish dotless i.
     * The !! throws when the game has no identifier.
     */
    protected fun getGameId(uppercase: Boolean): String {
        val identifier = gameSession.game.identifier!!
        return when {
            uppercase -> identifier.uppercase(Locale.ENGLISH)
            else -> identifier.lowercase(Locale.ENGLISH)
        }
    }

    /**
     * Shrinks the tutorial content in a circle from full radius to 0 over 300 ms onto a white
     * background, then starts the game through the controller and finishes.
     */
    protected fun startPlayingGame(gameSession: SHRGameSession) {
        val tutorialRevealFramelayout: FrameLayout
        val tutorialLinearlayout: LinearLayout

        when (binding) {
            is ActivityTutorialPlayerBinding -> {
                val typedBinding = binding as ActivityTutorialPlayerBinding
                tutorialRevealFramelayout = typedBinding.tutorialRevealFramelayout
                tutorialLinearlayout = typedBinding.tutorialLinearlayout
            }
            is ActivityHtmlTutorialPlayerBinding -> {
                val typedBinding = binding as ActivityHtmlTutorialPlayerBinding
                tutorialRevealFramelayout = typedBinding.tutorialRevealFramelayout
                tutorialLinearlayout = typedBinding.tutorialLinearlayout
            }
            else -> return
        }

        val centerX = tutorialLinearlayout.width / 2
        val centerY = tutorialLinearlayout.height / 2

        // Picks the larger half so odd sizes are covered; e.g. width 101 gives centerX 50 and maxX
        // 51.
        val maxX = max(centerX, tutorialLinearlayout.width - centerX)
        val maxY = max(centerY, tutorialLinearlayout.height - centerY)

        // Half the diagonal reaches every corner, so the first frame covers the whole layout; e.g.
        // 600x800 gives hypot(300, 400) = 500.
        val maxRadius = hypot(maxX.toDouble(), maxY.toDouble()).toFloat()
        val fullWhiteColor = Color.WHITE

        tutorialRevealFramelayout.setBackgroundColor(fullWhiteColor)
        val reveal = ViewAnimationUtils.createCircularReveal(tutorialLinearlayout, centerX, centerY, maxRadius, 0f)
        reveal.interpolator = AccelerateDecelerateInterpolator()
        reveal.duration = 300
        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // When the activity is already finishing, for example after back during the
                // animation, the game is not started.
                if (!isFinishing) {
                    // Hidden so the shrunk content does not show again once the reveal ends.
                    tutorialLinearlayout.visibility = View.INVISIBLE
                    gameController.startPlayingGame(this@SHRBaseGameTutorialActivity, supportFragmentManager, gameSession)
                    overridePendingTransition(0, com.quamelio.peak.ui.components.R.anim.activity_transition_fade_out)
                    finish()
                }
            }
        })
        // The status bar turns white along with the background it is revealed onto.
        ActionBarUtils.setStatusBarColor(this, Color.WHITE)
        reveal.start()
    }

    /**
     * Called when the replay overlay is clicked.
     */
    protected abstract fun replayTutorial()

    protected open fun setupPlayerSize() {
        //Nothing to do here as there is no dynamic calculation.
    }

    /**
     * RESULT_CLOSE is set on back and RESULT_SKIP on a play button click. Both differ from the
     * platform's RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    companion object {
        //INFO: Result codes we pass when finishing the tutorial
        const val RESULT_CLOSE: Int = 1
        const val RESULT_SKIP: Int = 2

        /**
         * Both keys serve for the launching intent's extras and for the skip result.
         */
        const val TUTORIAL_SOURCE_EXTRA: String = "tutorialSource"
        const val GAME_SESSION_EXTRA: String = "gameSession"
    }
}
