/*
 * Runs the email sign-up step of the first-time flow next to the social sign-up buttons.
 * configureViews prefills and locks the fields from the stored user, and onClick lets a click
 * reach the base handler only with a valid email or one of the listed social buttons.
 * onNextClicked saves the email and either continues or shows the subscription dialog, and both
 * dialog answers end in proceedToNextStep. That method picks the next action from signUpMethod and
 * logs an analytics event, while back always routes to the skills action.
 */
package com.quamelio.peak.app.ui.ftue.actions.signup;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.text.style.SpanStyler;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;

import javax.inject.Inject;

import net.lorlanor.peakalytics.events.FtueStepEvent;
import net.lorlanor.peakalytics.enums.SHRFTUEStep;

public class SHRFTUESignUpActivity extends SHRFTUEBaseSignUpActivity implements View.OnFocusChangeListener {

    @BindView(R.id.email_edit_text)
    EditTextWithFont emailEditText;

    @BindView(R.id.ftue_next_linearlayout)
    LinearLayout nextLinearLayout;

    @BindView(R.id.ftue_back_linearlayout)
    LinearLayout backLinearLayout;

    @BindView(R.id.ftue_step_progress_textview)
    TextView stepProgressTextView;

    @BindView(R.id.signup_choose_privacy_policy)
    TextView privacyPolicyLink;

    @BindView(R.id.signup_choose_terms_conditions)
    TextView termsAndConditionsLink;

    @Inject
    MarketingEmailsSubscriptionService marketingSubscriptionService;

