/*
 * Exposes the current Session plus flags for invalid and pro status.
 */
package com.quamelio.peak.domain.session

interface SessionProvider {
    val session: Session
    val isInvalid: Boolean
    val isUserPro: Boolean
}
