package com.quamelio.peak.ui.feature.assessments.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.blur.BlurLayout
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.extension.ComposableLifecycle

/**
 * An [androidx.compose.ui.viewinterop.AndroidView] based Composable that wraps
 * an observable assessment web view .
 *
 * @param modifier to apply to the Composable
 * @param blurred if true the webview will be blurred out.
 * @param url to load initially.
 * @param onLoaded lambda called the first time the webview reports that loading has completed.
 * @param onCancelled lambda called when the user confirms the network error pop up.
 * @param onAssessment2 lambda forwarded to the [AssessmentsAppBridge].
 * @param onAssessment1 lambda forwarded to the [AssessmentsAppBridge].
 * @param onSelected lambda called once the webview interface says that some assessment is selected.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AssessmentWebView(
  modifier: Modifier = Modifier,
  blurred: Boolean = false,
  url: String,
  onLoaded: () -> Unit = {},
  onCancelled: () -> Unit = {},
  onAssessment2: (String) -> Unit = {},
  onAssessment1: (String) -> Unit = {},
  onSelected: (AssessmentType) -> Unit = {},
) {
  var hasAlreadyLoadedUrl by remember { mutableStateOf(false) }
  // The url last handed to loadUrl, so other updates (such as blur changes) do not reload it.
  var loadedUrl: String? by remember { mutableStateOf(null) }
  val isInPreview = LocalInspectionMode.current

  //region Suspend / Resume webview
  var isSuspended by remember { mutableStateOf(false) }
  // Kept in state so the suspend effect can reach the view created inside the factory.
  var webView: WebView? by remember { mutableStateOf(null) }

  ComposableLifecycle { _, event ->
    if (event == Lifecycle.Event.ON_PAUSE) {
      isSuspended = true
    } else if (event == Lifecycle.Event.ON_RESUME) {
      isSuspended = false
    }
  }

  // trigger a callback on the web app when suspend state changes
  LaunchedEffect(isSuspended) {
    // This effect also runs on the first composition, before the factory has set webView, so the
    // safe call skips that first dispatch. After that, each pause or resume sends the new
    // suspended flag to the web app.
    webView?.evaluateJavascript("window.appBridge.events.dispatchEvent(new ApplicationSuspendedEvent($isSuspended));", null)
  }
  //endregion

  // Shows a network error (pop up or toast) if requested, then reports the first load completion.
  val handleLoadComplete: (WebView, Boolean, Boolean, Boolean) -> Unit =
    remember(onLoaded, onCancelled) {{ webView, showError, showErrorPopUp, _ ->
      if (showError) {
        if (showErrorPopUp) {
          val popUpDialog = PopUpDialogHelper.createNetworkErrorPopUp(
            R.string.login_error_nonetwork_title,
            R.string.login_error_nonetwork,
            R.string.download_error_ok
          )
          popUpDialog.AddListeners(object : PopUpDialog.Listener {
            override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
              // Only the main button cancels. The alternative button does nothing.
              onCancelled()
            }

            override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
            }
          })
          // The pop-up needs a FragmentActivity's fragment manager. With any other context no
          // pop-up is shown, and onCancelled is never called.
          val activity = webView.context as? FragmentActivity
          if (activity != null) {
            popUpDialog.show(activity.supportFragmentManager, "connectionOrNetworkError")
          }
        } else {
          Toast.makeText(webView.context, webView.resources.getString(R.string.login_error_nonetwork_title), Toast.LENGTH_SHORT).show()
        }
      }

      // hasAlreadyLoadedUrl is remembered, so onLoaded fires at most once for as long as this
      // composable stays in the composition, however many loads or errors follow.
      if (!hasAlreadyLoadedUrl) {
        hasAlreadyLoadedUrl = true
        onLoaded()
      }
    }}

  // Insets are applied to the Box, so the web content never draws under the status or navigation
  // bars.
  Box(modifier = modifier.statusBarsPadding().navigationBarsPadding(), contentAlignment = Alignment.TopStart) {
    when {
      isInPreview -> {
        Text("WebView", modifier = Modifier.align(Alignment.Center))
      }
      else -> {
        AndroidView(
          factory = { context ->
            createWebView(
              context = context,
              url = url,
              onSuspend = onAssessment2,
              onResumed = onAssessment1,
              onSelected = onSelected,
              onWebViewCreated = { webView = it },
              onWebViewReady = handleLoadComplete
            )
          },
          modifier = Modifier.fillMaxSize(),
          update = { view ->
            // If android 12 or later, blur web content with RenderEffect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              val assessment_webview_layout = view.findViewById<FrameLayout>(R.id.assessment_webview_layout)
              if (blurred) {
                // This blurs by 75 px on both axes. CLAMP repeats the edge pixels so the borders
                // do not fade out.
                assessment_webview_layout.setRenderEffect(
                  RenderEffect.createBlurEffect(75F, 75F, Shader.TileMode.CLAMP)
                )
              } else {
                assessment_webview_layout.setRenderEffect(null)
              }
            }

            val blur_layout = view.findViewById<BlurLayout>(R.id.blur_layout)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
              // On android versions lower 12, use BlurLayout by toggling visibility of the blur overlay.
              blur_layout.setFPS(if (blurred) FPS_ON else FPS_OFF)
              // INVISIBLE keeps the overlay's layout space, so toggling the blur does not re-lay
              // out the web content.
              blur_layout.visibility = if (blurred) View.VISIBLE else View.INVISIBLE
            } else {
              // If android 12 or later, the BlurLayout overlay stays hidden.
              blur_layout.setFPS(FPS_OFF)
              // FPS_OFF stops the overlay from redrawing while it is hidden.
              blur_layout.visibility = View.INVISIBLE
            }

            val webView = view.findViewById<WebView>(R.id.web_view)
            if (URLUtil.isValidUrl(url)) {
              if (url != loadedUrl) {
                loadedUrl = url
                PeakLog.debug(TAG, message = "loading: $url")
                webView.loadUrl(url)
              }
            } else if (!hasAlreadyLoadedUrl) {
              // An invalid url is reported once as an error with a pop-up. This also marks the
              // load as done, so later updates with the same url show nothing more.
              handleLoadComplete(webView, true, true, false)
            }
          }
        )
      }
    }
  }
}

//region Helpers
/**
 * Create the [WebView] view from its layout.
 *
 * @param context the context provided by the [AndroidView]'s factory
 * @param url to load initially.
 * @param onSuspend lambda forwarded to the [AssessmentsAppBridge].
 * @param onResumed lambda forwarded to the [AssessmentsAppBridge].
 * @param onSelected lambda called once the webview interface says that some assessment is selected
 * @param onWebViewCreated lambda called once the webview is created with the created instance.
 * @param onWebViewReady lambda called once the webview reports that loading has completed.
 */
