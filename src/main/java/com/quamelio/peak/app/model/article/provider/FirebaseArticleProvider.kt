/*
 * Chooses which content cards and in-app message to show. It reads JSON lists from Firebase Remote
 * Config, parses them with Gson and returns the first entry that passes every filter. Each getter
 * re-reads its config string and scans entries in config order, checking three things: the date
 * window, the pro-user flag against the user's premium status, and the registration-age bounds.
 * Content cards become Article objects whose display and tap callbacks are bound to this
 * provider's logging methods. In-app messages become IAMArticle objects. No results are cached, so
 * each call re-evaluates both the config and the user.
 */
package com.quamelio.peak.app.model.article.provider

import com.quamelio.peak.app.model.article.Article
import com.quamelio.peak.app.model.article.IAMArticle
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.games.utils.time.DayUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The injected user service supplies premium status and registration age; Remote Config is reached
 * through the app-wide singleton instead.
 */
class FirebaseArticleProvider @Inject constructor(
    private val userService: IUserService
) : ArticleProvider {
    companion object {
        const val TAG = "FirebaseArticleProvider" // Define a constant for the log tag

        const val EXTRA_KEY_POSITION = "position"
        const val EXTRA_VALUE_ABOVE_DAILY_WORKOUT = "above_daily_workout"
        const val EXTRA_VALUE_BELOW_DAILY_WORKOUT = "below_daily_workout"
        const val CAMPAIGN_NAME_KEY = "campaignName"
        const val ARTICLE_URI_KEY = "articleUrl"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val OFFER_TAG = "offerTag"
    }


    /**
     * Remote Config keys holding JSON arrays; the primary key feeds getMainArticle and the
     * secondary key feeds getSecondArticle.
     */
    private val primaryContentCardConfigKey = "android_primary_content_card"
    private val secondaryContentCardConfigKey = "android_secondary_content_card"
    private val inAppMessagesConfigKey = "android_in_app_message_config" // Config key for IAMs

    /**
     * The second argument only labels log lines; both slots get identical filtering.
     */
    override fun getMainArticle(): Article? {
        return getValidArticleFromConfig(primaryContentCardConfigKey, "Main")
    }

    override fun getSecondArticle(): Article? {
        return getValidArticleFromConfig(secondaryContentCardConfigKey, "Secondary")
    }

    /**
     * Returns the first in-app message entry that is inside its date window, matches the user's
     * premium status and passes the registration-age bounds, or null if none does.
     */
    override fun getIAMArticle(): IAMArticle? {
        PeakLog.debug("PeakIAM", message = "Fetching IAM Article!")
        val iamConfigJson = SHRFirebaseApp.getInstance().remoteConfig.getString(inAppMessagesConfigKey)
        val iamDataList = parseInAppMessages(iamConfigJson)

        // A null list from failed parsing and an empty list are handled the same way.
        if (iamDataList.isNullOrEmpty()) {
            PeakLog.debug("PeakIAM", message = "No IAM Articles found in Remote Config!")
            return null
        }

        var validIAMData: FirebaseInAppMessageData? = null
        // Read once before the loop, so every entry is judged against the same registration age.
        val daysSinceRegistration = userService.getDaysSinceRegistration()
        for (iamData in iamDataList) {
            val startDate = iamData.startDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }
            val endDate = iamData.endDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }
            // A missing user counts as non-premium.
            val isUserValid = userService.getUser()?.isPremium ?: false
            val forUsers = iamData.isForProUsers
            // A null flag targets everyone; true targets only premium users and false only
            // non-premium ones.
            val isValidForUser = forUsers == null || forUsers == isUserValid
            // Registration age filter
            val isValidAgeConfig = isValidRegistrationAgeConfig(iamData.minDaysSinceRegistration, iamData.maxDaysSinceRegistration)
            // A malformed bound pair, such as a negative value or min above max, rejects the entry
            // outright rather than being ignored.
            val isValidAge = isValidAgeConfig && checkRegistrationAgeFilter(iamData.minDaysSinceRegistration, iamData.maxDaysSinceRegistration, daysSinceRegistration)
            // An entry with neither a start nor an end date never passes, because
            // isCurrentTimeInRange returns false for that case.
            val isValid = isCurrentTimeInRange(startDate, endDate) && isValidForUser && isValidAge
            PeakLog.debug("PeakIAM", message = "IAM ${iamData.articleUrl} - Valid: $isValid")
            if (isValid) {
                validIAMData = iamData
                break // Select the first valid IAM
            }
        }

        if (validIAMData != null) {
            // The loop's parsed dates are out of scope here, so the selected entry's strings are
            // parsed again; blank strings give null dates.
            val startDate = validIAMData.startDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }
            val endDate = validIAMData.endDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }

            PeakLog.debug("PeakIAM", message = "Selected IAM Article - imageUrl: ${validIAMData.imageUrl}, Article URL: ${validIAMData.articleUrl}")
            return IAMArticle(
                imageUrl = validIAMData.imageUrl,
                articleUrl = validIAMData.articleUrl,
                gapBetweenIAMsInMinutes = validIAMData.gapBetweenIAMsInMinutes,
                iamCountPerDay = validIAMData.iamCountPerDay,
                isForProUsers=validIAMData.isForProUsers,
                startDate = startDate,
                endDate = endDate,
                campaignName= validIAMData.campaignName,
                offerTag = validIAMData.offerTag
            )
        } else {
            return null
        }
    }


    /**
     * Shared scan for both content-card slots, returning the first entry that passes the date,
     * audience and registration-age checks, converted by getArticle.
     */
    private fun getValidArticleFromConfig(configKey: String, articleType: String): Article? {
        PeakLog.debug(TAG, message = "Fetching $articleType Article!")
        val contentCardConfigJson = SHRFirebaseApp.getInstance().remoteConfig.getString(configKey)
        val contentCardDataList = parseContentCards(contentCardConfigJson)

        if (contentCardDataList.isNullOrEmpty()) {
            PeakLog.debug(TAG, message = "No $articleType Articles found in Remote Config!")
            return null
        }

        var validContentCardData: FirebaseContentCardData? = null
        // Fetched once per call, while the user lookup below repeats for each entry.
        val daysSinceRegistration = userService.getDaysSinceRegistration()
        for (contentCardData in contentCardDataList) {
            val startDate = contentCardData.startDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }
            val endDate = contentCardData.endDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }
            val isPremiumUser = userService.getUser()?.isPremium ?: false
            val isForProUsers = contentCardData.isForProUsers
            // For example, an entry with isForProUsers false is shown only when the user is
            // non-premium or absent.
            val isValidForCurrentUser = isForProUsers == null || isForProUsers == isPremiumUser
            // Registration age filter
            val isValidAgeConfig = isValidRegistrationAgeConfig(contentCardData.minDaysSinceRegistration, contentCardData.maxDaysSinceRegistration)
            val isValidAge = isValidAgeConfig && checkRegistrationAgeFilter(contentCardData.minDaysSinceRegistration, contentCardData.maxDaysSinceRegistration, daysSinceRegistration)
            // The date check runs first for every scanned entry, so its window is logged even when
            // later checks fail.
            val isValid = isCurrentTimeInRange(startDate, endDate) && isValidForCurrentUser && isValidAge
            PeakLog.debug(TAG, message = "$articleType Content Card ${contentCardData.articleUrl} - Valid: $isValid")
            if (isValid) {
                validContentCardData = contentCardData
                break // Use the first valid Content Card
            }
        }

       // No valid entry yields null, just like an empty or unparseable list.
       return validContentCardData?.let { getArticle(it) }
    }

    private fun getArticle(contentCardData: FirebaseContentCardData): Article {
        val startDate = contentCardData.startDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }
        val endDate = contentCardData.endDate?.takeIf { it.isNotEmpty() }?.let { DayUtils.getCalendar(it, "yyyy-MM-dd") }

        PeakLog.debug(TAG, message="Creating Article: ${contentCardData.title}")
        // The callbacks are bound references, so invoking them later runs this provider instance's
        // logging methods.
        return Article(
            imageUrl = contentCardData.imageUrl,
            imageRatio = contentCardData.imageRatio,
            title = contentCardData.title,
            description = contentCardData.description,
            articleUrl = contentCardData.articleUrl,
            openArticleInApp = contentCardData.openArticleInApp,
            logDisplayed = this::logImpression,
            logTapped = this::logClick,
            startDate = startDate,
            endDate = endDate,
            campaignName = contentCardData.campaignName,
            offerTag = contentCardData.offerTag,
            isForProUsers = contentCardData.isForProUsers,
        )
    }

    /**
     * Both callbacks only write a debug log and report success by returning true.
     */
    fun logImpression(): Boolean = run {
        PeakLog.debug(TAG, message = "Impression logged")
        true
    }

    fun logClick(): Boolean = run {
        PeakLog.debug(TAG, message = "Click logged")
        true
    }

    /**
     * The TypeToken preserves the generic list element type for Gson. Any exception during parsing
     * is logged and becomes null, which callers treat like an empty list.
     */
    fun parseContentCards(jsonString: String): List<FirebaseContentCardData>? {
        return try {
            val gson = Gson()
            val listType = object : TypeToken<List<FirebaseContentCardData>>() {}.type
            gson.fromJson(jsonString, listType)
        } catch (e: Exception) {
            PeakLog.debug(TAG, message = "Error parsing Content Card JSON: ${e.message}")
            null
        }
    }

    /**
     * Same decoding as parseContentCards, for the in-app message entry type.
     */
    fun parseInAppMessages(jsonString: String): List<FirebaseInAppMessageData>? {
        return try {
            val gson = Gson()
            val listType = object : TypeToken<List<FirebaseInAppMessageData>>() {}.type
            gson.fromJson(jsonString, listType)
        } catch (e: Exception) {
            PeakLog.debug(TAG, message = "Error parsing IAM JSON: ${e.message}")
            null
        }
    }

    // Helper for config validation
    fun isValidRegistrationAgeConfig(min: Int?, max: Int?): Boolean {
        // Null bounds are allowed. A negative bound, or min above max, invalidates the entry: for
        // example, min 10 with max 5 returns false.
        if (min != null && min < 0) {
            PeakLog.debug("FirebaseArticleProvider", message = "Invalid registration age config: min is negative ($min). Skipping entry.")
            return false
        }
        if (max != null && max < 0) {
            PeakLog.debug("FirebaseArticleProvider", message = "Invalid registration age config: max is negative ($max). Skipping entry.")
            return false
        }
        if (min != null && max != null && min > max) {
            PeakLog.debug("FirebaseArticleProvider", message = "Invalid registration age config: min ($min) > max ($max). Skipping entry.")
            return false
        }
        return true
    }

    // Checks the days since registration against the optional bounds
    fun checkRegistrationAgeFilter(min: Int?, max: Int?, daysSince: Int): Boolean {
        // Both bounds are inclusive: min 3 with max 10 accepts 3 through 10 days, so 2 or 11 fail.
        if (min == null && max == null) return true
        val minOk = min == null || daysSince >= min
        val maxOk = max == null || daysSince <= max
        return minOk && maxOk
    }
    /**
     * Inclusive window check against the device clock. A missing start leaves the window open into
     * the past and a missing end leaves it open forever, but at least one bound must exist.
     */
    private fun isCurrentTimeInRange(startDate: Calendar?, endDate: Calendar?): Boolean {
        // If both startDate and endDate are null, return false
        if (startDate == null && endDate == null) {
            return false
        }
        // Moves the end to the last millisecond of its day, so an end date of day D stays valid
        // until 23:59:59.999 on D. This modifies the passed Calendar in place.
        endDate?.let {
            it.set(Calendar.HOUR_OF_DAY, 23)
            it.set(Calendar.MINUTE, 59)
            it.set(Calendar.SECOND, 59)
            it.set(Calendar.MILLISECOND, 999)
        }

        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // Default-locale formatting feeds only the debug logs below and does not affect the
        // comparison.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        // Format dates for logging
        val formattedStartDate = startDate?.time?.let { sdf.format(it) } ?: "null"
        val formattedEndDate = endDate?.time?.let { sdf.format(it) } ?: "null"
        val formattedCurrentTime = sdf.format(currentTimeMillis)

        PeakLog.debug(
            "isCurrentTimeInRange",
            message = "startDate: $formattedStartDate"
        )
        PeakLog.debug(
            "isCurrentTimeInRange",
            message = "endDate: $formattedEndDate"
        )
        PeakLog.debug(
            "isCurrentTimeInRange",
            message = "currentTime: $formattedCurrentTime"
        )

        // Use Long.MIN_VALUE if startDate is null, so it's always before currentTimeMillis
        val startTimeMillis = startDate?.timeInMillis ?: Long.MIN_VALUE

        // Use Long.MAX_VALUE if endDate is null, so it's always after currentTimeMillis
        val endTimeMillis = endDate?.timeInMillis ?: Long.MAX_VALUE

        // Both comparisons are inclusive, so a start equal to the current millisecond already
        // counts.
        return startTimeMillis <= currentTimeMillis && endTimeMillis >= currentTimeMillis
    }
}
