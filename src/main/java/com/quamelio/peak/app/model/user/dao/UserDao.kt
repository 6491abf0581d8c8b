/*
 * Stores the user in a local file named "shrUser", read and written through SHRUserDatatype. load
 * starts from a new User built with the two subscription use cases and replaces it with the stored
 * user when the file exists and reads without error. save writes the given user back. Datatype
 * errors in either direction are logged, not thrown.
 */
package com.quamelio.peak.app.model.user.dao

import android.content.Context

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO
import com.quamelio.peak.app.model.datatype.exception.DatatypeException
import com.quamelio.peak.app.model.user.datatype.SHRUserDatatype
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase
import com.quamelio.peak.domain.user.model.User

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class UserDao @Inject constructor(context: Context?,
                                  private val datatype: SHRUserDatatype,
                                  private val isActiveSubscriptionProUseCase: IsActiveSubscriptionProUseCase,
                                  private val getActiveSubscriptionExpirationDateUseCase: GetActiveSubscriptionExpirationDateUseCase) : SHRLocalFileDAO("shrUser", context) {

    fun load(): User {
        val startTime: Long = TimeUtils.currentTimeMillis()
        PeakLog.debug(TAG, null, "Start loading UserDao")
        var user = User(isActiveSubscriptionProUseCase, getActiveSubscriptionExpirationDateUseCase)
        if (isFileExists) {
            try {
                // On a read error the default User built above is kept, so load always returns a
                // user.
                user = readFile(datatype) as User
            } catch (e: DatatypeException) {
                PeakLog.debug(TAG, e, e.message)
            }

        }
        // The device country is set after reading, on whichever user is returned, replacing any
        // stored value with the current device's.
        user.deviceCountry = LocationUtils.getCountryCode(context)
        PeakLog.debug(TAG, null, "Finished loading, took " + (TimeUtils.currentTimeMillis() - startTime))
        return user
    }

    fun save(user: User?) {
        try {
            // A failed write is only logged, so the caller cannot tell that the file was not
            // updated.
            writeToFile(datatype, user)
        } catch (e: DatatypeException) {
            PeakLog.debug(TAG, e, e.message)
        }

    }

    companion object {
        const val TAG = "SHRUser"
    }
}
