/*
 * Hooks a WebView's page lifecycle. When a page starts, it defines an applicationSuspended event
 * class and aliases a global AssessmentsAppBridge object as window.appBridge, with an EventTarget
 * attached. When the page finishes, it adds a style that pads the page top. Load and HTTP errors
 * for requests whose host matches the configured host are reported through onError, flagged by
 * whether they hit the main frame.
 */
package com.quamelio.peak.ui.feature.assessments.component

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

class WebViewClient(
    private val validHostForErrorHandling: String?,
    private val onError: (isOnMainFrame: Boolean) -> Unit,
) : android.webkit.WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // This runs on every page start. It assumes a global named AssessmentsAppBridge already
        // exists in the page, and it gives the page an EventTarget on which applicationSuspended
        // events can be dispatched.
        view?.evaluateJavascript(
            """
            class ApplicationSuspendedEvent extends Event {
              #suspended;
    
              constructor(suspended) {
                super("applicationSuspended");
                this.#suspended = suspended;
              }
    
              get suspended() {
                return this.#suspended;
              }
            }

            window.appBridge = AssessmentsAppBridge;
            window.appBridge.events = new EventTarget();
            """,
            null,
        )
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.evaluateJavascript(
            """
            (function() {
                const styleElement = document.createElement('style');
                styleElement.type = 'text/css';
                styleElement.innerHTML = 'html { padding-top: 40pt; }';
                document.head.appendChild(styleElement);
            })();
            """,
            null,
        )
        super.onPageFinished(view, url)
    }

    /**
     * A null request, URL or host compares as null. So if the configured host is null, requests
     * without a host match instead.
     */
    private fun isValidHostForErrorHandling(request: WebResourceRequest?): Boolean =
        request?.url?.host == validHostForErrorHandling

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val isOnMainFrame = request?.isForMainFrame == true
        if (isValidHostForErrorHandling(request)) {
            onError.invoke(isOnMainFrame)
        }

        // Main-frame failures are not passed to the base class, so only subresource errors get the
        // default handling.
        if (!isOnMainFrame) {
            super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val isOnMainFrame = request?.isForMainFrame == true
        if (isValidHostForErrorHandling(request)) {
            onError.invoke(isOnMainFrame)
        }

        if (!isOnMainFrame) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }
}
