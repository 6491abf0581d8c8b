/*
 * Shows a full-screen popup over the activity's content and tells the caller when it goes away.
 * The constructor does all the work on the UI thread: it inflates the layout, shows it in a
 * focusable window and stores the callback. The continue button is wired when the popup view
 * attaches. A touch on the popup or a click on that button dismisses the window, and the view's
 * detach then calls the callback with true.
 */
package com.quamelio.peak.app.ui.forceupdate

import android.app.Activity
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.PopupWindow

import com.quamelio.peak.app.R
import com.quamelio.peak.common.util.log.PeakLog

class ForceUpdateThankPopup(
    activity: Activity,
    callback: ((Boolean) -> Unit)? = null
) : View.OnClickListener, View.OnTouchListener, View.OnAttachStateChangeListener {

    /**
     * Set inside the UI-thread block right after the popup is shown, and only called from
     * onViewDetachedFromWindow, always with true.
     */
    private var callbackClosed: ((Boolean) -> Unit)? = null
    private var continueButton: Button? = null
    private lateinit var popupWindow: PopupWindow

    companion object {
        const val TAG = "ForceUpdateThankPopup"

        fun showPopupWindow(
            activity: Activity,
            callback: ((Boolean) -> Unit)?
        ): ForceUpdateThankPopup {
            return ForceUpdateThankPopup(activity, callback)
        }
    }

    init {
        when {
            // A finishing or destroyed activity gets only an error log: no window is created, and
            // the callback is never stored or called.
            activity.isFinishing || activity.isDestroyed -> {
                PeakLog.error(TAG, message = "Cannot show popup, activity is not in a valid state")
            }

            else -> {
                // runOnUiThread runs at once on the UI thread and otherwise posts, so off the UI
                // thread the constructor can return before the popup exists.
                activity.runOnUiThread {
                    val rootView = activity.findViewById<View>(android.R.id.content) as ViewGroup
                    // The popup is anchored to the first child of the content frame; if that child
                    // is not a ViewGroup the cast throws.
                    val fragmentContainerView =
                        (rootView.getChildAt(0) as ViewGroup)

                    val layoutInflater: LayoutInflater = activity.getSystemService(
                        LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater
                    val popupView: View = layoutInflater.inflate(
                        R.layout.activity_force_update_thanks,
                        null
                    )

                    // Both dimensions are MATCH_PARENT and the window is focusable, so the popup
                    // covers the screen and takes input.
                    popupWindow = PopupWindow(popupView, MATCH_PARENT, MATCH_PARENT, true)
                    // The continue button is looked up on attach in onViewAttachedToWindow, not
                    // here.
                    popupView.addOnAttachStateChangeListener(this)
                    popupView.setOnTouchListener(this)

                    popupWindow.showAtLocation(fragmentContainerView, Gravity.CENTER, 0, 0)

                    this.callbackClosed = callback
                }
            }
        }
    }

    private fun initialiseViews(view: View) {
        continueButton = view.findViewById(R.id.bt_continue)
        continueButton?.setOnClickListener(this)
    }

    /**
     * Returning true consumes the event; any touch that reaches the popup root closes it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        closePopup()
        return true
    }

    override fun onClick(v: View) {
        if (v.id == continueButton?.id) {
            closePopup()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        PeakLog.debug(TAG, null, "onViewAttachedToWindow")
        initialiseViews(v)
    }

    /**
     * Dismissing the window detaches this view, so both close paths end here and notify the
     * caller.
     */
    override fun onViewDetachedFromWindow(v: View) {
        PeakLog.debug(TAG, null, "onViewDetachedFromWindow")
        callbackClosed?.invoke(true)
    }

    private fun closePopup() {
        popupWindow.dismiss()
    }
}
