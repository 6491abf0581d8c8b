// Stand-in for hotchemi android-rate's PreferenceHelper (not served), with the members the app calls
// on it (the app keeps its own flags there besides the rating ones): each is a value in one
// SharedPreferences file.
package hotchemi.android.rate;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    public enum SubscriptionOfferType { NO_OFFER, FREE_TRIAL, DISCOUNT }

    private static final String PREF_FILE_NAME = "android_rate_pref_file";
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The context whose preferences the app's own stores open. */
    public static Context getPreferencesContext(Context context) {
        return context;
    }

    public static void setAgreeShowDialog(Context context, boolean isAgree) {
        put(context, "android_rate_is_agree_show_dialog", isAgree);
    }

    public static boolean isFirstOpenEventSent(Context context) {
        return prefs(context).getBoolean("first_open_event_sent", false);
    }

    public static void setFirstOpenEventSent(Context context) {
        put(context, "first_open_event_sent", true);
    }

    public static boolean isTermsShownToPlayer(Context context) {
        return prefs(context).getBoolean("terms_shown_to_player", false);
    }

    public static void setTermsShownToPlayer(Context context) {
        put(context, "terms_shown_to_player", true);
    }

    public static String getFamilyParentBBUID(Context context) {
        return get(context, "family_parent_bbuid");
    }

    public static void setFamilyParentBBUID(Context context, String bbuid) {
        put(context, "family_parent_bbuid", bbuid);
    }

    public static String getLastSentFirebaseInstanceId(Context context) {
        return prefs(context).getString("last_sent_firebase_instance_id", null);
    }

    public static void setLastSentFirebaseInstanceId(Context context, String id) {
        put(context, "last_sent_firebase_instance_id", id);
    }

    public static String getCurrentPurchaseDataJSON(Context context) {
        return get(context, "current_purchase_data");
    }

    public static void setCurrentPurchaseDataJSON(Context context, String json) {
        put(context, "current_purchase_data", json);
    }

    public static boolean isSeeOtherPlansClicked(Context context) {
        return prefs(context).getBoolean("see_other_plans_clicked", false);
    }

    public static void updateSeeOtherPlansClicked(Context context, boolean clicked) {
        put(context, "see_other_plans_clicked", clicked);
    }

    public static SubscriptionOfferType getOfferTypeForYearlySubscription(Context context) {
        String name = prefs(context).getString("yearly_offer_type", SubscriptionOfferType.NO_OFFER.name());
        return SubscriptionOfferType.valueOf(name);
    }

    public static void setOfferTypeForYearlySubscription(Context context, SubscriptionOfferType type) {
        put(context, "yearly_offer_type", type.name());
    }

    public static String getOfferValueForYearlySubscription(Context context) {
        return get(context, "yearly_offer_value");
    }

    public static void setOfferValueForYearlySubscription(Context context, String value) {
        put(context, "yearly_offer_value", value);
    }

    public static String getPNPromotionActionArticleURI(Context context) {
        return get(context, "pn_promotion_article_uri");
    }

    public static void setPNPromotionActionArticleURI(Context context, String value) {
        put(context, "pn_promotion_article_uri", value);
    }

    public static String getPNPromotionActionCampaignName(Context context) {
        return get(context, "pn_promotion_campaign_name");
    }

    public static void setPNPromotionActionCampaignName(Context context, String value) {
        put(context, "pn_promotion_campaign_name", value);
    }

    public static String getPNPromotionActionStartDate(Context context) {
        return get(context, "pn_promotion_start_date");
    }

    public static void setPNPromotionActionStartDate(Context context, String value) {
        put(context, "pn_promotion_start_date", value);
    }

    public static String getPNPromotionActionEndDate(Context context) {
        return get(context, "pn_promotion_end_date");
    }

    public static void setPNPromotionActionEndDate(Context context, String value) {
        put(context, "pn_promotion_end_date", value);
    }

    public static String getPNPromotionActionOfferTag(Context context) {
        return get(context, "pn_promotion_offer_tag");
    }

    public static void setPNPromotionActionOfferTag(Context context, String value) {
        put(context, "pn_promotion_offer_tag", value);
    }

    /** Nothing turns the Garsavan ads on in this stand-in. */
    public static boolean isGarsavanAdsEnabled(Context context) {
        return prefs(context).getBoolean("garsavan_ads_enabled", false);
    }

    public static String garsavanStatus(Context context) {
        return isGarsavanAdsEnabled(context) ? "enabled" : "disabled";
    }

    /**
     * True when fewer than countPerDay messages were shown in the last day and the last one is at
     * least gapInMinutes old.
     */
    public static boolean canShowIAM(Context context, int gapInMinutes, int countPerDay) {
        long now = System.currentTimeMillis();
        long last = prefs(context).getLong("iam_last_shown", 0L);
        boolean sameDay = now - prefs(context).getLong("iam_day_start", 0L) < DAY;
        int count = sameDay ? prefs(context).getInt("iam_count", 0) : 0;
        return count < countPerDay && now - last >= gapInMinutes * MINUTE;
    }

    public static void recordIAMShown(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences p = prefs(context);
        boolean sameDay = now - p.getLong("iam_day_start", 0L) < DAY;
        p.edit().putLong("iam_last_shown", now)
                .putLong("iam_day_start", sameDay ? p.getLong("iam_day_start", now) : now)
                .putInt("iam_count", (sameDay ? p.getInt("iam_count", 0) : 0) + 1)
                .apply();
    }
}
