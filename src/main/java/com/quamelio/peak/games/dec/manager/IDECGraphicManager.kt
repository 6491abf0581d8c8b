package com.quamelio.peak.games.dec.manager

import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECSequence

/**
 * prepareInterface must run first, because the display methods depend on the actors it creates.
 * Callbacks may be null. Where given, they fire when the animation starts, not when it ends.
 */
interface IDECGraphicManager {

    /**
     * Prepare and render the game interface with initial images and elements.
     */
    fun prepareInterface()

    /**
     * Animate and display the codes list.
     *
     * @param codes The codes to display.
     * @param callback Callback to be called after the codes are displayed.
     */
    fun displayCodes(codes: List<DECCode>, callback: (() -> Unit)? = null)

    /**
     * Animate and display the next sequence value.
     *
     * @param sequence The [DECSequence] object
     * @param callback Callback to be called after the number is displayed
     */
    fun displaySequenceValue(sequence: DECSequence, callback: (() -> Unit)? = null)

    /**
     * Register the user interaction with the screen.
     *
     * Note: Makes sure not to set up the user interaction in the middle of
     * other animations using the callback
     *
     * @param enable If to enable or disable the user interaction
     * @param action Action to complete
     */
    fun setUpUserInteraction(enable: Boolean, action: (() -> Unit)? = null)

    /**
     * Animate a complete code and keep it displayed.
     *
     * @param code The complete [DECCode] object
     * @param callback Callback to be called once the animation is started
     */
    fun animateCodeComplete(code: DECCode, callback: (() -> Unit)? = null)

    /**
     * Animate indicating the user touched without any complete codes
     * as a penalty.
     *
     * @param callback Callback to be called once the animation is started
     */
    fun animateInvalidTouch(callback: (() -> Unit)? = null)

    /**
     * Animate indicating the user missed one code.
     *
     * @param code The incomplete [DECCode] object.
     */
    fun animateMissedCode(code: DECCode)

}
