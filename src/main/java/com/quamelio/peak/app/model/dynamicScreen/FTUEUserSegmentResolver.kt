package com.quamelio.peak.app.model.dynamicScreen

import android.content.Context
import android.content.SharedPreferences
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.common.util.log.PeakLog

/**
 * Segment state lives in SharedPreferences, so it persists across process restarts and is resolved
 * once per install, not per session.
 */
object FTUEUserSegmentResolver {
    private const val TAG = "FTUEUserSegmentResolver"
    private const val PREFS_NAME = "ftue_user_segment"
    private const val KEY_CAMPAIGN_SOURCE = "adjust_campaign_source"
    private const val KEY_ATTRIBUTION_RESOLVED = "adjust_attribution_resolved"

    // Adjust attribution snapshot keys (populated when callback fires)
    private const val KEY_NETWORK = "adjust_network"
    private const val KEY_CAMPAIGN = "adjust_campaign"
    private const val KEY_ADGROUP = "adjust_adgroup"
    private const val KEY_CREATIVE = "adjust_creative"
    private const val KEY_TRACKER_TOKEN = "adjust_tracker_token"
    private const val KEY_TRACKER_NAME = "adjust_tracker_name"
    private const val KEY_CLICK_LABEL = "adjust_click_label"
    private const val KEY_COST_TYPE = "adjust_cost_type"
    private const val KEY_COST_AMOUNT = "adjust_cost_amount"
    private const val KEY_COST_CURRENCY = "adjust_cost_currency"
    private const val KEY_ADID = "adjust_adid"
    private const val KEY_CAPTURED_AT = "adjust_captured_at"
    private const val KEY_CAPTURED_SOURCE = "adjust_captured_source"

    private const val ORGANIC_NETWORK = "Organic"

    /**
     * Stays null until init runs. Until then every write is dropped and every read returns its
     * default (null, false or 0).
     */
    private var prefs: SharedPreferences? = null
    private var analyticsLogger: FirebaseAnalyticsLogger? = null

    fun init(context: Context, analyticsLogger: FirebaseAnalyticsLogger? = null) {
        // Uses the application context so this process-wide object never holds on to an Activity.
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        this.analyticsLogger = analyticsLogger
    }

    /**
     * Stores the campaign source (empty when organic) and marks attribution as resolved.
     */
    fun storeCampaignSource(campaignSource: String?) {
        PeakLog.debug(TAG, null, "storeCampaignSource: $campaignSource")
        // An organic result is stored as an empty string, which the campaignSource getter turns
        // back into null. The resolved flag is set either way, so organic and unresolved can be
        // told apart.
        prefs?.edit()
            ?.putString(KEY_CAMPAIGN_SOURCE, campaignSource ?: "")
            ?.putBoolean(KEY_ATTRIBUTION_RESOLVED, true)
            ?.apply()
    }

    /**
     * Handles the Adjust attribution callback.
     */
    fun handleAttribution(attribution: AdjustAttribution?) {
        val network = attribution?.network?.trim()
        val adjustCampaign = attribution?.campaign?.trim()

        // A blank or "Organic" network (any case) means organic. Otherwise the campaign wins and
        // the network is the fallback. For example, "Facebook" with a blank campaign gives
        // "Facebook", and " organic " gives null.
        val campaignSource = when {
            network.isNullOrEmpty() -> null
            network.equals(ORGANIC_NETWORK, ignoreCase = true) -> null
            adjustCampaign.isNullOrEmpty() -> network
            else -> adjustCampaign
        }

        // Must run before the property refresh, which reads the resolved flag. apply() updates the
        // in-memory prefs at once, so the refresh sees the new value.
        storeCampaignSource(campaignSource)
        storeAttributionSnapshot(attribution)
        refreshAcquisitionTypeUserProperty()
    }

    /**
     * Returns true once a campaign source has been stored for this install.
     * Before this, we do NOT know if the user is paid.
     */
    private val isAttributionResolved: Boolean
        get() = prefs?.getBoolean(KEY_ATTRIBUTION_RESOLVED, false) ?: false

