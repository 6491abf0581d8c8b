/*
 * Supplies data for a user-details form: a details request built from the user service, lazily
 * loaded key lists for age, gender and education, age labels, and the list position of the user's
 * current age.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.app.Application
import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.details.SHRUserDetails
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import javax.inject.Inject

class UserDetailsViewModel @Inject constructor(
  application: Application,
  coroutineDispatcherProvider: CoroutineDispatcherProvider,
  private val userService: IUserService
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    /**
     * Built once when the view model is created; it is a var, so callers can replace it.
     */
    var userDetails: SHRUserDetails = userService.buildUserDetailsRequest()

    /**
     * Computed on first access and then cached. Both this and buildAgeArray pass false, so the
     * keys and labels are built with the same flag.
     */
    val ageArrayKeys: List<Int> by lazy {
        UserDetailsUtils.buildAgeArrayKeys(false)
    }

    val genderKeys: Array<String> by lazy {
        application.resources.getStringArray(R.array.genders_array_keys)
    }

    fun buildAgeArray(context: Context): Array<String> {
        return UserDetailsUtils.buildAgeArray(context, false).toTypedArray()
    }

    // The age list starts at 13, so the index is the age offset by 13
    fun getSelectedAgeIndex(): Int? =
        userService.user.doB?.let {
            // For example, a user aged 25 gives index 12. The result is null without a date of
            // birth, and negative for ages under 13.
            UserDetailsUtils.getAge(it) - 13
        }

    val educationKeys: Array<String> by lazy {
        application.resources.getStringArray(R.array.educations_array_keys)
    }
}
