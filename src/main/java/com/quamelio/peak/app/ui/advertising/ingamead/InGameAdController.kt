/*
 * Decides whether restarting a game needs a rewarded video first, and relays every outcome to
 * IInGameAdListener. showAdOrStartGame either lets the listener restart at once or builds a
 * RewardedVideoData describing the restart, logs a video-start event and hands this object to the
 * listener as the video callback. The IRequestVideoListener callbacks then arrive here: a grant
 * restarts the game, a load failure reports an error. The three ErrorDialogListener handlers all
 * end in onDialogDismissed. The controller keeps no state of its own, so each call depends only on
 * the session and the ad controller at that moment.
 */
package com.quamelio.peak.app.ui.advertising.ingamead

import androidx.appcompat.app.AppCompatActivity
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.event.SHREventRewardUnlockVideoStart

/**
 * The restart of a game that costs a rewarded video: a free user watches the video first, the
 * others restart at once. The game restarts when the reward is granted; a failed video shows the
 * error dialog, whose buttons close the screen.
 */
class InGameAdController(
    private val listener: IInGameAdListener,
    private val gameSession: SHRGameSession,
    private val gameColorHelper: SHRGameColorHelper,
    private val adController: SHRAdController,
    private val analyticsService: IAnalyticsService,
) : IRequestVideoListener, ErrorDialog.ErrorDialogListener {

    fun showAdOrStartGame(activity: AppCompatActivity) {
        // Users who are not eligible for rewarded videos restart straight away; no event is sent
        // and no video data is built.
        if (!adController.isEligibleForRewardingVideos()) {
            listener.onReadyToStartGame()
            return
        }
        val game = gameSession.game
        // The request names the game, the restart source and trigger, the category colour prefix,
        // the session's workout plan id and the calling activity's simple class name as the
        // screen.
        val data = RewardedVideoData.Builder(game.identifier)
            .gameName(game.name)
            .playSource(SHRGamePlaySource.SHRGamePlaySourceRestart.name)
            .trigger(RewardedVideoTrigger.RESTART_GAME)
            .colourPrefix(gameColorHelper.getCategoryColorPrefix(game.categoryId))
            .workoutPlanId(gameSession.workoutPlanId)
            .screen(activity.javaClass.simpleName)
            .placement(FlowId.Placement.RESTART_GAME)
            .build()
        // The start event goes out before the request is handed over, so it is logged even when
        // the video later fails to load.
        analyticsService.sendEvent(SHREventRewardUnlockVideoStart(game.identifier))
        // Passing this controller as the video listener is how grantReward and onAdFailedLoading
        // reach it.
        listener.onReadyToRequestVideo(this, data)
    }

    /**
     * contentType and rewards are ignored; any grant leads to the restart.
     */
    override fun grantReward(contentType: String?, shrRewardedVideoDataType: RewardedVideoData, rewards: IntArray?) {
        listener.onReadyToStartGame()
    }

    /**
     * The controller passed here is also the ErrorDialogListener, so a dialog built from it
     * reports its buttons back to this object.
     */
    override fun onAdFailedLoading() {
        listener.onError(this)
    }

    /**
     * The positive button, the neutral button and back all end the same way; none of them retries
     * the video.
     */
    override fun onErrorDialogClickPositiveButton() {
        listener.onDialogDismissed()
    }

    override fun onErrorDialogClickNeutralButton() {
        listener.onDialogDismissed()
    }

    override fun onErrorDialogBackButton() {
        listener.onDialogDismissed()
    }
}
