/*
 * A profile-menu entry with an edit icon, the edit-profile title and 0 as its subtitle resource
 * id. On click it first saves the profile screen as the source of guest-login user details, then
 * opens the profile edit screen through a static helper that logs the call and skips a null
 * intent.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils;
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity;
import com.safedk.android.utils.Logger;

import net.lorlanor.peakalytics.enums.SHRGuestLoginUserDetailsSource;

public class SHREditProfileItem extends SHRBaseProfileItem {

    private final FragmentActivity fragmentActivity;

    /**
     * The activity is kept for the click action, which uses it both to store the source and to
     * start the next screen; the icon goes to the base class.
     */
    public SHREditProfileItem(FragmentActivity fragmentActivity) {
        super(R.drawable.me_edit_profile_icon_copy);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_profile_edit;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // The source is saved before the edit screen is started, so it is already stored when that
        // screen launches.
        GuestLoginUtils.saveGuestLoginUserDetailsSource(
            fragmentActivity,
            SHRGuestLoginUserDetailsSource.SHRGuestLoginUserDetailsSourceProfile
        );
        safedk_FragmentActivity_startActivity(fragmentActivity,
            SHRProfileEditActivity.getIntent(fragmentActivity));
    }

    // Logs the call and starts the activity only when an intent is given
    public static void safedk_FragmentActivity_startActivity(FragmentActivity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
