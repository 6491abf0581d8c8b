/*
 * Supplies guest-login user-detail data: a request object built by the injected UserService, plus
 * age, gender and education option keys from UserDetailsOptions. Each value is computed lazily on
 * its first read. userService must be injected before userDetails is first read, or the lateinit
 * access throws.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.app.Application
import android.content.Context
import com.quamelio.peak.app.model.user.details.SHRUserDetails
import core.modules.main.app.data.user.details.UserDetailsOptions
import core.modules.main.app.data.user.service.UserService
import core.modules.main.app.ui.BaseViewModel
import javax.inject.Inject

class GuestLoginUserDetailsViewModel(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var userService : UserService

    val userDetails: SHRUserDetails by lazy { userService.buildUserDetailsRequest() }

    val ageArrayKeys: List<Int> by lazy { UserDetailsOptions.getAgeKeys() }

    val genderKeys: Array<String> by lazy { UserDetailsOptions.getGenderKeys(application) }

    val educationKeys: Array<String> by lazy { UserDetailsOptions.getEducationKeys(application) }

    fun getLocalizedNames(context: Context): Array<String> = UserDetailsOptions.getLocalizedNames(context, false).toTypedArray()
}
