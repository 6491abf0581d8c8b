/*
 * Shows whether the current user is premium and lets one button flip that flag through the
 * injected user service. onCreate builds a map from the flag to the labels "PRO" and "FREE".
 * onResume and each matching click re-read the flag and rewrite both texts: the status line names
 * the current value and the button names the value a click would switch to.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DevSwitchProActivity extends SHRDevBaseActivity implements View.OnClickListener {
    @Inject
    IUserService userService;

    @BindView(R.id.dev_switch_pro_current_status_textview) TextView currentStatusTextView;
    @BindView(R.id.dev_switch_pro_toggle_button) Button toggleStatusButton;

    /**
     * Keyed by the premium flag, so both true and false must be present before setUpTextAndButtons
     * runs; onCreate fills it ahead of the first onResume.
     */
    private Map<Boolean, String> proStatus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_switch_pro);

        proStatus = new HashMap<>();
        proStatus.put(true, "PRO");
        proStatus.put(false, "FREE");

        toggleStatusButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpTextAndButtons();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == toggleStatusButton.getId()) {
            // Inverts the value the service holds at click time rather than a cached one, then
            // redraws at once because onResume does not run after a click.
            userService.setPremium(!userService.getUser().isPremium());
            setUpTextAndButtons();
        }
    }

    private void setUpTextAndButtons() {
        boolean premium = userService.getUser().isPremium();
        // For example, premium true gives current "PRO" and new "FREE"; premium false gives the
        // reverse.
        String currentStatus = proStatus.get(premium);
        String newStatus = proStatus.get(!premium);
        currentStatusTextView.setText(ResUtils.getStringResource(this, R.string.developer_swich_pro_current_status, new Object[]{currentStatus}));
        toggleStatusButton.setText(ResUtils.getStringResource(this, R.string.developer_swich_pro_toggle, new Object[]{newStatus}));
    }
}
