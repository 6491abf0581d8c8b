/*
 * Adapts the user service to SessionProvider, reading the session, premium flag and null-user
 * validity from the current user on every access instead of caching them.
 */
package com.quamelio.peak.app.data.session

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.domain.session.Session
import com.quamelio.peak.domain.session.SessionProvider

import javax.inject.Inject

class DefaultSessionProvider @Inject constructor(
        private val userService: IUserService
) : SessionProvider {

    override val session: Session get() = userService.user.session

    override val isUserPro get() = userService.user.isPremium

    override val isInvalid get() = userService.user == null
}
