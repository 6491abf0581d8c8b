/*
 * String names for the home view effects, which the HomeViewEffect subclasses pass as their effect
 * name and which end up in the tap analytics event.
 */
package com.quamelio.peak.app.ui.homescreen.vieweffect

internal const val OPEN_BILLING_SCREEN_EFFECT = "OpenBillingScreen"
internal const val OPEN_PROFILE_EDIT_SCREEN_EFFECT = "OpenProfileEditScreen"
internal const val SHARE_ACHIEVEMENTS_SCREEN_EFFECT = "ShareAchievements"
internal const val OPEN_WORKOUT_LIST_SCREEN_EFFECT = "OpenWorkoutListScreen"
/**
 * The value differs from the class name OpenWorkoutSessionWithId, so analytics records that effect
 * under this string.
 */
internal const val OPEN_WORKOUT_SESSION_SCREEN_EFFECT = "OpenWorkoutSessionScreen"
internal const val OPEN_WORKOUT_OVERVIEW_EFFECT = "OpenWorkoutOverview"
internal const val OPEN_GAME_EFFECT = "OpenGame"
internal const val OPEN_NOTIFICATION_SCREEN_EFFECT = "OpenNotificationsScreen"
internal const val OPEN_GOAL_SCREEN = "OpenGoalScreen"
internal const val OPEN_LINK_URL_EFFECT = "OpenLinkUrl"
internal const val OPEN_LINK_BY_TAG_EFFECT = "OpenLinkByTag"