    /**
     * Returns the stored campaign source for paid users, or null if resolved-and-organic
     * (or not yet resolved). Use [isAttributionResolved] to distinguish the two cases.
     */
    val campaignSource: String?
        get() = prefs?.getString(KEY_CAMPAIGN_SOURCE, null)?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Returns the current user segment (PAID if campaign source exists, ORGANIC otherwise).
     */
    val currentSegment: FTUEUserSegment
        get() = if (campaignSource != null) FTUEUserSegment.PAID else FTUEUserSegment.ORGANIC

    /**
     * Returns true if the current user is classified as PAID.
     */
    fun isPaidUser(): Boolean =
        currentSegment == FTUEUserSegment.PAID

    /**
     * Returns the analytics value for the acquisition_type user property,
     * or null if attribution hasn't resolved yet (don't guess before attribution).
     */
    val resolvedAcquisitionTypeAnalyticsValue: String?
        get() = if (isAttributionResolved) currentSegment.analyticsValue else null

    // --- Adjust attribution snapshot getters ----------------------------------

    val network: String? get() = prefs?.getString(KEY_NETWORK, null)
    val campaign: String? get() = prefs?.getString(KEY_CAMPAIGN, null)
    val adgroup: String? get() = prefs?.getString(KEY_ADGROUP, null)
    val creative: String? get() = prefs?.getString(KEY_CREATIVE, null)
    val trackerToken: String? get() = prefs?.getString(KEY_TRACKER_TOKEN, null)
    val trackerName: String? get() = prefs?.getString(KEY_TRACKER_NAME, null)
    val clickLabel: String? get() = prefs?.getString(KEY_CLICK_LABEL, null)
    val costType: String? get() = prefs?.getString(KEY_COST_TYPE, null)
    val costAmount: String? get() = prefs?.getString(KEY_COST_AMOUNT, null)
    val costCurrency: String? get() = prefs?.getString(KEY_COST_CURRENCY, null)
    val adid: String? get() = prefs?.getString(KEY_ADID, null)
    /**
     * 0 means no attribution callback has been captured yet.
     */
    val capturedAt: Long get() = prefs?.getLong(KEY_CAPTURED_AT, 0L) ?: 0L
    val capturedSource: String? get() = prefs?.getString(KEY_CAPTURED_SOURCE, null)

    private fun storeAttributionSnapshot(attribution: AdjustAttribution?) {
        // A NaN cost is stored as null. A null value passed to putString removes the key, so a
        // null attribution clears every field but still records the capture time.
        val costAmountStr = attribution?.costAmount?.takeIf { !it.isNaN() }?.toString()
        prefs?.edit()
            ?.putString(KEY_NETWORK, attribution?.network)
            ?.putString(KEY_CAMPAIGN, attribution?.campaign)
            ?.putString(KEY_ADGROUP, attribution?.adgroup)
            ?.putString(KEY_CREATIVE, attribution?.creative)
            ?.putString(KEY_TRACKER_TOKEN, attribution?.trackerToken)
            ?.putString(KEY_TRACKER_NAME, attribution?.trackerName)
            ?.putString(KEY_CLICK_LABEL, attribution?.clickLabel)
            ?.putString(KEY_COST_TYPE, attribution?.costType)
            ?.putString(KEY_COST_AMOUNT, costAmountStr)
            ?.putString(KEY_COST_CURRENCY, attribution?.costCurrency)
            ?.putString(KEY_ADID, attribution?.adid)
            ?.putLong(KEY_CAPTURED_AT, System.currentTimeMillis())
            ?.putString(KEY_CAPTURED_SOURCE, "callback")
            ?.apply()
    }

    /**
     * Re-reads Adjust SDK's current ADID and updates the prefs cache.
     */
    fun refreshAdid() {
        val sdkAdid = Adjust.getAdid()
        // A null ADID from the SDK removes the cached one.
        prefs?.edit()?.putString(KEY_ADID, sdkAdid)?.apply()
    }

    fun refreshAcquisitionTypeUserProperty() {
        // Nothing is sent until attribution resolves, so a user is never reported as organic just
        // because no attribution has arrived yet.
        resolvedAcquisitionTypeAnalyticsValue?.let {
            analyticsLogger?.setUserProperty("acquisition_type", it)
        }
    }
}
