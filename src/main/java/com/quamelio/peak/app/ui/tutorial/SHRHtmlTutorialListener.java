package com.quamelio.peak.app.ui.tutorial;

import android.webkit.JavascriptInterface;

/**
 * Methods are called on the WebView's script bridge thread, not the main thread; each needs the
 * annotation to be reachable from script.
 */
public interface SHRHtmlTutorialListener {

    /**
     * Animation has ticked in JavaScript
     *
     * @param frame The frame of the animation in JavaScript
     */
    @JavascriptInterface public void animationTick(int frame);

    /**
     * Animation has completed in JavaScript
     */
    @JavascriptInterface public void animationDidFinish();

}