private fun createWebView(
  context: Context,
  url: String,
  onSuspend: (String) -> Unit,
  onResumed: (String) -> Unit,
  onSelected: (AssessmentType) -> Unit,
  onWebViewCreated: (webView: WebView) -> Unit,
  onWebViewReady: (WebView, Boolean, Boolean, Boolean) -> Unit
): View {
  // Inflated without a parent. AndroidView attaches it and sizes it with fillMaxSize.
  val view = LayoutInflater.from(context).inflate(R.layout.assessment_webview, null)
  val webView = view.findViewById<WebView>(R.id.web_view)

  // webView is handed out before the client and bridge are attached, so the suspend effect can
  // reach it as soon as the factory runs.
  onWebViewCreated(webView)

  //The web view client reports load results for the host of the initial url.
  val uri = Uri.parse(url)
  // The host is null when the url has none, for example an empty or relative string.
  webView.webViewClient = WebViewClient(uri?.host) { isMainFrameError ->
    if (isMainFrameError) {
      // Reload with no data to purge the current content.
      webView.loadDataWithBaseURL("about:blank", "", null, null, null)
      webView.invalidate()
    }
    // showError is always true here. A main-frame failure gets the pop-up, and any other report
    // gets a toast. handleLoadComplete ignores the fourth argument.
    onWebViewReady(webView, true, isMainFrameError, true)
  }

  //The web view settings.
  webView.settings.domStorageEnabled = true
  // JavaScript is required both for the bridge calls and for the suspend events sent through
  // evaluateJavascript.
  webView.settings.javaScriptEnabled = true

  //Adding javascript interface to web view to intercept assessment status change
  webView.addJavascriptInterface(
    AssessmentsAppBridge(
      { onWebViewReady(webView, false, true, false) },
      onSuspend,
      onResumed,
      onSelected
    ),
    "AssessmentsAppBridge")

  //Turn off zoom
  webView.settings.setSupportZoom(false)
  return view
}
//endregion

//region Constants
const val TAG = "AssessmentWebView"

/** Blur overlay FPS when it is used. **/
private const val FPS_ON = 15

/** Blur overlay FPS when it is not used. **/
private const val FPS_OFF = 0
//endregion
