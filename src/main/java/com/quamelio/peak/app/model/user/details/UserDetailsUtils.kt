/*
 * Helpers for the profile form build age dropdown labels and their numeric keys, turn a dropdown
 * position into a January 1 birth date, compute an age from a birth date, load the gender and
 * education arrays, and pick an advertising or device identifier. The age list holds an under-13
 * entry followed by 18 through 85, optionally preceded by an empty entry. formatDOB assumes that
 * same layout when it maps positions back to ages. The age checks treat 13 as the minimum and 13
 * to 15 as needing consent.
 */
package com.quamelio.peak.app.model.user.details

import android.content.Context
import android.provider.Settings
import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.utils.ResUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserDetailsUtils {

    /**
     * Key for the not-set dropdown entry, which is always placed before every real age key.
     */
    const val EMPTY_AGE_VALUE = -1

    private const val MAX_REQUIRED_AGE_CONSENT = 15
    const val AGE_DROPDOWN_START = 18
    /**
     * Count of ages skipped between the under-13 entry and 18, namely 14 through 17; formatDOB
     * adds it to jump over that gap.
     */
    const val EXTRA_AGE_COVERED_IN_UNDER13 = 4
    const val MAX_AGE_VALUE = 85

    const val MIN_REQUIRED_AGE_VALUE = 13
    const val UNDERAGE_VALUE = 13

    private fun getAgeSpinnerEmptyValue(applicationContext: Context): String {
        return applicationContext.getString(R.string.user_details_field_not_set_label)
    }

    fun getAgeSpinnerUnderageValue(applicationContext: Context): String {
        return ResUtils.getStringResource(applicationContext, R.string.under_13)
    }

    @JvmStatic
    fun getDoBFormatter(): SimpleDateFormat {
        return SimpleDateFormat("MM/dd/yyyy", Locale.US)
    }

    suspend fun getAdId(context: Context?): String {
        val playAdId = getPlayAdId(context)

        // An empty or failed Play id falls back to ANDROID_ID, which becomes an empty string when
        // the system returns null.
        return if (playAdId.isNullOrEmpty()) {
            getAndroidId(context)
        } else {
            playAdId
        }
    }

    private suspend fun getPlayAdId(context: Context?): String? {
        return withContext(Dispatchers.IO) {
            try {
                // Any exception here, including one from a null context, yields null and so leads
                // to the fallback.
                AdvertisingIdClient.getAdvertisingIdInfo(context!!).id
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun getAndroidId(context: Context?): String {
        // Unlike the Play lookup, a null context is not caught here, so callers must pass a
        // non-null context.
        return Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun buildAgeArray(context: Context, withEmptyOption: Boolean = true): List<String> {
        val keys = buildAgeArrayKeys(withEmptyOption)
        return keys.map {
            when (it) {
                EMPTY_AGE_VALUE -> getAgeSpinnerEmptyValue(context)
                UNDERAGE_VALUE -> getAgeSpinnerUnderageValue(context)
                // The final key, 85, is shown as "85+"; every other real age prints as a plain
                // number.
                keys.last() -> "$it+"
                else -> it.toString()
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun buildAgeArrayKeys(withEmptyOption: Boolean = false): MutableList<Int> {
        // Produces 13 followed by 18..85, which is 69 keys, or 70 keys when -1 is inserted at the
        // front.
        return mutableListOf(UNDERAGE_VALUE).apply {
            addAll(AGE_DROPDOWN_START..MAX_AGE_VALUE)
            if (withEmptyOption) {
                add(0, EMPTY_AGE_VALUE)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun formatDOB(selectedItemPosition: Int, withEmptyOption: Boolean = false): String {
        // Positions after the under-13 entry skip the 14-17 gap. Without the empty option,
        // position 0 gives 0+13 = 13, position 1 gives 1+13+4 = 18, and position 68 gives 85. With
        // the empty option everything shifts by one, so position 2 gives 2+13+4-1 = 18.
        val positionCorrection = if (selectedItemPosition > (if (withEmptyOption) 1 else 0)) {
            EXTRA_AGE_COVERED_IN_UNDER13
        } else {
            0
        }

        val age = selectedItemPosition + UNDERAGE_VALUE + positionCorrection - if (withEmptyOption) 1 else 0

        // The birth date is January 1 of the current year minus the age, so an age of 18 formats
        // as 01/01 of the year eighteen before the current one.
        val dateOfBirth = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - age)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        return getDoBFormatter().format(dateOfBirth.time)
    }

    @JvmStatic
    fun getAge(dateOfBirth: Date?): Int {
        // A null or future birth date yields 0.
        if (dateOfBirth == null) {
            return 0
        }

        val today = Calendar.getInstance()
        val dob = Calendar.getInstance()
        dob.time = dateOfBirth
        if (dob.after(today)) {
            return 0
        }

        // Starts from the difference in years and subtracts one when this year's birthday has not
        // yet come.
        var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        // The first test lowers the age when the birth day-of-year is more than three days past
        // today's or the birth month is later. The second test covers a later day within the same
        // month. For example, someone born in May gets one year less while today is in March.
        if (dob[Calendar.DAY_OF_YEAR] - today[Calendar.DAY_OF_YEAR] > 3 || dob.get(Calendar.MONTH) > today.get(
                Calendar.MONTH
            )
        ) {
            age--
        } else if (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dob.get(Calendar.DAY_OF_MONTH) > today.get(
                Calendar.DAY_OF_MONTH
            )
        ) {
            age--
        }

        return age
    }

    @JvmStatic
    fun getGenderArray(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.genders_array_no_hint)
    }

    @JvmStatic
    fun getGenderKeys(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.genders_array_keys)
    }

    @JvmStatic
    fun getEducationArray(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.educations_array_no_hint)
    }

    @JvmStatic
    fun getEducationKeys(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.educations_array_keys)
    }

    @JvmStatic
    fun doesAgeMeetRequirements(age: Int): Boolean {
        // Age 13 passes; 12 and below fail.
        return age >= MIN_REQUIRED_AGE_VALUE
    }

    @JvmStatic
    fun doesAgeRequiresConsent(age: Int): Boolean {
        // True only for 13, 14 and 15, since the range is inclusive at both ends.
        return age in MIN_REQUIRED_AGE_VALUE..MAX_REQUIRED_AGE_CONSENT
    }
}
