/*
 * Builds an edge-to-edge screen with a collapsing header, an optional video preview, and a bottom
 * button that closes the screen with a result code. onCreate assigns the two lateinit views before
 * it calls setupToolbar, setupHeader and setupActions, because the last two read those views.
 * setupHeader waits until the header is laid out, then sizes the preview and the floating button
 * from its height. It also fades the header as the app bar collapses. shouldShowVideo drives both
 * the visibility of the video views and whether they get click handlers.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.dec

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.typeface.Typefaces
import com.quamelio.peak.ui.components.util.view.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.lorlanor.peakalytics.event.SHREventAction
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class DECScienceActivity : SHRBaseActivity() {

    private lateinit var playVideoFloatingButton: FloatingActionButton
    private lateinit var videoPreviewImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lays out behind the system bars; with the
        // transparent bar colours below, the header shows through them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dec_science)

        playVideoFloatingButton = findViewById(R.id.dec_science_video_play_floatingactionbutton)
        videoPreviewImageView = findViewById(R.id.dec_science_video_preview_imageview)

        setupToolbar()
        setupHeader()
        setupActions()

        setupWindowInsets(
            findViewById(R.id.dec_science_appbar_layout),
            findViewById(R.id.dec_science_coordinatorlayout)
        )

        setUpPaddingForRecyclerView()

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // A light status bar appearance makes the system icons dark, so they stay readable over
        // the transparent bar.
        insetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Sets the bottom padding of the scroll view to the play button's height
     * plus the navigation bar inset.
     */
    private fun setUpPaddingForRecyclerView() {
        val scrollView = findViewById<View>(R.id.dec_science_content_scrollview)
        val playButton = findViewById<View>(R.id.dec_science_play_button)
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { view, windowInsets ->
            val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Posted so playButton.height is read after the button is measured; a 120 px button
            // with a 48 px navigation inset gives 168 px of bottom padding.
            playButton.post {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    playButton.height + navigationBarsInsets.bottom
                )
            }
            // Returned unconsumed so the insets still reach other views.
            windowInsets
        }
    }

    private fun setupToolbar() {
        val gameName = ResUtils.getStringResource(this, R.string.game_name_dec)
        // The toolbar lookup tolerates null, and the safe calls on supportActionBar then do
        // nothing if no action bar was set.
        findViewById<Toolbar>(R.id.dec_science_toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        val fontName = ResUtils.getStringResource(this, R.string.font_gotham_medium)
        val tf = Typefaces.get(this, fontName)
        findViewById<CollapsingToolbarLayout>(R.id.dec_science_collapsingtoolbar)?.let {
            it.setCollapsedTitleTypeface(tf)
            it.setExpandedTitleTypeface(tf)
            val appName = gameName.uppercase(Locale.getDefault())
            it.title = appName
            it.collapsedTitleGravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    private fun setupHeader() {
        val header = findViewById<ConstraintLayout>(R.id.dec_science_header_text_constraintlayout)
        val appBarLayout = findViewById<AppBarLayout>(R.id.dec_science_appbar_layout)
        val videoPlaceholderImageView = findViewById<View>(R.id.dec_science_video_placeholder_spacer)

        // Heights are only valid after layout. If the header is already laid out with no pending
        // pass, the margins are set now; otherwise a listener sets them after the next layout.
        if (header.isLaidOut && !header.isLayoutRequested)
            viewLaidOut(header)
        else
            header.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the sizing run once, not on every later
                    // relayout.
                    v.removeOnLayoutChangeListener(this)
                    viewLaidOut(v)
                }
            })

        // One value drives both views: the floating button shows when the video is offered, and
        // the placeholder spacer takes its place otherwise.
        val shouldShowVideo = shouldShowVideo()
        playVideoFloatingButton.visibility =
            if (shouldShowVideo)
                View.VISIBLE
            else
                View.GONE
        videoPlaceholderImageView.visibility =
            if (shouldShowVideo)
                View.GONE
            else
                View.VISIBLE

        // Fade the header out as the app bar collapses
        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            header.alpha = 1f - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        }
    }

    /**
     * Positions the video preview and play button according to the laid-out header's height.
     */
    private fun viewLaidOut(view: View) {
        val params = videoPreviewImageView.layoutParams
        val collapsingToolbarLayoutParams = params as? CollapsingToolbarLayout.LayoutParams
        // A 400 px header with a 60 px status bar gives the preview a 340 px bottom margin.
        collapsingToolbarLayoutParams?.bottomMargin = view.height - ViewUtils.getStatusBarHeight(this)
        videoPreviewImageView.layoutParams = collapsingToolbarLayoutParams

        val playButtonParams = playVideoFloatingButton.layoutParams
        val collapsingToolbarLayoutParamsButton = playButtonParams as? CollapsingToolbarLayout.LayoutParams
        // The button is lifted by half the header height, rounded; a 301 px header gives 150.5,
        // which rounds to 151.
        collapsingToolbarLayoutParamsButton?.bottomMargin = (view.height / 2f).roundToInt()
        playVideoFloatingButton.layoutParams = collapsingToolbarLayoutParamsButton
    }

    private fun setupActions() {
        findViewById<Button>(R.id.dec_science_play_button)?.let {
            it.setOnClickListener {
                // A tap returns RESULT_FIRST_USER and a long press returns RESULT_FIRST_USER + 1,
                // so the caller can tell the two apart.
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
            it.setOnLongClickListener {
                setResult(Activity.RESULT_FIRST_USER + 1)
                finish()
                // Returning true marks the long press as handled, so the ordinary click does not
                // fire as well.
                true
            }
        }
        // Handlers are attached only when the video is offered, which matches the visibility
        // chosen in setupHeader.
        if (shouldShowVideo()) {
            playVideoFloatingButton.setOnClickListener { playVideo() }
            videoPreviewImageView.setOnClickListener { playVideo() }
        }
    }

    private fun playVideo() {
        analyticsService.sendEvent(SHREventAction("PKEventActionTapPlayDECScienceVideo"))

        val intent = Intent(this, DECScienceVideoActivity::class.java)
        startActivity(intent)
    }

    private fun shouldShowVideo(): Boolean {
        // The video is offered only when the app_language string resource is exactly "en".
        return ResUtils.getStringResource(this, R.string.app_language) == "en"
    }
}
