/*
 * Saves and reads two guest-login source enums in the A/B test shared preferences, keeping each
 * under a fixed string key. Each getter turns the stored string back into its enum with `valueOf`,
 * falling back to an "unknown" constant name when nothing is stored.
 */
package com.quamelio.peak.app.model.abtesting

import android.content.Context
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.preferences.put
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import net.lorlanor.peakalytics.enums.SHRGuestLoginUserDetailsSource

@Suppress("unused")
object GuestLoginUtils {

    @JvmStatic
    fun saveGuestLoginRegistrationSource(context: Context, value: SHRGuestLoginRegistrationSource) {
        // Hands the `put` extension a pair built from the enum constant's name and the key.
        AppPreferences.getABTestPreferences(context).put(value.name to REGISTRATION_SOURCE_KEY)
    }

    @JvmStatic
    fun getGuestLoginRegistrationSource(context: Context): SHRGuestLoginRegistrationSource {
        val sharedPreferences = AppPreferences.getABTestPreferences(context)

        // `getString` returns the default when the key is absent, and `?:` covers a null result.
        // `valueOf` throws `IllegalArgumentException` if the string is not exactly a constant
        // name.
        return SHRGuestLoginRegistrationSource.valueOf(sharedPreferences.getString(REGISTRATION_SOURCE_KEY,
                registrationSourceDefaultValue) ?: registrationSourceDefaultValue)
    }

    @JvmStatic
    fun saveGuestLoginUserDetailsSource(context: Context, value: SHRGuestLoginUserDetailsSource) {
        AppPreferences.getABTestPreferences(context).put(value.name to USER_DETAILS_SOURCE_KEY)
    }

    @JvmStatic
    fun getGuestLoginUserDetailsSource(context: Context): SHRGuestLoginUserDetailsSource {
        val sharedPreferences = AppPreferences.getABTestPreferences(context)

        // Works the same way as the registration-source getter: it falls back to the default name
        // and throws if the string matches no constant.
        return SHRGuestLoginUserDetailsSource.valueOf(sharedPreferences.getString(USER_DETAILS_SOURCE_KEY,
                userDetailsSourceDefaultValue) ?: userDetailsSourceDefaultValue )
    }

    private const val REGISTRATION_SOURCE_KEY = "GuestLoginRegistrationSource"
    private const val USER_DETAILS_SOURCE_KEY = "GuestLoginUserDetailsSource"
    /**
     * Default strings, used in place of a stored value, that `valueOf` must resolve to constants
     * of their enums.
     */
    private val registrationSourceDefaultValue = "SHRGuestLoginSourceUnknown"
    private val userDetailsSourceDefaultValue = "SHRGuestLoginUserDetailsSourceUnknown"
}
