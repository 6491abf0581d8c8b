/*
 * Decides when the brain-map goal prompt, reminder and set-goal dialog should appear, and styles a
 * screen's toolbar. Each decision combines up to three inputs: the user's session count or
 * new-user status from UserService, a per-user flag in the "GoalBrainMapABTesting" preferences
 * file recording that the dialog was shown, and whether BrainmapGoalService holds saved goals.
 * showGoalDialog sets that flag, which turns the reminder condition off and the prompt condition
 * on for that user. clearGoals resets both the flag file and the goal store.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.h.b.a_2;
import b.n.a.c_2;
import b.n.a.l_2;
import b.n.a.y;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import modules.main.core.app.data.user.service.UserService;
import modules.main.core.components.view.toolbar.helper.StatusBarColorHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class BrainmapGoalController {

    private static final String PREFS_NAME = "GoalBrainMapABTesting";
    private static final String SET_GOAL_DIALOG_SHOWN_PREFS_SUFFIX = "wasSetGoalDialogShown";

    public Context context;
    public BrainmapGoalService goalService;
    public UserService userService;

    @Inject
    public BrainmapGoalController(Context context, BrainmapGoalService goalService, UserService userService) {
        this.context = context;
        this.goalService = goalService;
        this.userService = userService;
    }

    /**
     * The toolbar must be installed with setSupportActionBar before getSupportActionBar can return
     * it. The action bar calls run only when it is non-null, and the back-button pair runs only
     * when showBackButton is true.
     */
    public void setupToolbar(AppCompatActivity activity, Toolbar toolbar, int titleResId, boolean showBackButton) {
        TextViewWithFont titleTextView = toolbar.findViewById(R.id.toolbar_label_textview);
        titleTextView.setText(titleResId);
        toolbar.setBackgroundColor(a_2.a(activity, R.color.peak_blue_default));
        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.e(false);
            if (showBackButton) {
                actionBar.d(true);
                actionBar.f(true);
            }
        }

        StatusBarColorHelper.applyStatusBarColor(activity, toolbar);
    }

    public boolean shouldShowGoalPrompt() {
        // The session count must exceed 2, so a user with 3 or more sessions who has already seen
        // the dialog qualifies.
        return hasEnoughSessions() && wasDialogShown();
    }

    public boolean shouldShowGoalReminder() {
        return hasEnoughSessions() && !wasDialogShown() && !hasSavedGoals();
    }

    public boolean shouldShowGoalDialog() {
        return isNotNewUser() && hasSavedGoals();
    }

    public boolean hasSavedGoals() {
        return goalService.hasSavedGoals();
    }

    public int getBpi() {
        return goalService.getBpi();
    }

    public void clearGoals() {
        SharedPreferences prefs = getPreferences();
        // clear() drops every key in the flag file, so the dialog-shown flag resets for all user
        // ids stored there, not only the current one. The service then clears the current user's
        // goal file.
        prefs.edit().clear().apply();
        goalService.clearGoals();
    }

    public void showGoalDialog(l_2 fragmentManager) {
        y transaction = fragmentManager.a();
        c_2 newFragment = new SetGoalDialogFragment();
        // 0 is the normal dialog style
        newFragment.setStyle(0, R.style.HomeTheme);
        newFragment.show(transaction, "setGoalDialog");

        // Once this flag is written, shouldShowGoalReminder returns false and shouldShowGoalPrompt
        // can return true for this user id.
        markDialogShown();
    }

    public final boolean isNotNewUser() {
        return !userService.getUser().isNewUser();
    }

    public final boolean hasEnoughSessions() {
        return userService.getUser().getSessionCount() > 2;
    }

    public final boolean wasDialogShown() {
        return getPreferences().getBoolean(SET_GOAL_DIALOG_SHOWN_PREFS_SUFFIX + getUserId(), false);
    }

    public final void markDialogShown() {
        getPreferences().edit().putBoolean(SET_GOAL_DIALOG_SHOWN_PREFS_SUFFIX + getUserId(), true).apply();
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public final String getUserId() {
        // With no current user this returns an empty id instead of dereferencing null.
        return userService.getUser() == null ? "" : userService.getUser().getId();
    }

}
