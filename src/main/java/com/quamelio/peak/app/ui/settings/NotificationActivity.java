/*
 * Shows the daily reminders screen: a toolbar over a content frame into which a reminders fragment
 * is placed. Callers build the launch intent with getIntent, which stores a boolean flag as an
 * extra. In onCreate the layout is inflated first, so the bound toolbar and frame exist. Next,
 * parseArgs reads the flag back into hasDeeplinkSource. Then the toolbar is set up, the fragment
 * is swapped in, and the frame's background colour and window insets are applied. The
 * testingDispatcher field is package-visible so that NotificationActivity__MemberInjector, in the
 * same package, can assign it.
 */
package com.quamelio.peak.app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import javax.inject.Inject;

public class NotificationActivity extends SHRBaseActivity {

    @Inject
    IABTestingDispatcher testingDispatcher;
    public static final String TAG = NotificationActivity.class.getSimpleName();
    private static final String HAS_DEEP_LINK_SOURCE_EXTRA = "hasDeeplinkSource";

    @BindView(com.quamelio.peak.ui.components.R.id.activity_content_framelayout)
    protected FrameLayout contentFrameLayout;
    @BindView(com.quamelio.peak.app.R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Stays false when the intent has no extras or lacks the key.
     */
    private Boolean hasDeeplinkSource = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any use of toolbar or contentFrameLayout, because both are bound
        // views from this layout.
        setContentView(com.quamelio.peak.ui.components.R.layout.activity_label_left_transparent);
        parseArgs();

        // The title comes from the daily-reminders string resource, and the toolbar background is
        // transparent.
        initActionBar(toolbar, android.R.color.transparent, getString(com.quamelio.peak.app.R.string.home_drawer_menu_daily_reminders), true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        SHRRemindersFragment shrRemindersFragment = new SHRRemindersFragment();
        // replace swaps out any fragment already in the frame, and each onCreate call creates a
        // fresh SHRRemindersFragment.
        fragmentManager.beginTransaction().replace(com.quamelio.peak.ui.components.R.id.activity_content_framelayout, shrRemindersFragment).commit();
        contentFrameLayout.setBackgroundColor(ContextCompat.getColor(this, com.quamelio.peak.app.R.color.peak_blue_default));
        setupWindowInsets(toolbar, contentFrameLayout);
    }

    private void parseArgs() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the flag keeps its false
        // default.
        if (bundle != null) {
            hasDeeplinkSource = bundle.getBoolean(HAS_DEEP_LINK_SOURCE_EXTRA, false);
        }
    }

    /**
     * Stores the flag under the same key that parseArgs reads with getBoolean.
     */
    public static Intent getIntent(Context context, Boolean hasDeeplinkSource) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra(HAS_DEEP_LINK_SOURCE_EXTRA, hasDeeplinkSource);
        return intent;
    }
}
