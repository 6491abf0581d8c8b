/*
 * Plays a game's tutorial as a Lottie animation over the game's background image, with captions
 * kept in step with playback. onCreate finds the views and starts playback. initPlayer sets the
 * background, picks the animation resource, shows the replay overlay when playback ends and
 * creates the handler that refreshes captions. Playback hands that handler to the tutorial, and
 * each message it receives makes updateSubtitle map the animation's current position to a caption.
 * Ending playback and destroying the activity both stop the caption updates and clear the text.
 */
package com.quamelio.peak.app.ui.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityLottieTutorialPlayerBinding
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.util.log.PeakLog
import java.io.IOException
import kotlin.jvm.JvmStatic

class SHRLottieTutorialActivity : SHRBaseGameTutorialActivity() {

    private lateinit var tutorialLottieAnimationView: LottieAnimationView
    /**
     * Assigned only in initPlayer, so initPlayer must run before playTutorialFromBeginning reads
     * it, or the lateinit read throws.
     */
    private lateinit var subtitleUpdateHandler: Handler

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottie_tutorial_player)
        binding = bindView()

        captionTextView = findViewById<TextView>(R.id.tutorial_caption_textview)
        tutorialFrameLayout = findViewById<FrameLayout>(R.id.tutorial_frame_layout)
        playGameButton = findViewById<Button>(R.id.tutorial_play_game_button)
        replayOverlayLinearLayout = findViewById<LinearLayout>(R.id.tutorial_replay_overlay_linearlayout)
        toolbar = findViewById<Toolbar>(R.id.tutorial_toolbar)

        tutorialLottieAnimationView = findViewById(R.id.tutorial_lottieanimationview)
        initViews()
        playTutorialFromBeginning()
        setupWindowInsets(toolbar, playGameButton)
    }

    private fun bindView(): ActivityLottieTutorialPlayerBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_lottie_tutorial_player)
    }

    override fun onDestroy() {
        stopUpdatingSubtitles()
        super.onDestroy()
    }

    override fun initPlayer() {
        val backgroundFilename = gameSession.game.getBackgroundFileName()
        try {
            assets.open(backgroundFilename).use { inputStream ->
                val backgroundBitmap = BitmapFactory.decodeStream(inputStream)
                if (backgroundBitmap != null)
                    tutorialLottieAnimationView.background = BitmapDrawable(resources, backgroundBitmap)
            }
        } catch (e: IOException) {
            // A missing background is logged and skipped, leaving the view without a background.
            PeakLog.warning(TAG, null, "Game background not found.")
        }

        // Looks in the game's package first, then falls back to the app's own resources
        var id = resources.getIdentifier(
            getGameId(false) + "tutorial",
            "raw",
            gameSession.game.getGamePackageName(applicationContext)
        )
        // getIdentifier returns 0 when no raw resource has that name, which triggers the fallback
        // lookup.
        if (id == 0) {
            id = resources.getIdentifier(getGameId(false) + "tutorial", "raw", packageName)
        }
        // If neither package has the resource, no animation is set on the view.
        if (id != 0) {
            tutorialLottieAnimationView.setAnimation(id)
        }
        tutorialLottieAnimationView.speed = tutorial.speed.toFloat()

        tutorialLottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                stopUpdatingSubtitles()
                // Skips showing the overlay when the activity is already closing.
                if (!isFinishing) {
                    replayOverlayLinearLayout.visibility = View.VISIBLE
                    replayOverlayLinearLayout.setOnClickListener(this@SHRLottieTutorialActivity)
                }
            }
        })

        subtitleUpdateHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                updateSubtitle()
            }
        }

        super.initPlayer()
    }

    override fun playTutorialFromBeginning() {
        super.playTutorialFromBeginning()
        // The tutorial receives the handler so that it can post the messages that drive
        // updateSubtitle.
        val tutorial = this.tutorial
        tutorial.synchronizingSubtitles(subtitleUpdateHandler)
        tutorialLottieAnimationView.playAnimation()
    }

    override fun replayTutorial() {
        // Resets the views before playback restarts from the start.
        cleanViewBeforeReplaying()
        playTutorialFromBeginning()
    }

    override fun setupPlayerSize() {
        // The cast assumes the view sits directly inside a FrameLayout.
        val layoutParams = tutorialLottieAnimationView.layoutParams as FrameLayout.LayoutParams
        layoutParams.apply {
            width = tutoWidth
            height = tutoHeight
        }
        tutorialLottieAnimationView.layoutParams = layoutParams
    }

    private fun updateSubtitle() {
        // Stays 0 when the animation is not running, though it is then unused.
        var milliseconds = 0
        try {
            if (tutorialLottieAnimationView.isAnimating) {
                val speedMultiplier = 1 / tutorialLottieAnimationView.speed
                // Converts playback progress to a time at the current speed; for example, speed 2,
                // duration 10000 and progress 0.5 give 0.5 × 10000 × 0.5 = 2500 ms.
                milliseconds = (speedMultiplier * tutorialLottieAnimationView.duration * tutorialLottieAnimationView.progress).toInt()
                val sequenceItem = tutorial.sequence.getCurrentSequenceItem(milliseconds)
                // When no item matches the time, the previous caption stays on screen.
                if (sequenceItem != null) {
                    captionTextView.text = sequenceItem.getText(this@SHRLottieTutorialActivity)
                }
            } else {
                // Clears the caption whenever the animation is not running.
                captionTextView.text = ""
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException while reading playback state clears the caption instead of
            // crashing.
            captionTextView.text = ""
        }
    }

    /**
     * Called from onDestroy and from the animation-end listener, so captions stop and are cleared
     * in both cases.
     */
    private fun stopUpdatingSubtitles() {
        tutorial.stopUpdatingSubtitles()
        captionTextView.text = ""
    }

    companion object {
        private val TAG = "LottieTutorialActivity"

        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession, tutorialSource: Int = 0): Intent {
            // The extras are stored under the keys "gameSession" and "tutorialSource", and the
            // session is parcelled through ParcelableUtils.
            return Intent(context, SHRLottieTutorialActivity::class.java).apply { putExtra("gameSession", ParcelableUtils.toParcel(gameSession)); putExtra("tutorialSource", tutorialSource) }
        }
    }
}
