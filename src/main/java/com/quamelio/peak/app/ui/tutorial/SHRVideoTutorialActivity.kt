/*
 * Plays a game's tutorial video in a VideoView and keeps a caption in step with the playback
 * position. onCreate binds the layout views, picks the video source and registers this activity as
 * the view's surface, prepared and completion listener. Surface creation and player preparation
 * both call playTutorialFromBeginning, which starts the video and sets up a Handler whose messages
 * call updateSubtitle. Completion and surface destruction stop the subtitle updates and clear the
 * caption, and completion also shows the replay overlay.
 */
package com.quamelio.peak.app.ui.tutorial

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.View
import android.widget.VideoView

import androidx.databinding.DataBindingUtil

import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityTutorialPlayerBinding
import com.quamelio.peak.app.model.seasonal.isSeasonalGame
import com.quamelio.peak.common.android.util.extensions.toParcel
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import java.io.File

import javax.inject.Inject

class SHRVideoTutorialActivity : SHRBaseGameTutorialActivity(),
    SurfaceHolder.Callback,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener {

    @Inject lateinit var assetPackageResolver: IAssetPackageResolver

    private lateinit var tutorialSurfaceView: VideoView
    private var subtitleUpdateHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutorial_player)

        binding = bindView()
        captionTextView = findViewById(R.id.tutorial_caption_textview)
        tutorialFrameLayout = findViewById(R.id.tutorial_frame_layout)
        playGameButton = findViewById(R.id.tutorial_play_game_button)
        replayOverlayLinearLayout = findViewById(R.id.tutorial_replay_overlay_linearlayout)
        toolbar = findViewById(R.id.tutorial_toolbar)
        tutorialSurfaceView = findViewById(R.id.tutorial_surfaceview)

        initViews()

        // Bundled resource first, otherwise the localized asset file, then the language-neutral one
        val videoUri = tutorial.videoResID
            .takeIf { it != 0 }
            ?.let { Uri.parse("android.resource://${packageName}/${tutorial.videoResID}") }
            ?: run {
                // The localized file is tried first and the null-language path only when it is
                // missing; if neither file exists, videoUri stays null.
                val language = resources.getString(R.string.language_code)
                val languageFile = File(getVideoTutorialAssetPath(language))
                val videoFile = if (languageFile.exists()) {
                    languageFile
                } else {
                    File(getVideoTutorialAssetPath(null))
                        .takeIf(File::exists)
                }
                videoFile?.let(Uri::fromFile)
            }

        // With a null URI no source is given to the view, so no video is set to play.
        videoUri?.let { tutorialSurfaceView.setVideoURI(it) }

        tutorialSurfaceView.holder.addCallback(this)
        tutorialSurfaceView.setOnPreparedListener(this)
        tutorialSurfaceView.setOnCompletionListener(this)
        tutorialSurfaceView.visibility = View.VISIBLE
        setupWindowInsets(toolbar, playGameButton)
        // The status bar colour is set only below API 35, and only for seasonal games, using the
        // game's dark colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val gameId = gameSession.game.identifier
            if (isSeasonalGame(gameId)) {
                window.statusBarColor = gameColorHelper.getDarkColor(this, gameSession.game)
            }
        }
    }

    private fun bindView(): ActivityTutorialPlayerBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_tutorial_player)
    }

    /**
     * Builds filesDir/<asset package id>/raw/<video asset name>.mp4, with the package id resolved
     * from the game identifier and the asset name chosen by language, null meaning the
     * language-neutral name.
     */
    private fun getVideoTutorialAssetPath(language: String?): String {
        return StringBuilder(filesDir.absolutePath)
            .append("/")
            .append(assetPackageResolver.getAssetPackageId(gameSession.game.identifier))
            .append("/")
            .append("raw")
            .append("/")
            .append(tutorial.getVideoAssetName(language))
            .append(".mp4")
            .toString()
    }

    override fun playTutorialFromBeginning() {
        super.playTutorialFromBeginning()
        // surfaceCreated and onPrepared can both reach this method, and the guard keeps the later
        // call from starting playback a second time.
        if (!tutorialSurfaceView.isPlaying) {
            runOnUiThread {
                // Each start replaces the stored handler with a new one, and that new handler is
                // the one passed to the tutorial for subtitle timing.
                subtitleUpdateHandler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        updateSubtitle()
                    }
                }
                tutorial.synchronizingSubtitles(subtitleUpdateHandler)
                tutorialSurfaceView.start()
            }
        }
    }

    override fun replayTutorial() {
        // When the video is still playing, the isPlaying guard means a replay neither restarts it
        // nor sets up a new handler.
        playTutorialFromBeginning()
    }

    fun updateSubtitle() {
        try {
            if (tutorialSurfaceView.isPlaying) {
                val sequence = tutorial.sequence
                // currentPosition is the playback position in milliseconds; if no sequence item
                // matches it, the caption keeps its previous text.
                val sequenceItem = sequence.getCurrentSequenceItem(tutorialSurfaceView.currentPosition)
                sequenceItem?.let { captionTextView.text = it.getText(this) }
            } else {
                // A paused or stopped player shows an empty caption, not leftover text.
                captionTextView.text = ""
            }
        } catch (e: IllegalStateException) {
            // Accessing the player while it is in an invalid state throws an IllegalStateException.
            captionTextView.text = ""
        }
    }

    private fun stopUpdatingSubtitles() {
        // Ends the subtitle timing set up in playTutorialFromBeginning so that no more update
        // messages drive updateSubtitle, and clears the caption.
        tutorial.stopUpdatingSubtitles()
        captionTextView.text = ""
    }

    override fun onPrepared(mp: MediaPlayer) {
        playTutorialFromBeginning()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        playTutorialFromBeginning()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopUpdatingSubtitles()
    }

    override fun onCompletion(mp: MediaPlayer) {
        stopUpdatingSubtitles()
        replayOverlayLinearLayout.visibility = View.VISIBLE
        // The overlay click goes to this activity's inherited click handling, which is where a
        // replay can be started.
        replayOverlayLinearLayout.setOnClickListener(this)
    }

    companion object {
        @JvmStatic
        fun getIntent(
            context: Context,
            gameSession: SHRGameSession,
            tutorialSource: Int = 0
        ): Intent {
            // The session is put as a parcel under "gameSession", and the source under
            // "tutorialSource", which defaults to 0.
            return Intent(context, SHRVideoTutorialActivity::class.java).apply {
                putExtra("gameSession", gameSession.toParcel())
                putExtra("tutorialSource", tutorialSource)
            }
        }
    }
}
