/*
 * Logout row that shows a confirmation popup, using a row layout with a separator. Any earlier
 * popup under the same tag is dismissed first, so at most one confirmation is tracked under that
 * tag.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog;

public class SHRLogoutProfileItem extends SHRBaseProfileItem {

    private FragmentActivity fragmentActivity;

    public SHRLogoutProfileItem(FragmentActivity fragmentActivity) {
        // No icon, so hasIcon is false.
        super(0);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_item_with_separator;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_logout;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // The activity's support fragment manager is used both to find the old dialog and to show
        // the new one.
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("logoutConfirmation");
        // Only a DialogFragment under the tag is dismissed. A null result or another fragment type
        // is left alone.
        if (fragment instanceof DialogFragment) {
            DialogFragment fragmentDialog = (DialogFragment) fragment;
            // Dismissing while allowing state loss avoids an exception if the activity state has
            // already been saved.
            fragmentDialog.dismissAllowingStateLoss();
        }

        // The popup takes title, message, image, color and two button labels, all as resource ids.
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_logout_confirmation_title;
        parameters.messageResId = R.string.popup_logout_confirmation_message;
        parameters.imageResId = R.drawable.popup_logout_confirmation;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.skill_answer_yes;
        parameters.alternativeButtonLabelResId = R.string.popup_answer_not_sure;

        PopUpDialog popUpDialog = PopUpDialog.createPopUpDialog(parameters);
        // The same tag is reused so the next tap can find and dismiss this dialog.
        popUpDialog.show(fragmentManager, "logoutConfirmation");
    }

    /**
     * Always true, matching the separator layout chosen above.
     */
    @Override
    public boolean shouldShowSeparator() {
        return true;
    }
}