    @Inject
    UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has returned, because setClickListeners dereferences the
        // next and back layouts, which must already be bound.
        setClickListeners();
    }


    @Override
    protected final void bindViews() {
        // These inherited fields are looked up by id rather than through @BindView, and each cast
        // fails if the layout holds another view type at that id.
        facebookButton = (ButtonWithFont) findViewById(R.id.signup_choose_facebook_button);
        googleButton = (ButtonWithFont) findViewById(R.id.signup_choose_google_button);
        lineButton = (ButtonWithFont) findViewById(R.id.signup_choose_line_button);

        progressBar = (ProgressBar) findViewById(R.id.signup_progressbar);
    }

    @Override
    protected final void setClickListeners() {
        super.setClickListeners();
        nextLinearLayout.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);
    }

    @Override
    protected final void configureViews() {
        super.configureViews();
        // All three social buttons get the medium font, but only facebookButton and lineButton get
        // the dimmed colour.
        String fontName = ResUtils.getStringResource(this, R.string.font_gotham_medium);
        facebookButton.applyFont(this, fontName);
        googleButton.applyFont(this, fontName);
        lineButton.applyFont(this, fontName);
        facebookButton.setTextColor(ContextCompat.getColor(this, R.color.black_54_alpha));
        lineButton.setTextColor(ContextCompat.getColor(this, R.color.black_54_alpha));

        SpanStyler.styleStepProgress(stepProgressTextView, SHRFTUEActionType.SIGN_UP.stepIndex, ftueController.getTotalSteps());

        emailEditText.setOnFocusChangeListener(this);
        // Only a stored non-null, non-empty email is copied in; otherwise the field is left
        // untouched.
        String email = userService.getUser().email;
        if (email != null && !email.isEmpty()) {
            emailEditText.setText(email);
        }
        // The email and social sign-up options can only be changed for sign-up method 1
        boolean isEnabled = userService.getUser().signUpMethod == 1;
        emailEditText.setEnabled(isEnabled);
        facebookButton.setEnabled(isEnabled);
        googleButton.setEnabled(isEnabled);
        lineButton.setEnabled(isEnabled);

        privacyPolicyLink.setOnClickListener(this);
        termsAndConditionsLink.setOnClickListener(this);
    }

    /**
     * This is reached from onNextClicked or after either dialog answer. A signUpMethod of 0 leads
     * to USER_DETAILS, and any other value, such as 1, leads to PASSWORD. The analytics event is
     * logged after navigating.
     */
    private void proceedToNextStep() {
        SHRFTUEActionType nextStep;
        if (userService.getUser().signUpMethod == 0) {
            nextStep = SHRFTUEActionType.USER_DETAILS;
        } else {
            nextStep = SHRFTUEActionType.PASSWORD;
        }

        ftueController.goToAction(this, "SHRFTUESignUpActivity", new FtueAction(false, nextStep), false);

        analyticsService.logEvent(new FtueStepEvent(SHRFTUEStep.SHRFTUEStepRegisterEmail));
    }

    @Override
    protected final void onNextClicked(int viewId) {
        if (viewId == nextLinearLayout.getId()) {
            // The typed email is saved before any dialog appears, so it is kept whichever answer
            // the user gives.
            ftueController.userService.getUser().email = emailEditText.getText().toString();
            ftueController.userService.saveUser();

            // When asked, continuing waits for one of the dialog callbacks below instead of
            // happening here.
            if (marketingSubscriptionService.shouldAskForSubscription(this)) {
                MarketingEmailsSubscriptionService.showSubscribeDialog(getSupportFragmentManager());
            } else {
                proceedToNextStep();
            }
        } else {
            super.onNextClicked(viewId);
        }
    }

    @Override
    public void onClick(View view) {
        // Back and the legal links are checked first, so they work even with an empty or invalid
        // email.
        if (view.getId() == backLinearLayout.getId()) {
            onBackPressed();
        } else if (view.getId() == privacyPolicyLink.getId()) {
            openPrivacyPolicy();
        } else if (view.getId() == termsAndConditionsLink.getId()) {
            openTermsAndConditions();
        } else {
            boolean emailValid = emailEditText.getText() != null
                    && !emailEditText.getText().toString().isEmpty()
                    && Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches();

            // Without a valid email, only facebookButton, googleButton and otherSignUpButton reach
            // the base handler; any other click, including one on the next layout, is ignored.
            if (emailValid
                    || view.getId() == facebookButton.getId()
                    || view.getId() == googleButton.getId()
                    || (otherSignUpButton != null && view.getId() == otherSignUpButton.getId())) {
                super.onClick(view);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The email field is fully opaque while focused and at 60% opacity otherwise.
        if (view.getId() == emailEditText.getId()) {
            if (hasFocus) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(0.6f);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not invoked; the flow is routed to the SKILLS action
        // instead.
        ftueController.goToAction(this, "SHRFTUESignUpActivity", new FtueAction(true, SHRFTUEActionType.SKILLS), false);
    }

    @Override
    public final void onDialogPositiveClick(final String tag) {
        // c starts at a value no case matches. The hash is only a quick filter and equals confirms
        // the tag, so another tag with the same hash still leaves c unset.
        char c = 65535;
        switch (tag.hashCode()) {
            case 347952772:
                if (tag.equals("subscribeToEmailsDialog")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // Accepting subscribes and then continues; declining below unsubscribes and
                // continues the same way.
                marketingSubscriptionService.subscribe(this);
                proceedToNextStep();
                break;
        }
    }

    @Override
    public final void onDialogNegativeClick(final String tag) {
        char c = 65535;
        switch (tag.hashCode()) {
            case 347952772:
                if (tag.equals("subscribeToEmailsDialog")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                marketingSubscriptionService.unsubscribe(this);
                proceedToNextStep();
                break;
        }
    }

    @Override
    protected final void fillTestEmail() {
        // The (int) cast keeps the low 32 bits of the current time, which are printed in hex into
        // the template, so repeated runs give differing addresses.
        emailEditText.setText(ResUtils.getStringResource(this, R.string.developer_skip_ftue_email_template, Integer.toHexString((int) System.currentTimeMillis())));
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.activity_ftue_signup);
    }

}
