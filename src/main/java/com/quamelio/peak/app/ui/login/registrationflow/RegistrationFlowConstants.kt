/*
 * Holds a request code constant shared by the registration flow.
 */
package com.quamelio.peak.app.ui.login.registrationflow

object RegistrationFlowConstants {

    const val REGISTRATION_REQUEST_CODE = 1404
}
