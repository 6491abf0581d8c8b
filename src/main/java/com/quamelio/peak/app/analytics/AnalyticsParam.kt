/*
 * Holds the shared vocabulary for analytics events as compile-time constants. Most are parameter
 * keys such as "item_type" or "placement". Others are fixed values for some of those keys, such as
 * item types, user actions, placements and screen item names. Event classes such as
 * GroupedTutorialStep build their parameter maps from these keys, so each parameter is spelled one
 * way wherever an event is logged. As const vals on an object, each reference is inlined at
 * compile time and no state is shared at run time. The single function is the only member that
 * reads the private unlock-report item names, and it picks one name per assessment type.
 */
package com.quamelio.peak.app.analytics

import com.quamelio.peak.domain.assessments.model.AssessmentType

object AnalyticsParam {

    // region generic parameters
    const val ANDROID = "android"
    const val GARSAVAN_ASSIGNMENT = "garsavan_assignment"
    const val ALL_AB_TESTS = "all_ab_tests"
    const val CURRENT_AB_TESTS = "current_ab_tests"
    /**
     * Unlike the keys around it, this constant is an Int. It is a number for code to use, not a
     * parameter name sent with an event.
     */
    const val TOTAL_EXPERIMENTS_IN_AB_TEST_HISTORY = 5
    const val ABANDONED_USER_ID = "abandoned_user_id"
    const val CREATED_USER_ID = "created_user_id"
    const val PARENT_USER_ID = "parent_user_id"
    const val FAMILY_ID = "family_id"
    const val USER_EMAIL = "user_email"
    const val RESULT = "result"
    const val SUCCESS = "success"
    const val PLACEMENT = "placement"
    const val SOURCE = "source"
    const val USER_SOURCE = "user_source"
    const val GUEST_LOGIN_SOURCE = "guest_login_source"
    const val ACQUISITION_TYPE = "acquisition_type"
    const val USERID_CREATION_TIME = "userid_creation_time"
    const val TRANSACTION_ID = "transaction_id"
    const val SKU = "sku"
    const val VALUE = "value"
    const val CURRENCY = "currency"
    const val OFFER_TAG = "offer_tag"
    const val DAYS_SINCE_REGT = "days_since_registration"
    const val IS_NEW = "is_new"
    const val RETRY = "retry"
    const val IS_FAMILY = "is_family"
    const val IS_WIZARD = "is_wizard"
    const val IS_STAGING = "is_staging"
    const val IS_PREMIUM = "is_premium"
    const val IS_WEB_USER = "is_web_user"
    const val GAME_UUID = "game_uuid"
    const val DURATION = "duration"
    const val PRO_SUB_DURATION_DAYS = "pro_sub_duration_days"
    const val LEVEL_NAME = "level_name"
    const val SCORE = "score"
    const val RANK = "rank"
    const val USER_AGE = "user_age"
    const val BBUID = "bbuid"
    const val PROVIDER = "provider"
    const val EMAIL = "email"
    const val WORKOUT_ID = "workout_id"
    const val SERVER_TIMESTAMP = "server_timestamp"
    const val EMAIL_CONNECTED = "email_connected"
    const val EMAIL_CONSENT = "email_consent"
    const val HOME_SCREEN = "home_screen"
    const val DEVICE_LANGUAGE = "device_language"
    const val DEEPLINK = "deeplink"
    // endregion

    // region ads
    const val AD_PLATFORM = "ad_platform"
    const val AD_SOURCE = "ad_source"
    const val AD_FORMAT = "ad_format"
    const val AD_UNIT_NAME = "ad_unit_name"
    const val AD_PLACEMENT = "ad_placement"
    // endregion

    // region generic event parameters
    const val ITEM_TYPE = "item_type"      // possible values: [ITEM_TYPE_SCREEN, ITEM_TYPE_POP_UP, ITEM_TYPE_PAYWALL]
    const val ITEM_NAME = "item_name"
    // endregion

    // region Promotion
    const val VIEW_PROMOTION = "view_promotion"
    const val SELECT_PROMOTION = "select_promotion"
    const val PROMOTION_PLATFORM = "promotion_platform"
    const val PROMOTION_ID = "promotion_id"
    const val PROMOTION_NAME = "promotion_name"
    const val PROMOTION_AUDIENCE = "promotion_audience"
    const val PROMOTION_START = "promotion_start"
    const val PROMOTION_END = "promotion_end"
    const val CREATIVE_NAME = "creative_name"
    const val CREATIVE_SLOT = "creative_slot"
    const val ITEMS = "items"
    // endregion

    // region page type
    const val PAGE_TYPE = "page_type"
    // endregion

    // region item type
    const val ITEM_TYPE_SCREEN = "screen"
    const val ITEM_TYPE_POP_UP = "pop_up"
    const val ITEM_TYPE_PAYWALL = "paywall"
    // endregion

    // region item variant
    const val ITEM_VARIANT_NAME = "item_variant_name"
    // endregion

