/*
 * Declares callbacks for reporting whether an app update succeeded or was cancelled.
 */
package com.quamelio.peak.app.model.forceupdate

interface AppUpdateListener {
    fun onSuccess()
    fun onCancel()
}
