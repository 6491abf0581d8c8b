/*
 * One social feed entry: its text and an optional avatar icon string.
 */
package com.quamelio.peak.app.ui.rewards

data class SocialFeedsModel(val description: String, val avatarIcon: String?)
