/*
 * A profile counts as complete with a birth date and non-empty first name.
 */
package com.quamelio.peak.app.model.user.details

import com.quamelio.peak.domain.user.model.User

fun User.isProfileComplete(): Boolean {
    return doB != null && !firstName.isNullOrEmpty()
}
