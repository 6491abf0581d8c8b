package com.quamelio.peak.app.flowcontroller.activity

import com.quamelio.game.message.response.ActivityResponse

/*
 * Minimal Activity Listener interface to handle the Responses to an Activity Request
 */
interface IActivityListener {

    /*
     * Callback to receive the response from an Activity Request.
     * @param response The Activity Response object
     */
    fun onActivityReceived(response: ActivityResponse?)

    /**
     * Callback to receive failed requests.
     * @param response The Activity Response object
     */
    fun onActivityRequestFailed(response: ActivityResponse?)
}
