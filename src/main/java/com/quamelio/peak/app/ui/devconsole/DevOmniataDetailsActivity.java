/*
 * Shows a developer screen with two text views: one fills a string resource with the device's
 * Android ID, the other fills a second resource with fixed key text.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.games.utils.ResUtils;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_developer_omniata_details)
public class DevOmniataDetailsActivity extends SHRBaseActivity {

    @InjectView(R.id.dev_omniata_details_uid_textview)
    private TextView uidTextView;

    @InjectView(R.id.dev_omniata_details_api_key_textview)
    private TextView apiKeyTextView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the per-device Android ID from the secure settings through the activity's content
        // resolver.
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Each text is a string resource filled by ResUtils.getStringResource with a one-element
        // argument array.
        uidTextView.setText(ResUtils.getStringResource(this, R.string.developer_omniata_uid, new Object[]{androidId}));
        apiKeyTextView.setText(ResUtils.getStringResource(this, R.string.developer_omniata_key, new Object[]{"OMNIATA_API_KEY"}));

    }

}
