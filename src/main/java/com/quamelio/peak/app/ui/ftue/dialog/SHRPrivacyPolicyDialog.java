/*
 * Shows a privacy-policy screen with three buttons. Agree stores "privacy_policy_accepted" = true
 * in the "PrivacyPolicyFile" preferences and finishes, returning signUpButtonId as the result
 * code. The privacy and terms buttons each open a static page with a matching title and layout.
 * The activity registers with the default EventBus in onCreate and unregisters in onDestroy. While
 * it is registered, a LogoutEvent clears the whole preferences file, which also drops the accepted
 * flag.
 */
package com.quamelio.peak.app.ui.ftue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.logout.LogoutEvent;
import com.quamelio.peak.app.model.language.LanguageManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SHRPrivacyPolicyDialog extends SHRBaseActivity implements View.OnClickListener {

    /**
     * Filled from the "signUpButtonId" intent extra; if the extra is absent it stays 0.
     */
    @Nullable
    int signUpButtonId;

    @BindView(R.id.privacy_policy_icon_imageview)
    protected ImageView iconImageView;

    @BindView(R.id.privacy_policy_title_textview)
    protected TextView titleTextView;

    @BindView(R.id.privacy_policy_desc_textview)
    protected TextView descTextView;

    @BindView(R.id.privacy_policy_privacy_button)
    protected Button privacyButton;

    @BindView(R.id.privacy_policy_terms_button)
    protected Button termsButton;

    @BindView(R.id.privacy_policy_agree_button)
    protected Button agreeButton;

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops handleLogout from being called after this screen is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void handleLogout(LogoutEvent logoutEvent) {
        // Clears every key in the file, not only the accepted flag. The context comes from the
        // event and is wrapped by LanguageManager, matching the way the flag is written in
        // onClick.
        LanguageManager.wrapContext(logoutEvent.context).getSharedPreferences("PrivacyPolicyFile", Context.MODE_PRIVATE).edit().clear().apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound button fields are used just below, so they must be set by the time the layout
        // is in place.
        setContentView(R.layout.privacy_policy_dialog);

        agreeButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        termsButton.setOnClickListener(this);

        // Registered last, so logout events are handled only after the views and listeners are set
        // up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == agreeButton.getId()) {
            LanguageManager.wrapContext(getApplicationContext()).getSharedPreferences("PrivacyPolicyFile", Context.MODE_PRIVATE).edit().putBoolean("privacy_policy_accepted", true).apply();

            // The caller receives signUpButtonId as the result code. When the extra was absent
            // this is 0, the same value as Activity.RESULT_CANCELED.
            setResult(signUpButtonId);
            finish();
        } else if (view.getId() == privacyButton.getId()) {
            startActivity(Henson.with(this)
                    .gotoStaticPageActivity()
                    .layout(R.layout.help_privacy_policy)
                    .titleResID(R.string.help_pp)
                    .build());
        }

        // This is a separate if, not part of the chain above. A click on agree or privacy still
        // reaches this check and fails it, as long as the three button ids differ.
        if (view.getId() == termsButton.getId()) {
            startActivity(Henson.with(this)
                    .gotoStaticPageActivity()
                    .titleResID(R.string.help_tos)
                    .layout(R.layout.help_terms_of_service)
                    .build());
        }
    }

}
