/*
 * Hosts the language settings screen: it sets up a toolbar with the change-language title and
 * places a single SHRLanguageSwitchFragment in the root layout. When the activity is recreated it
 * reuses the fragment the FragmentManager restored instead of adding a second one. It also
 * receives the result of the language confirmation request and closes the fragment's download
 * dialog when that request did not return RESULT_OK.
 */
package com.quamelio.peak.app.ui.settings.language;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.AppConstants;

import toolbar.ToolbarHelper;

public class SHRLanguageSwitchActivity extends SHRBaseActivity {

    public static final int DEFAULT_CODE = 0;
    public SHRLanguageSwitchFragment languageSwitchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language_switch);

        //------------------
        //	TOOLBAR
        //------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.language_switch_activity_toolbar);
        int colour = getColor(R.color.peak_blue_default);
        ToolbarHelper.setupToolbar(this, toolbar, getResources().getString(R.string.account_change_language), colour, true);
        ToolbarHelper.attachToolbar(this, toolbar);

        //------------------
        //	ADD THE FRAGMENT
        //------------------
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment is already attached to the container, so it is
        // looked up by container id; adding a new one would stack two copies.
        if (savedInstanceState != null) {
            languageSwitchFragment = (SHRLanguageSwitchFragment) fragmentManager.findFragmentById(R.id.language_switch_root_linearlayout);
        }
        if (languageSwitchFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            languageSwitchFragment = new SHRLanguageSwitchFragment();
            fragmentTransaction.add(R.id.language_switch_root_linearlayout, languageSwitchFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the language download request
        if (requestCode == AppConstants.REQUEST_LANGUAGE_CONFIRMATION) {
            // Only a non-OK result closes the dialog; on RESULT_OK it stays open. onCreate always
            // leaves languageSwitchFragment set, so it is not null here.
            if (languageSwitchFragment.languageDownloadDialog != null && resultCode != RESULT_OK) {
                languageSwitchFragment.languageDownloadDialog.dismiss();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
