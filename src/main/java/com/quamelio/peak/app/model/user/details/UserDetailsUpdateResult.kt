/*
 * Two singleton outcomes of a details submission; when needs no else.
 */
package com.quamelio.peak.app.model.user.details

sealed class UserDetailsUpdateResult {
    object Success : UserDetailsUpdateResult()
    object Failure : UserDetailsUpdateResult()
}
