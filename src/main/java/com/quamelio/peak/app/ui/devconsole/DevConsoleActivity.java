/*
 * Hosts the developer console screen. onCreate sets a layout that has a toolbar and a content
 * frame, and makes the toolbar the action bar with a colour and a title. It then applies elevation
 * and window insets and puts a new DevConsoleFragment into the content frame.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

import javax.inject.Inject;

public class DevConsoleActivity extends SHRDevBaseActivity {

    public static final String TAG = "DevConsoleActivity";

    @Inject
    IUserService userService;

    /**
     * Callers start this screen with the returned explicit intent, which carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, DevConsoleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which looks up the toolbar in this layout.
        setContentView(com.quamelio.peak.ui.components.R.layout.activity_label_left);

        Toolbar toolbar = findViewById(R.id.toolbar);
        initActionBar(toolbar, R.color.peak_blue_default, getString(R.string.home_drawer_menu_developer_console), true);
        ActionBarUtils.setStandardElevation(this, toolbar);
        setupWindowInsets(toolbar, null);

        FragmentManager fragmentManager = getSupportFragmentManager();
        DevConsoleFragment fragment = new DevConsoleFragment();
        // Uses replace rather than add, so after a configuration change the new fragment takes the
        // frame's place instead of stacking on top of the one the system restores.
        fragmentManager.beginTransaction()
                .replace(com.quamelio.peak.ui.components.R.id.activity_content_framelayout, fragment)
                .commit();
    }
}
