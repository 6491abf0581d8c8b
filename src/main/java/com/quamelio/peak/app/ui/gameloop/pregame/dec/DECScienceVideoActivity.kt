/*
 * Plays one remote video full screen with ExoPlayer and sends viewing analytics events.
 * preparePlayer builds the player during onCreate and starts it. onPause and onResume toggle
 * playWhenReady and remember whether the video was playing, and onDestroy releases the player. The
 * activity listens to its own player so it can log reaching the end, and it logs a back press that
 * comes before the end.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.dec

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.StyledPlayerView
import net.lorlanor.peakalytics.event.SHREventAction

class DECScienceVideoActivity : SHRBaseActivity(), AnalyticsListener {

    companion object {
        /**
         * The player controls hide after this many milliseconds without interaction.
         */
        const val CONTROLLER_TIME_OUT_MS = 2000
        const val videoURL = "https://s3.amazonaws.com/ios-video/decoder-science-iphone.mp4"
    }

    private lateinit var player: ExoPlayer

    private var videoEnded: Boolean = false
    /**
     * Starts true so the first onResume after onCreate keeps playback going.
     */
    private var playing: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dec_science_video)

        preparePlayer()

        window.navigationBarColor = Color.TRANSPARENT

        val playerView = findViewById<View>(R.id.dec_science_video_playerview)
        setupWindowInsets(playerView, playerView)
    }

    override fun onResume() {
        super.onResume()
        if (playing) {
            resumeVideo()
        }
    }

    override fun onPause() {
        // Captured before pausing, so a video the user had paused stays paused when the screen
        // comes back.
        playing = player.isPlaying
        pauseVideo()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player cannot be used after release.
        player.stop()
        player.release()
    }

    override fun onBackPressed() {
        // A back press before the end is logged as skipping the video.
        if (!videoEnded) {
            analyticsService.sendEvent(SHREventAction("PKEventActionDidJumpDECVideo"))
        }
        super.onBackPressed()
    }

    private fun preparePlayer() {
        val playerView: StyledPlayerView = findViewById(R.id.dec_science_video_playerview)
        player = ExoPlayer.Builder(this).build()
        playerView.player = player

        playerView.controllerShowTimeoutMs = CONTROLLER_TIME_OUT_MS
        // Keeps the display awake while the player view is shown.
        playerView.keepScreenOn = true

        // The activity itself receives the player's events through onPlaybackStateChanged below.
        player.addAnalyticsListener(this)

        val mediaItem = MediaItem.fromUri(Uri.parse(videoURL))
        player.setMediaItem(mediaItem)

        player.prepare()
        player.play()
    }

    private fun resumeVideo() {
        playing = true
        player.playWhenReady = true
    }

    private fun pauseVideo() {
        player.playWhenReady = false
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // The videoEnded guard sends the completion event only once, even if the ended state is
        // reported again.
        if (state == Player.STATE_ENDED && !videoEnded) {
            videoEnded = true
            analyticsService.sendEvent(SHREventAction("PKEventActionDidPlayDECVideoToEndTime"))
        }
    }
}
