/*
 * Screen that shows whether a feature flag is on, reading it once from the FeatureFlagManager
 * singleton when the activity is created.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.os.Bundle;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import common.base.app.core.experiments.flags.FeatureFlagManager;

public class DevConsoleApptimizeShowcaseActivity extends SHRBaseActivity {

    /**
     * Needs the layout set first, or findViewById finds no view. The text is not updated if the
     * flag changes later.
     */
    public final void showFeatureFlag(){
        boolean ff = FeatureFlagManager.getInstance().isFeatureFlagEnabled();
        TextView tv = (TextView) findViewById(R.id.feature_flag_showcase);
        tv.setText("Feature Flag : " + ff);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_console_apptimize_showcase);
        showFeatureFlag();
    }
}
