/*
 * Checks SHRProProfileItem's subtitle and layout for three users built here: none, one whose
 * expiry is ten years away, and one whose expiry is one year away. The user service is a
 * reflection Proxy that returns the given user from getUser and defaults from every other method,
 * so no injection or backend is needed. The expected date text is built with the same default date
 * format and the account_billing_pro_subtitle string.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.domain.user.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The profile's Pro row: no user shows nothing, an expiry past five years shows lifetime, else the date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SHRProProfileItemTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Answers getUser with the given user, boolean methods with false, other non-void primitive
     * methods with the Int 0, and everything else, void included, with null.
     */
    private fun serviceWith(user: User?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUserService::class.java)) { _, method, _ ->
        when {
            method.name == "getUser" -> user
            method.returnType == java.lang.Boolean.TYPE -> false
            method.returnType.isPrimitive && method.returnType != Void.TYPE -> 0
            else -> null
        }
    } as IUserService

    private fun userExpiringInYears(years: Int) = User(null, null).apply {
        // Expiry is now plus the given number of years, in milliseconds; the ten-year case expects
        // the lifetime text and the one-year case a date.
        expiration = Calendar.getInstance().apply { add(Calendar.YEAR, years) }.timeInMillis
    }

    @Test
    fun subtitleFollowsTheExpiry() {
        // With no user the subtitle is empty.
        assertEquals("", SHRProProfileItem(context, serviceWith(null)).subtitle)
        assertEquals(context.getString(R.string.pro_plans_lifetime), SHRProProfileItem(context, serviceWith(userExpiringInYears(10))).subtitle)
        val oneYear = userExpiringInYears(1)
        assertEquals(
            context.getString(R.string.account_billing_pro_subtitle, SimpleDateFormat.getDateInstance().format(Date(oneYear.expiration))),
            SHRProProfileItem(context, serviceWith(oneYear)).subtitle
        )
        // The layout is the Pro banner when there is no user.
        assertEquals(R.layout.pro_profile_banner, SHRProProfileItem(context, serviceWith(null)).layoutResId)
    }
}
