/*
 * Keeps one in-memory User, loaded from UserDao at construction, and serves it to the app. It
 * merges server responses into that user, tracks workouts and premium status, builds the details
 * request and clears stored data on logout. Construction tags crash logs and Adjust sessions with
 * the user's id when one is already stored. mergeUser copies the server's non-empty fields,
 * refreshes device country and currency, saves through the DAO, then sets the Zendesk identity.
 * upgradeToPremium scans billing modules and then calls setPremium, which only notifies analytics,
 * refreshes A/B providers and saves when the flag actually changes.
 */
package com.quamelio.peak.app.model.user.service

import android.content.Context
import android.content.SharedPreferences
import com.adjust.sdk.Adjust
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.billing.service.BillingStatusService
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.model.user.dao.UserDao
import com.quamelio.peak.app.model.user.details.SHRUserDetails
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.android.util.log.release.CrashlyticsLogger
import com.quamelio.peak.common.games.utils.Gender
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.session.Session
import com.quamelio.peak.domain.user.model.User
import io.branch.referral.Branch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.event.SHREventCancellationPossible
import toothpick.Lazy
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

/**
 * The injected supervisor scope runs background work started here, such as caching a billing
 * response on the io dispatcher.
 */
class SHRUserService @Inject constructor(
    private val context: Context,
    private val dao: UserDao,
    private val familyService: IFamilyService,
    private val billingStatusService: BillingStatusService,
    private val purchasesRepository: PurchasesRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    @Named("SupervisorCoroutineScopeForClass")
    private val coroutineScope: CoroutineScope
) : IUserService {

    /**
     * Field-injected after construction and resolved lazily. Callers go through safe calls, so
     * while this is null, analytics events and updates are silently skipped.
     */
    @Inject
    @JvmField
    var analyticsService: Lazy<IAnalyticsService>? = null

    /**
     * Used only by setPremium to refresh A/B test providers after a premium change.
     */
    @Inject
    @JvmField
    var testingDispatcher: Lazy<IABTestingDispatcher>? = null

    /**
     * Loaded once. Every method mutates this same instance, and getUser hands it out, so callers
     * see changes in place. Changes reach storage only when save runs.
     */
    private val user: User = dao.load()
    /**
     * Read only during init, for the two ids forwarded to Adjust.
     */
    private val prefs = context.getSharedPreferences("analytics_prefs", Context.MODE_PRIVATE)

    init {
        PeakLog.debug(
            TAG,
            message = "[step] s-1: init SHRUserService"
        )
        // Either id is null if it was never stored. It is then passed to Adjust as null.
        val app_instance_id = prefs.getString("app_instance_id", null)
        val ga4_session_id = prefs.getString("ga4_session_id", null)
        // Runs only for a user whose id was already persisted. A fresh user gets the crash-log
        // identifier later, from mergeUser.
        if (user.bbUid != null) {
            // The local copy is needed because bbUid is a mutable property of another class, so
            // Kotlin cannot smart-cast it after the null check.
            val bbuid = user.bbUid!!
            PeakLog.setIdentifier(CrashlyticsLogger.Identifier(bbuid))
            Adjust.addSessionCallbackParameter(
                "game_user_id",
                user.bbUid
            )
            Adjust.addSessionPartnerParameter("app_instance_id", app_instance_id)
            Adjust.addSessionPartnerParameter("ga4_session_id", ga4_session_id)
            PeakLog.debug(
                "Adjust",
                message = " Adjust.addSessionCallbackParameter BBUID  = " + user.bbUid
            )
        }
        PeakLog.debug(
            TAG,
            null,
            "Just retrieved user " + user.bbUid + " from DAO - User is PREMIUM : " + user.isPremium
        )
    }

    /**
     * Only flips the flag in memory. The flag is persisted by the next save.
     */
    override fun setDirty(isDirty: Boolean) {
        user.setIsDirty(isDirty)
    }

    /**
     * Steps run in this order: identity, then optional string fields, then flags and timestamps,
     * then values derived from the device locale, then save, then Zendesk. Fields guarded by
     * validForCopy keep their local value when the server sends null or "". Fields assigned
     * directly are overwritten even with null.
     */
    override fun mergeUser(suser: SharperUserResponse) {
        // Overwritten unconditionally, even with null. The crash-log identifier is only set when
        // the new id is non-null.
        user.bbUid = suser.id
        user.bbUid?.let {
            PeakLog.setIdentifier(CrashlyticsLogger.Identifier(it))
        }

        if (validForCopy(suser.fbUid)) {
            user.fbUid = suser.fbUid
        }
        if (validForCopy(suser.linemid)) {
            user.lineId = suser.linemid
        }
        if (validForCopy(suser.email)) {
            user.email = suser.email
        }
        if (validForCopy(suser.name)) {
            user.name = suser.name
        }
        if (validForCopy(suser.firstname)) {
            user.firstName = suser.firstname
        }
        if (validForCopy(suser.lastname)) {
            user.lastName = suser.lastname
        }
        if (validForCopy(suser.country)) {
            user.country = suser.country
        }
        if (validForCopy(suser.age)) {
            user.ageRange = suser.age
        }
        if (validForCopy(suser.gender)) {
            user.gender = suser.gender
        }
        PeakLog.debug(
            "AuthTag",
            message = "suser data - email: " + suser.email + ", bbuid: " + suser.id +
                ", passwordless: " + suser.isPasswordless + ", webUser: " + suser.isWebUser +
                ", serverTimestamp: " + suser.serverTime
        )

        // Each flag becomes true only when the server value equals 1. Any other value, such as 0
        // or 2, stores false.
        if (validForCopy(suser.isPasswordless.toString())) {
            user.isPasswordless = suser.isPasswordless == 1
        }
        if (validForCopy(suser.isWebUser.toString())) {
            user.isWebUser = suser.isWebUser == 1
        }
        if (validForCopy(suser.forcePasswordFlow.toString())) {
            user.forcePasswordFlow = suser.forcePasswordFlow == 1
        }
        // Only a positive, changed timestamp is taken. serverTimestampSavedAt records the local
        // clock at that moment. If 1000 arrives twice, the second merge leaves both fields
        // untouched.
        if (suser.serverTime > 0 && suser.serverTime != user.serverTimestamp) {
            user.serverTimestamp = suser.serverTime
            user.serverTimestampSavedAt = TimeUtils.currentTimeMillis()
        }
        PeakLog.debug(
            "AuthTag",
            message = "user data - email: " + user.email + ", bbuid: " + user.bbUid + ", passwordless: " + user.isPasswordless +
                ", webUser: " + user.isWebUser + ", forcePasswordFlow: " + user.forcePasswordFlow + ", serverTimestamp: " + user.serverTimestamp
        )
        // creationTime and created come from the same millis. A server value of 0 keeps the stored
        // date.
        if (suser.creationTime > 0) {
            user.creationTime = suser.creationTime
            user.created = Date(suser.creationTime)
        }
        user.setIsNew(suser.isNew)
        user.education = suser.education
        user.profession = suser.job
        // A merge can only set this flag to true. A server value of 0 never clears it.
        if (suser.isFTUECompleted > 0) {
            user.isFTUECompleted = true
        }
        user.userSource = suser.source
        // True only for source 8. Source 899, the ex-client, gives false.
        user.isAnagenixUser = suser.source == ANAGENIX_USER_SOURCE
        if (validForCopy(suser.publicName)) {
            user.publicName = suser.publicName
        }
        user.avatarId = suser.avatarId
        user.isFeedHidden = suser.feedHidden == 1
        user.setAllAbTests(suser.allABTests)
        // Dates are parsed as MM/dd/yyyy, so "03/15/1990" becomes 15 March 1990. SimpleDateFormat
        // is lenient by default, so "13/01/1990" rolls over into January 1991. A ParseException is
        // logged and leaves the previous doB unchanged.
        try {
            PeakLog.debug(
                TAG,
                null,
                "Merging user DoB : " + suser.dob
            )
            if (validForCopy(suser.dob)) {
                val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                user.doB = sdf.parse(suser.dob)
            }
        } catch (e: ParseException) {
            PeakLog.debug(
                TAG,
                null,
                "Error merging user DoB !!"
            )
        }
        // A non-empty server session replaces the stored one. Otherwise the stored session is
        // kept.
        if (validForCopy(suser.session)) {
            user.session = Session(suser.session)
        }
        // A warning is logged only when neither the server nor the stored user has a session. The
        // merge still continues.
        if (user.session == null) {
            val errorMessage =
                "User session sent by server was null, for bbuid: " + user.bbUid + " (session received: " + suser.session + ")"
            PeakLog.warning(
                TAG,
                RuntimeException(errorMessage),
                null
            )
        }
        // The count can only grow. With 12 stored locally and 10 from the server, it stays at 12.
        if (suser.nbWorkoutDone > user.nbWorkoutDone) {
            user.nbWorkoutDone = suser.nbWorkoutDone
        }
        user.isSocial = suser.social == 1
        // Each of the next three updates happens only for a non-empty, changed value, and each one
        // marks the user dirty.
        val countryCode = LocationUtils.getCountryCode(context)
        if (validForCopy(countryCode) && user.deviceCountry != countryCode) {
            user.deviceCountry = countryCode
            setDirty(true)
        }
        if (validForCopy(LocationUtils.storeCurrencyCode) && user.currencyCode != LocationUtils.storeCurrencyCode) {
            user.currencyCode = LocationUtils.storeCurrencyCode
            setDirty(true)
        }
        // Runs after the device-country update, so it copies the fresh value. A move from "FR" to
        // "DE" sets both deviceCountry and storeCountry to "DE".
        if (validForCopy(user.deviceCountry) && user.storeCountry != user.deviceCountry) {
            user.storeCountry = user.deviceCountry
            setDirty(true)
        }
        PeakLog.debug(
            TAG,
            null,
            "Before save - dob : " + user.doB
        )
        // Persists every change above, including the dirty flag. The Zendesk identity is then
        // built from the merged name and email.
        save()
        setZendeskIdentity()
    }

    /**
     * Name and email are added only when non-empty. An identity is still set when both are
     * missing.
     */
    private fun setZendeskIdentity() {
        val builder: AnonymousIdentity.Builder = AnonymousIdentity.Builder()
        if (user.firstName != null && !user.firstName!!.isEmpty()) {
            builder.withNameIdentifier(user.firstName!!)
        }
        if (user.email != null && user.email.length > 0) {
            builder.withEmailIdentifier(user.email)
        }
        Zendesk.INSTANCE.setIdentity(builder.build())
    }

    /**
     * Rejects only null and "". A whitespace-only string such as " " passes and gets copied.
     */
    private fun validForCopy(value: String?): Boolean {
        return value != null && value.isNotEmpty()
    }

    override fun getUser(): User {
        return user
    }

    /**
     * Matching is case-insensitive, so "MALE" maps to MALE. Null or any other text gives UNKNOWN.
     */
    override fun getUserGender(): Gender {
        var gender = Gender.UNKNOWN
        if (user.gender != null) {
            if (user.gender.equals("male", ignoreCase = true)) {
                gender = Gender.MALE
            } else if (user.gender.equals("female", ignoreCase = true)) {
                gender = Gender.FEMALE
            }
        }
        return gender
    }

    /**
     * Falls back to group A when no date of birth is known. Otherwise fromDate decides, and `!!`
     * throws a NullPointerException if it returns null.
     */
    override fun getUserAgeGroup(): SHRAgeGroup {
        PeakLog.debug(
            TAG,
            null,
            "Get user age group"
        )
        if (user.doB == null) {
            PeakLog.debug(
                TAG,
                null,
                "user dob is null !"
            )
            return SHRAgeGroup.SHRStatAgeGroup_A
        }
        return SHRAgeGroup.fromDate(user.doB)!!
    }

    /**
     * Saves right away, so every completed workout is persisted individually.
     */
    override fun addWorkoutDone() {
        user.nbWorkoutDone = user.nbWorkoutDone + 1
        save()
    }

    override fun updateNbFixedWorkoutSeen(nbFixedWorkoutSeen: Int) {
        user.nbFixedWorkoutSeen = nbFixedWorkoutSeen
        save()
    }

    /**
     * Steps run in order: store the retry status, cache the response, request family members, read
     * the Peak module's subscription, then decide premium.
     */
    override fun upgradeToPremium(response: UserModuleBillingResponse) {
        billingStatusService.storeUserBillingRetryStatus(response)

        // The cache write runs asynchronously. The rest of this method does not wait for it.
        coroutineScope.launch(coroutineDispatcherProvider.io) {
            purchasesRepository.cacheBillingResponse(response)
        }

        familyService.requestFamilyMembers(null)
        var pro = false
        // Only modules named BILLING_PEAK_MODULE_NAME with a subscription count. If several match,
        // expiration ends up with the last one's endTime, and pro is true if any of them is pro.
        for (module in response.modules) {
            when (module.name) {
                BILLING_PEAK_MODULE_NAME -> if (module.subscription != null) {
                    val subscription = module.subscription
                    PeakLog.debug(
                        TAG,
                        null,
                        "Upgrading user to premiuem with pro: " + subscription.pro + " & endDate : " + subscription.endTime
                    )
                    user.expiration = subscription.endTime
                    // Clears cancellation state once a later end time arrives. With a recorded
                    // cancelled end of 1000 and a new endTime of 2000, the event is sent,
                    // cancelability is taken from the sku, and the recorded end resets to 0. Once
                    // it is 0, any positive endTime triggers this again.
                    if (subscription.endTime > user.subCancelledEndTimestamp && subscription.sku != null) {
                        analyticsService?.get()
                            ?.sendEvent(SHREventCancellationPossible())
                        user.isSubCancelable = subscription.sku.cancelable
                        user.subCancelledEndTimestamp = 0L
                    }
                    if (subscription.pro) {
                        pro = true
                    }
                }
            }
        }
        // Premium needs both a pro subscription and no billing retry period for this response's
        // bbuid.
        val userInRetryPeriod = billingStatusService.isUserInRetryPeriod(response.bbuid)
        setPremium(pro && !userInRetryPeriod)
    }

    /**
     * Does nothing when the value is unchanged: no analytics update, no A/B refresh, no save.
     */
    override fun setPremium(premium: Boolean) {
        if (premium != user.isPremium) {
            user.isPremium = premium
            PeakLog.debug(
                TAG,
                message = "Update Analytics service! $user"
            )
            analyticsService?.get()?.update(user)
            testingDispatcher?.get()?.refreshABTestProviders(context)
            save()
        }
    }

    override fun getPremium(): Boolean {
        return user.isPremium
    }

    override fun shouldDisplayProOnlyGamesSeparately(): Boolean {
        return !user.isPremium
    }

    /**
     * Writes the whole user object through the DAO.
     */
    override fun save() {
        dao.save(user)
    }

    /**
     * Country and storeCountry both come from the current location, not from the stored user.
     * Currency falls back to the locale's currency when the store currency is unknown. DoB is
     * formatted only when it is set.
     */
    override fun buildUserDetailsRequest(): SHRUserDetails {
        val userDetails = SHRUserDetails()
        userDetails.name = user.firstName
        userDetails.lastName = user.lastName
        userDetails.job = user.profession
        userDetails.gender = user.gender
        userDetails.education = user.education
        if (user.doB != null) {
            userDetails.DoB = UserDetailsUtils.getDoBFormatter().format(user.doB)
        }
        userDetails.skills = user.skills
        userDetails.country = LocationUtils.getCountryCode(context)
        userDetails.lang = LocationUtils.getDefaultLocale().language
        userDetails.storeCountry = LocationUtils.getCountryCode(context)
        val storeCurrencyCode = LocationUtils.storeCurrencyCode
        userDetails.currencyCode =
            if (storeCurrencyCode != null) storeCurrencyCode else LocationUtils.getCurrency(
                context
            )
                .currencyCode
        userDetails.publicName = user.publicName
        userDetails.avatarId = user.avatarId
        userDetails.adjustId = Adjust.getAdid()
        userDetails.firebaseAppInstanceId = SHRFirebaseApp.firebaseAppInstanceId
        userDetails.currentABTests = SHRFirebaseApp.getCurrentAbTests()
        userDetails.feedHidden = user.isFeedHidden
        return userDetails
    }

    /**
     * Not saved here. The code reaches storage with the next save call.
     */
    override fun setReferralCode(referralCode: String) {
        user.referralCode = referralCode
    }

    /**
     * Uses the context passed in, not the injected one.
     */
    override fun getUserPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(USER_LOCAL_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getUserPreferencesEditor(context: Context): SharedPreferences.Editor {
        return getUserPreferences(context).edit()
    }

    /**
     * Deletes the stored user file, then clears preferences synchronously with commit. A failed
     * clear only logs a warning and logout goes on. Finally it drops the crash-log identifier and
     * logs out of Branch.
     */
    fun handleLogout() {
        PeakLog.debug("peak_logout", null, "SHRUserService")
        dao.deleteFile()
        if (!getUserPreferencesEditor(context).clear().commit()) {
            PeakLog.warning(
                TAG,
                RuntimeException("Could not clear user service prefs on logout"),
                null
            )
        }
        PeakLog.removeIdentifier()
        Branch.getAutoInstance(context.applicationContext).logout()
    }

    /**
     * Counts whole day ids, so a user created on day id 100 and checked on day id 107 gets 7.
     */
    override fun getDaysSinceRegistration(): Int {
        return TimeUtils.getTodayId() - TimeUtils.getDayId(user.created.time)
    }

    companion object {
        /**
         * Maps numeric user sources to labels. It has no entry for REGULAR_USER_SOURCE (0), and
         * 899 matches EX_ANAGENIX_USER_SOURCE.
         */
        val USER_SOURCE_MAP: Map<Int, String> = mapOf(
            1 to "client alpha",
            2 to "client bravo",
            3 to "client charlie",
            4 to "client delta",
            5 to "client echo",
            51 to "client echo 1",
            52 to "client echo 2",
            53 to "client echo 3",
            54 to "client echo 4",
            55 to "client echo 5",
            56 to "client echo 6",
            57 to "client echo 7",
            58 to "client echo 8",
            59 to "client echo 9",
            60 to "client echo 10",
            61 to "client echo 11",
            62 to "client echo 12",
            63 to "client echo 13",
            64 to "client echo 14",
            65 to "client echo 15",
            66 to "client echo 16",
            67 to "client echo 17",
            6 to "client foxtrot",
            7 to "client golf",
            8 to "client hotel",
            899 to "ex-client hotel"
        )
        private const val TAG = "SHRUserService"
        /**
         * Compared against each billing module's name in upgradeToPremium.
         */
        private const val BILLING_PEAK_MODULE_NAME = "com.quamelio.module.peak.PeakModule"
        const val REGULAR_USER_SOURCE = 0
        const val EX_ANAGENIX_USER_SOURCE = 899
        const val ANAGENIX_USER_SOURCE = 8
        const val REGULAR_USER_SOURCE_TEXT = "regular user"

        /**
         * XML file storing the user's service preferences
         */
        private const val USER_LOCAL_PREFERENCES = "PeakUserPreferences"
    }
}
