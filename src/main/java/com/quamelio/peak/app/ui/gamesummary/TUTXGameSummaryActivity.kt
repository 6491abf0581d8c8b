/*
 * Gives the game summary screen a fixed "xmas" theme and its own rules for replay, whatever theme
 * name is passed in. A replay tap offers a rewarded video, goes straight to replay, or opens a
 * reminder dialog. The activity listens to that dialog and reacts when it is dismissed. Unlocking
 * replays by purchase starts a billing flow tagged as a post-game replay lock. The notification
 * service is injected and used for the reminder state shown in the dialog and for recording a
 * dismissed reminder.
 */
package com.quamelio.peak.app.ui.gamesummary

import a50.ReminderSourceEvent
import android.os.Bundle
import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils
import a0.ColorResources
import h9.NotificationService
import javax.inject.Inject
import l.IntentBuilder
import ld.TutxReminderDialog
import ls.ToolbarHelper
import z40.BillingSource
import z40.GamePlaySource
import z40.ReminderSource

class TUTXGameSummaryActivity : GameSummaryActivity(), TutxReminderDialog.Listener {

    @Inject
    lateinit var notificationService: NotificationService

    override fun getThemeName(themeName: String?) = "xmas"

    override fun getDarkerThemeColor(themeName: String?): Int =
        ColorResources.Compat.getColor(this, R.color.xmas_darker)

    override fun getDefaultThemeColor(themeName: String?): Int =
        ColorResources.Compat.getColor(this, R.color.xmas_default)

    override fun getAccentThemeColor(themeName: String?): Int =
        ColorResources.Compat.getColor(this, R.color.xmas_default)

    /**
     * The checks run in order. First, if a reward video can be watched, the billing-for-video path
     * is shown. Otherwise the replay goes ahead if any one of three holds: replays are not locked,
     * the ad controller allows rewarding videos, or the session comes from the dev source. Only
     * when none of these applies does the reminder dialog open.
     */
    override fun onReplayButtonClicked(replayButton: View) {
        if (canWatchRewardVideo()) {
            val game = gameSession.game
            showBillingForVideoReward(replayButton, game, BillingSource.SHRBillingSourceReplayLockVideoReward)
        } else if (!gameController.isReplaysLocked(this, gameSession) || adController.isEligibleForRewardingVideos() || gameSession.source == GamePlaySource.SHRGamePlaySourceDev) {
            proceedWithReplay()
        } else {
            val dialog = TutxReminderDialog()
            var args: Bundle = Bundle()
            // The dialog gets whether reminders were already set at the moment it opens, under the
            // key "hasSetReminders".
            args.putBoolean("hasSetReminders", notificationService.hasRemindersSet)
            dialog.arguments = args
            dialog.show(supportFragmentManager.beginTransaction(), "tutxreminder")
        }
    }

    override fun setupThemeAndToolbar(themeName: String?) {
        themeColor = ColorResources.Compat.getColor(this, R.color.xmas_default)
        // The gradient uses three colour stops, with the darker colour repeated for the last two.
        ColourUtils.setThreeStopsGradientAsBackground(this, arrayOf("xmas_light", "xmas_darker", "xmas_darker"), modulesRecyclerView)
        ToolbarHelper.setupToolbar(this, toolbar, ResUtils.getStringResource(this, R.string.game_summary_screen_title), themeColor, true)
        ToolbarHelper.setupBackNavigation(this, toolbar)
        applyThemeDefaults(themeName)
    }

    /**
     * If the dialog closed with no reminder set, this records the dismissal with the external
     * reminder source, tracks the matching analytics event and starts the activity built by
     * IntentBuilder, without finishing this one. If a reminder was set, it only closes this
     * summary screen.
     */
    override fun onReminderDismissed(reminderSet: Boolean) {
        if (!reminderSet) {
            val source = ReminderSource.SHRReminderSourceExternal
            notificationService.dismissReminder(source)
            analyticsService.trackEvent(ReminderSourceEvent(source))
            startActivity(IntentBuilder.build(this))
        } else
            finish()
    }

    /**
     * Billing is started for this session's game identifier, tagged with the post-game replay-lock
     * source; the last argument is passed as null.
     */
    override fun unlockReplaysWithBilling() {
        billingController.startBillingFlow(
            this,
            BillingSource.SHRBillingSourceReplayLockPostGame,
            gameSession.game.identifier,
            null
        )
    }
}
