/*
 * Logs a shared achievement card and does nothing else: handleReceive reads the card id and the
 * achievement count from the intent extras and writes both to the debug log.
 */
package com.quamelio.peak.app.ui.homescreen.achievements

import android.content.Context
import android.content.Intent

import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver
import com.quamelio.peak.common.util.log.PeakLog

class ShareIntentReceiver : BaseBroadcastReceiver() {

    companion object {

        private const val TAG = "ShareIntentReceiver"

        const val EXTRA_ACHIEVEMENT_CARD_ID = "AchievementCardId"
        const val EXTRA_NUMBER_OF_ACHIEVEMENTS = "NumberOfAchievements"
    }

    override fun handleReceive(context: Context, intent: Intent) {

        val extras = intent.extras
        // Nothing is logged when the intent has no extras; a missing id shows as null and a
        // missing count as 0.
        if (extras != null) {
            PeakLog.debug(TAG, message = "Achievement card shared: id=${intent.getStringExtra(EXTRA_ACHIEVEMENT_CARD_ID)}" +
                ", achievementCount=${intent.getIntExtra(EXTRA_NUMBER_OF_ACHIEVEMENTS, 0)}")
        }
    }
}
