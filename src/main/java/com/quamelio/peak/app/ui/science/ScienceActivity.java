/*
 * Shows the science menu screen. onCreate sets a shared left-label layout, sets up its toolbar
 * with a blue color and the science menu title, and places a new ScienceFragment in the layout's
 * content frame. Callers start it through getIntent, which adds no extras.
 */
package com.quamelio.peak.app.ui.science;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

public class ScienceActivity extends SHRBaseActivity {

    public static final String TAG = "ScienceActivity";

    public static Intent getIntent(Context activity) {
        Intent intent = new Intent(activity, ScienceActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(com.quamelio.peak.ui.components.R.layout.activity_label_left);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar lookup has to come after setContentView, because findViewById only searches
        // the inflated layout.
        initActionBar(toolbar, R.color.peak_blue_default, getString(R.string.home_drawer_menu_science), true);
        ActionBarUtils.setStandardElevation(this,toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ScienceFragment fragment = new ScienceFragment();
        // replace swaps out any fragment the frame already holds. This runs on every onCreate,
        // including after a configuration change, so a restored fragment is replaced by a new one.
        fragmentManager.beginTransaction().replace(com.quamelio.peak.ui.components.R.id.activity_content_framelayout, fragment).commit();
    }
}
