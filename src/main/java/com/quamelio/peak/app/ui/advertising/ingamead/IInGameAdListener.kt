/*
 * Callbacks InGameAdController uses to report an error, a dismissal, readiness to request a video,
 * or readiness to start the game.
 */
package com.quamelio.peak.app.ui.advertising.ingamead

import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData

interface IInGameAdListener {

    fun onError(inGameAdController: InGameAdController)

    fun onDialogDismissed()

    fun onReadyToRequestVideo(inGameAdController: InGameAdController, data: RewardedVideoData)

    fun onReadyToStartGame()
}
