package com.quamelio.peak.app.ui.general.activity.dev

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.util.log.PeakLog

/**
 * Base activity that shows a dev mode autocomplete button when dev mode is enabled.
 */
abstract class SHRDevBaseActivity : SHRBaseActivity(), View.OnClickListener, View.OnLongClickListener {

    protected var showAutocompleteButton: Boolean = false

    protected var autoCompleteFrameLayout: FrameLayout? = null

    protected var autoCompleteImageButton: ImageButton? = null


    /***
     * get the views related to the autocomplete button and comes with the visibility enabled/disabled
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Lifecycle runs onPostCreate after onCreate, so the subclass's content view is already
        // set when the views are looked up.
        super.onPostCreate(savedInstanceState)
        autoCompleteFrameLayout = findViewById(R.id.dev_autocomplete_framelayout)
        autoCompleteImageButton = findViewById(R.id.dev_autocomplete_imagebutton)
        updateShowAutocompleteButton(DevMode.isEnabled(this))
    }


    /***
     * set visibility and click action for the autocomplete button
     */
    private fun updateShowAutocompleteButton(showAutocompleteButton: Boolean) {
        this.showAutocompleteButton = showAutocompleteButton
        // Both views must exist. On layouts without them, only the flag is stored and nothing is
        // shown.
        if (autoCompleteFrameLayout != null && autoCompleteImageButton != null) {
            if (showAutocompleteButton) {
                autoCompleteFrameLayout!!.visibility = View.VISIBLE
                autoCompleteImageButton!!.setOnClickListener(this)
                autoCompleteImageButton!!.setOnLongClickListener(this)
            } else {
                autoCompleteFrameLayout!!.visibility = View.GONE
            }
        }
    }


    /***
     * when user clicks the button - start the autocomplete process
     */
    override fun onClick(v: View) {
        if (autoCompleteImageButton != null) {
            when (v.id) {
                // Only clicks from a view with the autocomplete button's id are handled here.
                // Subclasses overriding onClick can handle other ids.
                autoCompleteImageButton!!.id -> {
                    autoCompleteContent()
                }
            }
        }
    }


    /***
     * when user long clicks the button - start the autocomplete process and action after
     */
    override fun onLongClick(v: View): Boolean {
        if (autoCompleteImageButton != null) {
            // Returning true consumes the long click, so no regular click follows it. Any other
            // view returns false and keeps its normal handling.
            when (v.id) {
                autoCompleteImageButton!!.id -> {
                    autoCompleteContent()
                    // Order matters: content is filled before the next button is pressed.
                    executePostAutoCompleteAction()
                }
                else -> {
                    return false
                }
            }

            return true
        }

        return false
    }


    /***
     * logs the autocomplete request
     */
    protected fun autoCompleteContent() {
        PeakLog.debug("BaseActivity", message = "autoCompleteContent")
    }


    /***
     * after executing the autocomplete process, clicks the next button if the screen has one
     */
    protected fun executePostAutoCompleteAction() {
        val okButton = findViewById<LinearLayout>(R.id.ftue_next_linearlayout)
        if (okButton != null) {
            // This goes through this activity's onClick, so it has effect only when an override
            // handles R.id.ftue_next_linearlayout.
            onClick(okButton)
        }
    }
}
