/*
 * Plays a game tutorial inside a WebView. It fills an HTML template with a JS header, the game's
 * instruction script and the page size, then updates captions and a replay overlay when the page's
 * JavaScript calls back into the activity. onCreate wires the views and then calls
 * playTutorialFromBeginning, which builds and loads the page. setupPlayerSize sizes the WebView
 * from the width recorded when the page was loaded. The bridge callbacks arrive off the main
 * thread, so they post their view changes through runOnUiThread.
 */
package com.quamelio.peak.app.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityHtmlTutorialPlayerBinding
import com.quamelio.peak.app.util.file.FileUtil
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.util.log.PeakLog
import java.io.IOException
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

class SHRHtmlTutorialActivity : SHRBaseGameTutorialActivity(), SHRHtmlTutorialListener {
    private lateinit var tutorialWebView: WebView
    /**
     * Pixel width the loaded page was built for. It stays 0 until a page with instructions loads,
     * and 0 makes setupPlayerSize use the plain tutorial size without scaling.
     */
    private var loadedFrameSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_html_tutorial_player)
        binding = bindView()

        captionTextView = findViewById(R.id.tutorial_caption_textview)
        tutorialFrameLayout = findViewById(R.id.tutorial_frame_layout)
        playGameButton = findViewById(R.id.tutorial_play_game_button)
        replayOverlayLinearLayout = findViewById(R.id.tutorial_replay_overlay_linearlayout)
        toolbar = findViewById(R.id.tutorial_toolbar)
        tutorialWebView = findViewById(R.id.tutorial_webview)

        initViews()
        playTutorialFromBeginning()

        setupWindowInsets(toolbar, playGameButton)
    }

    private fun bindView(): ActivityHtmlTutorialPlayerBinding {
        val binding : ActivityHtmlTutorialPlayerBinding = DataBindingUtil.setContentView(this, R.layout.activity_html_tutorial_player)
        return binding
    }

    override fun initPlayer() {
        // JavaScript and file access are set on the WebView before the base setup runs.
        setupWebViewSettings()
        super.initPlayer()
    }

    override fun playTutorialFromBeginning() {
        try {
            super.playTutorialFromBeginning()

            val tutorialHtml = readHtmlTemplate()
            // The header goes in first and the instruction script goes in last, so
            // placeholder-like text inside the script is never replaced by the later steps.
            var finalTutorialHtml = tutorialHtml.replace(PLACEHOLDER_JS_HEADER, readJSHeader())
            var jsString = readGameJsInstructions()

            // With no instruction resource, nothing is loaded and loadedFrameSize keeps its
            // previous value.
            if (jsString != null) {
                finalTutorialHtml = finalTutorialHtml.replace(PLACEHOLDER_JS_LIBNAME, this.getGameId(true) + "Instructions")

                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)

                // scaling to density-independent pixels
                val websiteTutoWidth = Math.floor((this.tutoWidth / displayMetrics.density).toDouble()).roundToInt()
                val websiteTutoHeight = Math.floor((this.tutoHeight / displayMetrics.density).toDouble()).roundToInt()

                // Example: a tutoWidth of 1080 px at density 3.0 gives 360, which replaces the
                // width placeholder; the floor drops any fraction before rounding.
                finalTutorialHtml = finalTutorialHtml.replace(PLACEHOLDER_HTML_WIDTH, websiteTutoWidth.toString())
                finalTutorialHtml = finalTutorialHtml.replace(PLACEHOLDER_HTML_HEIGHT, websiteTutoHeight.toString())

                finalTutorialHtml = finalTutorialHtml.replace(PLACEHOLDER_JS_SCRIPT, jsString)

                // Removing the bridge first means one "android" bridge, bound to this activity, is
                // present each time the page is rebuilt.
                tutorialWebView.removeJavascriptInterface(JS_INTERFACE_NAME)
                tutorialWebView.addJavascriptInterface(this, JS_INTERFACE_NAME)

                // Recorded so later sizing keeps the WebView at the width this HTML was laid out
                // for.
                this.loadedFrameSize = this.tutoWidth
                // The page is loaded straight from the built string, with no base URL and no
                // history URL.
                tutorialWebView.loadDataWithBaseURL(null, finalTutorialHtml, "text/html; charset=utf-8", "utf-8", null)
            }
        } catch (e: IOException) {
            // A failed resource read is only logged, and the WebView keeps whatever it already
            // showed.
            PeakLog.error(TAG, e, e.message)
        }
    }

    override fun replayTutorial() {
        cleanViewBeforeReplaying()
        // Reload replays the last loaded page, so the size and script stay those of the last
        // build.
        tutorialWebView.reload()
    }

    private fun setupWebViewSettings(){
        tutorialWebView.settings.defaultTextEncodingName = "utf-8"
        tutorialWebView.settings.allowFileAccess = true
        tutorialWebView.settings.javaScriptEnabled = true
        tutorialWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        tutorialWebView.webChromeClient = WebChromeClient()
    }

    override fun setupPlayerSize() {
        val layoutParams = tutorialWebView.layoutParams as FrameLayout.LayoutParams
        // Before any page has loaded, the WebView simply takes the tutorial's width and height.
        if (loadedFrameSize <= 0) {
            layoutParams.width = tutoWidth
            layoutParams.height = tutoHeight
            tutorialWebView.layoutParams = layoutParams
        } else {
            // The view is kept square at the loaded width and scaled from its top-left corner. For
            // example, a page loaded at 1000 px with tutoWidth now 800 gets a scale of 0.8, so it
            // covers 800 by 800 on screen.
            layoutParams.width = loadedFrameSize
            layoutParams.height = loadedFrameSize
            tutorialWebView.layoutParams = layoutParams

            val scale = tutoWidth.toFloat() / loadedFrameSize.toFloat()
            tutorialWebView.pivotX = 0f
            tutorialWebView.pivotY = 0f
            tutorialWebView.scaleX = scale
            tutorialWebView.scaleY = scale
        }
    }

    private fun readGameJsInstructions(): String? {
        // Looks up a raw resource named from the game id plus "instructions" in the game's package
        // first, then in the app's own package; an id of 0 means no resource was found.
        var jsResourceId = resources.getIdentifier(this.getGameId(false) + "instructions", "raw", this.gameSession.game.getGamePackageName(applicationContext))
        if (jsResourceId == 0) {
            jsResourceId = resources.getIdentifier(this.getGameId(false) + "instructions", "raw", packageName)
        }

        // Read file
        if (jsResourceId != 0) {
            return FileUtil.readResource(this, jsResourceId)
        }

        return null
    }

    private fun readHtmlTemplate(): String {
        return FileUtil.readResource(this, R.raw.shrinstructionstemplate)
    }

    private fun readJSHeader(): String {
        return FileUtil.readResource(this, R.raw.shrinstructionstemplateheader)
    }

    @android.webkit.JavascriptInterface
    override fun animationTick(time: Int) {
        // The time comes from the page's script. The caption for that moment, if there is one, is
        // set on the UI thread.
        val sequenceItem = this.tutorial.sequence.getCurrentSequenceItem(time)
        if (sequenceItem != null) {
            this.runOnUiThread { this.captionTextView.setText(sequenceItem.getText(this@SHRHtmlTutorialActivity)) }
        }
    }

    @android.webkit.JavascriptInterface
    override fun animationDidFinish() {
        this.runOnUiThread {
            // The overlay is shown and its clicks go to this activity as the click listener.
            replayOverlayLinearLayout.visibility = View.VISIBLE
            replayOverlayLinearLayout.setOnClickListener(this@SHRHtmlTutorialActivity)
        }
    }

    companion object {
        private const val TAG = "HtmlTutorialActivity"

        private const val PLACEHOLDER_HTML_WIDTH = "{{WIDTH}}"
        private const val PLACEHOLDER_HTML_HEIGHT = "{{HEIGHT}}"
        private const val PLACEHOLDER_JS_HEADER = "{{JSHEADER}}"
        private const val PLACEHOLDER_JS_LIBNAME = "{{LIBNAME}}"
        private const val PLACEHOLDER_JS_SCRIPT = "{{JSSCRIPT}}"
        private const val JS_INTERFACE_NAME = "android"

        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession, tutorialSource: Int = 0): Intent {
            val intent = Intent(context, SHRHtmlTutorialActivity::class.java)
            intent.putExtra("gameSession", ParcelableUtils.toParcel(gameSession))
            intent.putExtra("tutorialSource", tutorialSource)
            return intent
        }
    }
}
