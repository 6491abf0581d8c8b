/*
 * Supplies the age list for a picker and maps the chosen position back to an age.
 */
package com.quamelio.peak.app.ui.ftuev2.viewmodel

import android.app.Application
import android.content.Context

import com.quamelio.peak.app.model.user.details.SHRUserDetails
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider

import javax.inject.Inject

class UserAgeViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    userService: IUserService
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {
    /**
     * Built once when the view model is created and may be reassigned later.
     */
    var userDetails: SHRUserDetails = userService.buildUserDetailsRequest()

    fun buildAgeArray(context: Context): List<String> {
        return UserDetailsUtils.buildAgeArray(context, true)
    }

    /**
     * Positions 0 and 1 give 12 and 13; from position 2 onward, 4 is added, so position 2 gives 18
     * and ages 14 to 17 are skipped.
     */
    fun selectedAge(selectedItemPosition: Int): Int {
        var selectedIndex = selectedItemPosition

        if (selectedIndex > 1) {
            selectedIndex += 4
        }
        return selectedIndex + 12
    }
}
