/*
 * Runs the rewarded video step of a game restart. onCreate rebuilds the game session from extras,
 * swaps in the game resolved by SHRGameFactory, and hands it to an InGameAdController that reports
 * back through IInGameAdListener. The controller either asks for a video request, which goes on to
 * SHRAdController, or signals that the game can start, after which the restart game is launched
 * and this activity finishes. A static reference to the launching helper activity, captured in
 * getIntent, lets the popup main button close both screens.
 */
package com.quamelio.peak.app.ui.advertising.ingamead

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity
import com.quamelio.peak.app.ui.advertising.dialog.SHRRewardVideoErrorDialog
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.android.util.extensions.showAllowingStateLoss
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.view.game.IGameController

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import net.lorlanor.peakalytics.enums.SHRGamePlaySource

class InGameAdActivity : SHRBaseActivity(), IInGameAdListener, PopUpDialog.Listener {

    companion object {

        private const val GAME_SESSION = "GameSessionKey"

        /**
         * Set in getIntent only when the caller is the helper activity, otherwise null; cleared on
         * a popup main-button click or when this activity finishes.
         */
        private var restartGameRewardedVideoOrUpsellHelperActivity : RestartGameRewardedVideoOrUpsellHelperActivity? = null

        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession): Intent {

            restartGameRewardedVideoOrUpsellHelperActivity = when(context){
                is RestartGameRewardedVideoOrUpsellHelperActivity -> context
                else -> null
            }

            val intent = Intent(context, InGameAdActivity::class.java)
            // The getter on gameSession reads this key back with ParcelableUtils.unwrapParcel.
            intent.putExtra(GAME_SESSION, ParcelableUtils.toParcel(gameSession))
            return intent
        }
    }

    @Inject
    lateinit var adController: SHRAdController
    @Inject
    lateinit var gameFactory: SHRGameFactory
    @Inject
    lateinit var gameController: IGameController
    @Inject
    lateinit var gameColorHelper: SHRGameColorHelper

    private var inGameAdController: InGameAdController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_in_game_ad)

        // Every read of the getter unwraps a new object, so a local copy is needed for the game
        // assignment below to reach the controller.
        val gameSession = gameSession

        //session's game need to be found by factory
        val game = gameFactory.gameForIdentifier(gameSession.game.identifier)
        gameSession.game = game as SHRGame?

        inGameAdController = InGameAdController(this, gameSession, gameColorHelper, adController, analyticsService)
        inGameAdController?.showAdOrStartGame(this)
    }

    /**
     * Throws IllegalAccessException when the extra is missing or cannot be unwrapped. Changes to a
     * returned session are not kept between reads.
     */
    private val gameSession: SHRGameSession
        get() {
            intent?.extras?.let {
                val mParcelableStartGameData = it.getParcelable<Parcelable>(GAME_SESSION)
                if (mParcelableStartGameData != null) {
                    val gameSession = ParcelableUtils.unwrapParcel<SHRGameSession>(mParcelableStartGameData)
                    if (gameSession != null) {
                        return gameSession
                    }
                }
            }
            throw IllegalAccessException("Game session is not found, please make sure the required extras are passed.")
        }

    /**
     * Pausing counts as leaving the ad flow: the ad dialog is dismissed and the activity finishes.
     */
    override fun onPause() {
        super.onPause()
        adController.dismissDialog()
        onDialogDismissed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        adController.dismissDialog()
        onDialogDismissed()
    }

    /**
     * The error dialog reports back to the controller, not to this activity.
     */
    override fun onError(inGameAdController: InGameAdController) {
        with(SHRRewardVideoErrorDialog()) {
            setListener(inGameAdController)
            showAllowingStateLoss(supportFragmentManager, "reward_video_error_dialog")
        }
    }

    override fun onDialogDismissed() {
        // The guard avoids calling finish again when back press or pause has already started
        // finishing.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onReadyToRequestVideo(inGameAdController: InGameAdController, data: RewardedVideoData) {
        adController.requestVideo(
            this,
            inGameAdController,
            data
        )
    }

    override fun onReadyToStartGame() {
        val gameSession = gameSession
        // The lookup is repeated because this getter call unwraps a new session without the game
        // resolved in onCreate.
        gameSession.game = gameFactory.gameForIdentifier(gameSession.game.identifier) as SHRGame?
        gameController.startGame(
            this,
            null,
            null,
            gameSession.workoutPlanId,
            gameSession.game,
            true,
            SHRGamePlaySource.SHRGamePlaySourceRestart
        )

        // Finishing after startGame removes this screen from the back stack behind the game.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Closes this screen and the helper activity that launched it, then drops the static
     * reference.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        finish()

        restartGameRewardedVideoOrUpsellHelperActivity?.finish()
        restartGameRewardedVideoOrUpsellHelperActivity = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing only when finishing keeps the reference across a recreation such as a
        // configuration change.
        if (isFinishing) {
            restartGameRewardedVideoOrUpsellHelperActivity = null
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {

    }
}
