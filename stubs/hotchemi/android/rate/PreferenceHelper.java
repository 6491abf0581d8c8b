/*
 * Keeps the rate dialog's agree flag and the app's offer, purchase, promotion, ad and
 * in-app-message settings in one private SharedPreferences file. String getters give an empty
 * string when a key is unset, except the Firebase id, which gives null. Writes go through apply(),
 * so they are asynchronous. The offer type is stored by enum name and read back with valueOf,
 * which throws on a name the enum lacks. In-app messages are counted per day number (milliseconds
 * since the epoch divided by 86,400,000, a UTC day), and a stored day other than today counts as
 * zero.
 */
package hotchemi.android.rate;

// Stand-in for the PreferenceHelper of the android-rate library (hotchemi), which no registry
// serves in the form that the app calls: the rate dialog's state and the app's own settings that
// the app keeps beside it (offers, push-notification promotions, in-app messages, purchase data),
// all in one SharedPreferences file. Only the members that the app calls.

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    public enum SubscriptionOfferType { NO_OFFER, FREE_TRIAL, DISCOUNT }

    private static final String FILE = "android_rate_pref_file";
    static final String INSTALL_DATE = "android_rate_install_date";
    static final String LAUNCH_TIMES = "android_rate_launch_times";
    static final String REMIND_INTERVAL = "android_rate_remind_interval";
    static final String AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog";
    private static final String OFFER_TYPE = "yearly_offer_type";
    private static final String OFFER_VALUE = "yearly_offer_value";
    private static final String TERMS_SHOWN = "terms_shown_to_player";
    private static final String SEE_OTHER_PLANS = "see_other_plans_clicked";
    private static final String PURCHASE_DATA = "current_purchase_data";
    private static final String FAMILY_PARENT = "family_parent_bbuid";
    private static final String FIREBASE_ID = "last_sent_firebase_instance_id";
    private static final String FIRST_OPEN = "first_open_event_sent";
    private static final String GARSAVAN_ENABLED = "garsavan_ads_enabled";
    private static final String GARSAVAN_STATUS = "garsavan_status";
    private static final String IAM_LAST_SHOWN = "iam_last_shown";
    private static final String IAM_DAY = "iam_day";
    private static final String IAM_COUNT = "iam_count";
    private static final String PN = "pn_promotion_";

    private PreferenceHelper() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    private static void put(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static Context getPreferencesContext(Context context) {
        return context;
    }

    public static void setAgreeShowDialog(Context context, boolean agree) {
        put(context, AGREE_SHOW_DIALOG, agree);
    }

    static boolean isAgreeShowDialog(Context context) {
        return preferences(context).getBoolean(AGREE_SHOW_DIALOG, true);
    }

    public static SubscriptionOfferType getOfferTypeForYearlySubscription(Context context) {
        return SubscriptionOfferType.valueOf(preferences(context).getString(OFFER_TYPE, SubscriptionOfferType.NO_OFFER.name()));
    }

    public static void setOfferTypeForYearlySubscription(Context context, SubscriptionOfferType type) {
        put(context, OFFER_TYPE, type.name());
    }

    public static String getOfferValueForYearlySubscription(Context context) {
        return get(context, OFFER_VALUE);
    }

    public static void setOfferValueForYearlySubscription(Context context, String value) {
        put(context, OFFER_VALUE, value);
    }

    public static boolean isTermsShownToPlayer(Context context) {
        return preferences(context).getBoolean(TERMS_SHOWN, false);
    }

    public static void setTermsShownToPlayer(Context context) {
        put(context, TERMS_SHOWN, true);
    }

    public static boolean isSeeOtherPlansClicked(Context context) {
        return preferences(context).getBoolean(SEE_OTHER_PLANS, false);
    }

    public static void updateSeeOtherPlansClicked(Context context, boolean clicked) {
        put(context, SEE_OTHER_PLANS, clicked);
    }

    public static String getCurrentPurchaseDataJSON(Context context) {
        return get(context, PURCHASE_DATA);
    }

    public static void setCurrentPurchaseDataJSON(Context context, String json) {
        put(context, PURCHASE_DATA, json);
    }

    public static String getFamilyParentBBUID(Context context) {
        return get(context, FAMILY_PARENT);
    }

    public static void setFamilyParentBBUID(Context context, String bbuid) {
        put(context, FAMILY_PARENT, bbuid);
    }

    public static String getLastSentFirebaseInstanceId(Context context) {
        return preferences(context).getString(FIREBASE_ID, null);
    }

    public static void setLastSentFirebaseInstanceId(Context context, String id) {
        put(context, FIREBASE_ID, id);
    }

    public static boolean isFirstOpenEventSent(Context context) {
        return preferences(context).getBoolean(FIRST_OPEN, false);
    }

    public static void setFirstOpenEventSent(Context context) {
        put(context, FIRST_OPEN, true);
    }

    public static boolean isGarsavanAdsEnabled(Context context) {
        return preferences(context).getBoolean(GARSAVAN_ENABLED, false);
    }

    public static String garsavanStatus(Context context) {
        return get(context, GARSAVAN_STATUS);
    }

    /** True when the gap since the last in-app message has passed and today's count is not reached. */
    public static boolean canShowIAM(Context context, int gapBetweenIAMsInMinutes, int iamCountPerDay) {
        SharedPreferences preferences = preferences(context);
        long now = System.currentTimeMillis();
        boolean gapPassed = now - preferences.getLong(IAM_LAST_SHOWN, 0L) >= gapBetweenIAMsInMinutes * 60_000L;
        int countToday = preferences.getLong(IAM_DAY, -1L) == now / 86_400_000L ? preferences.getInt(IAM_COUNT, 0) : 0;
        return gapPassed && countToday < iamCountPerDay;
    }

    public static void recordIAMShown(Context context) {
        SharedPreferences preferences = preferences(context);
        long now = System.currentTimeMillis();
        long today = now / 86_400_000L;
        int count = preferences.getLong(IAM_DAY, -1L) == today ? preferences.getInt(IAM_COUNT, 0) : 0;
        preferences.edit().putLong(IAM_LAST_SHOWN, now).putLong(IAM_DAY, today).putInt(IAM_COUNT, count + 1).apply();
    }

    public static String getPNPromotionActionArticleURI(Context context) { return get(context, PN + "article_uri"); }

    public static void setPNPromotionActionArticleURI(Context context, String value) { put(context, PN + "article_uri", value); }

    public static String getPNPromotionActionCampaignName(Context context) { return get(context, PN + "campaign_name"); }

    public static void setPNPromotionActionCampaignName(Context context, String value) { put(context, PN + "campaign_name", value); }

    public static String getPNPromotionActionStartDate(Context context) { return get(context, PN + "start_date"); }

    public static void setPNPromotionActionStartDate(Context context, String value) { put(context, PN + "start_date", value); }

    public static String getPNPromotionActionEndDate(Context context) { return get(context, PN + "end_date"); }

    public static void setPNPromotionActionEndDate(Context context, String value) { put(context, PN + "end_date", value); }

    public static String getPNPromotionActionOfferTag(Context context) { return get(context, PN + "offer_tag"); }

    public static void setPNPromotionActionOfferTag(Context context, String value) { put(context, PN + "offer_tag", value); }
}