    // region user action
    const val USER_ACTION = "user_action"
    /**
     * These are grouped with the USER_ACTION key as values for it. Their strings differ from the
     * constant names: USER_ACTION_ACCEPTED sends "accepted_cta_tap", for example. Match on the
     * string value when reading the data.
     */
    const val USER_ACTION_ACCEPTED = "accepted_cta_tap"
    const val USER_ACTION_REJECT = "reject_cta_tap"
    const val USER_ACTION_CLOSED = "closed"
    const val USER_ACTION_SEEALLPLANS = "seeallplans_cta_tap"
    const val USER_ACTION_PURCHASE = "purchase_cta_tap"
    // endregion

    // region page placement
    const val PLACEMENT_TODAY_TAB = "today_tab"
    const val PLACEMENT_FTUE = "ftue"
    const val PLACEMENT_POST_FTUE = "post_ftue"
    // endregion

    // region tutorial
    const val TUTORIAL_VERSION = "tutorial_version"
    const val TUTORIAL_GROUP_NAME = "tutorial_group_name"
    const val TUTORIAL_GROUP_VARIANT = "tutorial_group_variant"
    const val TUTORIAL_GROUP_ORDER = "tutorial_group_order"
    const val TUTORIAL_STEP_TYPE = "tutorial_step_type"
    const val TUTORIAL_MANDATORY_STEP_ORDER = "tutorial_mandatory_step_order"
    const val TUTORIAL_OPTIONAL_STEP_ORDER = "tutorial_optional_step_order"
    const val TUTORIAL_STEP_NAME = "tutorial_step_name"
    // endregion

    // region ftue

    const val ITEM_NAME_FTUE_SCREEN_GETPROEXP = "ftue_screen_Upsell"
    const val ITEM_NAME_FTUE_POPUP_IN_SITU = "ftue_popUp_inSituOffer"
    const val ITEM_NAME_FTUE_SCREEN_SKILL_MENTALAGILITY = "ftue_screen_SkillSelection_MentalAgility"
    const val ITEM_NAME_FTUE_SCREEN_SKILL_PROBLEMSOLVING = "ftue_screen_SkillSelection_ProblemSolving"
    const val ITEM_NAME_FTUE_SCREEN_SKILL_FOCUS = "ftue_screen_SkillSelection_Focus"
    const val ITEM_NAME_FTUE_SCREEN_SKILL_MEMORY = "ftue_screen_SkillSelection_Memory"
    const val ITEM_NAME_FTUE_SCREEN_SKILL_LANGUAGE = "ftue_screen_SkillSelection_Language"
    const val ITEM_NAME_FTUE_SCREEN_SKILL_EMOTION = "ftue_screen_SkillSelection_Emotion"
    const val ITEM_NAME_FTUE_SCREEN_TRAININGREMINDERS = "ftue_screen_trainingReminders"
    const val ITEM_NAME_FTUE_SCREEN_SEEOTHERPLANS = "ftue_screen_SeeOtherPlans"

    // endregion

    // region postFTUE
    const val ITEM_NAME_POST_FTUE_SCREEN_PURCHASEUI = "postftue_screen_purchaseUI"
    const val ITEM_NAME_POST_FTUE_SCREEN_TRAININGREMINDERS = "postftue_screen_trainingReminders"

    /**
     * These six names are private, so they can be reached only through
     * assessmentUnlockReportItemName, which selects one by assessment type.
     */
    private const val ITEM_NAME_GENERALIQTEST_UNLOCK_REPORT = "postftue_screen_generaliqtestUnlockReport"
    private const val ITEM_NAME_IQTEST_UNLOCK_REPORT = "postftue_screen_iqtestUnlockReport"

    private const val ITEM_NAME_ATTENTIONCONTROL_UNLOCK_REPORT = "postftue_screen_attentioncontrolUnlockReport"
    private const val ITEM_NAME_DEMENTIA_UNLOCK_REPORT = "postftue_screen_dementiaUnlockReport"
    private const val ITEM_NAME_COGNITIVETEST_UNLOCK_REPORT = "postftue_screen_cognitivetestUnlockReport"
    private const val ITEM_NAME_BURNOUT_UNLOCK_REPORT = "postftue_screen_burnoutUnlockReport"
    // endregion

    // region rating
    const val ITEM_NAME_RATE_US = "rate_us"
    const val ITEM_NAME_RATE_US_FEEDBACK = "rate_us_feedback"
    // endregion

    fun assessmentUnlockReportItemName(type: AssessmentType) : String = when(type) {
        // For example, IQTEST yields "postftue_screen_iqtestUnlockReport" and GENERALIQTEST yields
        // "postftue_screen_generaliqtestUnlockReport". This keeps the two IQ variants distinct in
        // the data.
        AssessmentType.IQTEST -> ITEM_NAME_IQTEST_UNLOCK_REPORT
        AssessmentType.GENERALIQTEST -> ITEM_NAME_GENERALIQTEST_UNLOCK_REPORT
        AssessmentType.COGNITIVETEST -> ITEM_NAME_COGNITIVETEST_UNLOCK_REPORT
        AssessmentType.DEMENTIA -> ITEM_NAME_DEMENTIA_UNLOCK_REPORT
        AssessmentType.BURNOUT -> ITEM_NAME_BURNOUT_UNLOCK_REPORT
        AssessmentType.ATTENTIONCONTROL -> ITEM_NAME_ATTENTIONCONTROL_UNLOCK_REPORT
    }
}
