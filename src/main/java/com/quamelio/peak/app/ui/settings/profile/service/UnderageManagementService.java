/*
 * Groups the actions of the underage-user flow. It checks the stored date of birth to decide
 * whether the user is under 13, shows a warning dialog containing that date, and opens the terms
 * page. It can also open a customer support request screen or the profile edit screen. The current
 * user is read from IUserService on each call rather than cached, and the class holds no mutable
 * state of its own. Every activity launch here goes through safedk_Context_startActivity.
 */
package com.quamelio.peak.app.ui.settings.profile.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper;
import com.quamelio.peak.app.model.user.details.UserDetailsUtils;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity;
import com.quamelio.peak.app.ui.settings.profile.dialog.UnderageWarningDialog;
import com.safedk.android.utils.Logger;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import zendesk.support.request.RequestActivity;

/**
 * One shared instance, which the generated factory builds in the root scope.
 */
@Singleton
public class UnderageManagementService {

    private final IUserService userService;

    private final FeedbackConfigurationHelper feedbackConfigurationHelper;

    @Inject
    public UnderageManagementService(IUserService userService, FeedbackConfigurationHelper feedbackConfigurationHelper) {
        this.userService = userService;
        this.feedbackConfigurationHelper = feedbackConfigurationHelper;
    }

    /**
     * Returns true only when a date of birth is set and the age computed from it is below 13, so
     * 12 gives true and 13 gives false. A user with no date of birth counts as not underage.
     * getUser() must return a non-null user here.
     */
    public boolean isUnderAge() {
        Date dateOfBirth = userService.getUser().getDoB();
        if (dateOfBirth != null) {
            return UserDetailsUtils.getAge(dateOfBirth) < 13;
        } else {
            return false;
        }
    }

    /**
     * A null date yields an empty string, so the dialog always receives non-null text.
     */
    private String formatDoB(Date dob) {
        String dobString = "";
        if (dob != null) {
            dobString = UserDetailsUtils.getDoBFormatter().format(dob);
        }
        return dobString;
    }

    public void showWarningDialog(FragmentManager fragmentManager) {
        Date dob = userService.getUser().getDoB();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The dialog is added through a new fragment transaction under the tag
        // "underageWarningDialog".
        UnderageWarningDialog.create(formatDoB(dob)).show(fragmentTransaction, "underageWarningDialog");
    }

    public void showTermsAndConditions(Context context) {
        openUrl(context, "https://www.company.example/termsofservice");
    }

    private void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Flag 0 asks the package manager for every activity that can handle the view intent.
        List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, 0);
        // When exactly one activity matches, it is launched directly. With zero or several
        // matches, the intent is wrapped in a system chooser that has no title.
        if (info.size() != 1) {
            intent = Intent.createChooser(intent, null);
        }
        safedk_Context_startActivity(context, intent);
    }

    public void getInTouchWithCustomerSupport(Context context) {
        // The support configuration is built again on every call, not reused.
        RequestActivity.builder()
                .show(context, feedbackConfigurationHelper.createConfiguration());
    }

    public void openEditProfileActivity(Context context) {
        Intent intent = new Intent(context, SHRProfileEditActivity.class);
        safedk_Context_startActivity(context, intent);
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
