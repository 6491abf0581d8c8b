/*
 * Profile row that opens the delete-account screen for a result. The result comes back to the
 * hosting activity under the request code from DeleteAccountHelper.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.settings.profile.delete.account.DeleteAccountActivity;
import com.quamelio.peak.app.ui.settings.profile.delete.account.DeleteAccountHelper;
import com.safedk.android.utils.Logger;

public class SHRDeleteProfileItem extends SHRBaseProfileItem {

    private final FragmentActivity fragmentActivity;

    public SHRDeleteProfileItem(FragmentActivity fragmentActivity) {
        // A single icon id is used for both the active and inactive states.
        super(R.drawable.me_delete_account_icon_copy);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void executeOnClickAction() {
        // An explicit intent for DeleteAccountActivity within the app.
        Intent intent = new Intent(fragmentActivity, DeleteAccountActivity.class);
        // The request code lets the host activity recognize this screen's result in its result
        // callback.
        safedk_FragmentActivity_startActivityForResult(fragmentActivity, intent, DeleteAccountHelper.DELETE_PROFILE_REQUEST);
    }

    // Logs the call and skips it when there is no intent
    public static void safedk_FragmentActivity_startActivityForResult(FragmentActivity activity,
            Intent intent, int requestCode) {
        // Writes a fixed debug log line before every launch attempt.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent skips the launch, so no activity starts and no result arrives.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getTitleResId() {
        return R.string.account_profile_delete;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }
}
