/*
 * Card names, analytics labels and timing constants used by the home list view model, plus a test
 * for sale billing deep links.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

const val ARTICLE_CARD = "ArticleCard"
const val PROMOTION_ACTION = "promotion_action"
const val DEFAULT_OFFER_TAG = "default_offer_tag"
const val CLICKED = "clicked"
const val SHOWN = "shown"
const val PUSH_NOTIFICATION = "push_notification"
const val PRIMARY_CONTENT_CARD = "primary_content_card"
const val SECONDARY_CONTENT_CARD = "secondary_content_card"
const val INAPP_MESSAGE = "inapp_message"
const val INSITU_OFFER = "insitu_offer"
const val INDEPENDENT_OFFER_TAG = "independent_offer_tag"

private const val TAG = "HomeListViewModel"

private const val WORKOUT_SESSION_CARD = "WorkoutSessionCard"
private const val NEXT_DAY_WORKOUT_CARD = "NextDayWorkoutCard"
private const val TODAY_WORKOUT_CARD = "TodayWorkoutCard"
private const val WORKOUT_LIST_CARD = "WorkoutListCard"
private const val AGE_CARD = "AgeCard"
private const val FEATURED_GAME_CARD = "FeaturedGameCard"
private const val SEASONAL_GAME_CARD = "SeasonalGameCard"
private const val AD_FREE_EXPERIENCE_CARD = "AdFreeExperienceCard"
private const val CRM_CARD = "CRMCard"
private const val GAME_LAUNCH_CARD = "GameLaunchCard"
private const val SET_GOALS_CARD = "SetGoalsCard"

/**
 * One day in milliseconds is 1000 × 60 × 60 × 24 = 86,400,000; the L suffix keeps this and the
 * products below in Long arithmetic.
 */
private const val ONE_DAY_MILLIS = 1000L * 60 * 60 * 24

private const val SIGN_UP_LOG_TAG = "SignUpRequest"
private const val SIGN_UP_REQUIRED_DIALOG_INITIAL_DELAY_MS = ONE_DAY_MILLIS
/**
 * Thirty days is 2,592,000,000 ms, which would overflow Int but fits in Long.
 */
private const val SIGN_UP_REQUIRED_DIALOG_REPEAT_INTERVAL_MS = ONE_DAY_MILLIS * 30

private const val LINK_HEADER_SALE = "peak://billing/?"

internal fun isSaleDeeplink(url: String?): Boolean =
    !url.isNullOrEmpty() && url.startsWith(LINK_HEADER_SALE)
