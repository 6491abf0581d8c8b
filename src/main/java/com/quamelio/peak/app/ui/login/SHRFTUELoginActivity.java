/*
 * Drives the first-run login screen: it sets its own layout, binds the email, password, title,
 * sign-up and next views, and reacts to clicks. It overrides the base class's input hooks so that
 * the next button is enabled only for valid input, all inputs dim and lock together while
 * disabled, and the title and forgot-password texts get custom fonts, colors and an underline. A
 * sign-up click hands control to the first-run flow controller, next calls attemptLogin, and other
 * clicks go to the base class.
 */
package com.quamelio.peak.app.ui.login;

import android.graphics.drawable.Drawable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.devconsole.DevConsoleController;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.text.span.SpanStyler;

import javax.inject.Inject;

public class SHRFTUELoginActivity extends SHRBaseLoginActivity implements View.OnLongClickListener {

    @Inject
    IAssetLoadingConfig assetsLoadingConfig;
    @Inject
    DevConsoleController devConsoleController;

    @BindView(R.id.ftue_next_button)
    Button nextButton;

    @BindView(R.id.signup_textview)
    TextView signUpTextView;

    @BindView(R.id.email_textinputlayout)
    TextInputLayout emailTextInputLayout;

    @BindView(R.id.password_textinputlayout)
    TextInputLayout passwordTextInputLayout;

    @BindView(R.id.login_title_text_view)
    TextView titleTextView;

    /**
     * Applies alpha and enabled state together; text is replaced only when the view is a TextView
     * and text is not null, so passing null keeps the current text.
     */
    private static void setViewState(View view, boolean enabled, float alpha,
                                     String text) {

        view.setAlpha(alpha);
        view.setEnabled(enabled);

        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }

        // A disabled view gives up focus so focus does not stay on a view that can no longer be
        // used.
        if (!enabled) {
            view.clearFocus();
        }
    }

    @Override
    protected final void setupLayout() {
        this.setContentView(R.layout.activity_new_login);
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        signUpTextView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Starts with inputs enabled, which also sets the next button's initial state from the
        // current input.
        this.enableInputs();
    }

    @Override
    protected final void prepareInputFields() {
        super.prepareInputFields();

        linkNextFocus(emailEditText, passwordEditText);
        linkNextFocus(passwordEditText, nextButton);
    }

    @Override
    protected final void updateNextButton() {
        // Valid input needs a valid email and a password of at least five characters; for example,
        // a four-character password keeps the button disabled with the disabled background.
        boolean isInputValid = isEmailValid() && passwordEditText.length() > 4;
        Drawable backgroundDrawable;
        if (isInputValid) {
            backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.button_selector_rounded_ftue_default_blue);
            nextButton.setBackground(backgroundDrawable);
            nextButton.setEnabled(true);
        } else {
            backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.button_selector_rounded_ftue_disabled);
            nextButton.setBackground(backgroundDrawable);
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected final void disableInputs() {
        super.disableInputs();
        // The next button's label is cleared while inputs are disabled; enableInputs restores it.
        setViewState(nextButton, false, 0.6F, "");
        setViewState(emailEditText, false, 0.6F, null);
        setViewState(passwordEditText, false, 0.6F, null);
        setViewState(emailTextInputLayout, false, 0.6F, null);
        setViewState(passwordTextInputLayout, false, 0.6F, null);
    }

    @Override
    protected final void enableInputs() {
        super.enableInputs();
        setViewState(nextButton, true, 1.0F, getString(R.string.ftue_navigation_next));
        setViewState(emailEditText, true, 1.0F, null);
        setViewState(passwordEditText, true, 1.0F, null);
        setViewState(emailTextInputLayout, true, 1.0F, null);
        setViewState(passwordTextInputLayout, true, 1.0F, null);
        // Runs last so the button is disabled again if the fields still hold invalid input,
        // overriding the enabled state set just above.
        this.updateNextButton();
    }

    @Override
    protected final void applyTextStyles() {
        super.applyTextStyles();
        String fontMedium = ResUtils.getStringResource(this, R.string.font_gotham_medium);

        mutedTextView.applyFont(this, fontMedium);
        mediumFontTextView.applyFont(this, fontMedium);
        otherMutedTextView.applyFont(this, fontMedium);

        mutedTextView.setTextColor(ContextCompat.getColor(this, R.color.black_54_alpha));
        otherMutedTextView.setTextColor(ContextCompat.getColor(this, R.color.black_54_alpha));

        String stringResource = getString(R.string.ftue_action_signin_title);
        // The part of the title up to and including the last '!' gets the highlight style
        String text = stringResource.substring(0, stringResource.lastIndexOf("!") + 1);

        // The whole title goes into the span, and only its leading part up to the last '!' is
        // passed to SpanStyler with the color and bold font; with no '!', lastIndexOf gives -1, so
        // that part is empty.
        SpannableString styledText = new SpannableString(stringResource);
        int color = ContextCompat.getColor(this, R.color.peak_blue_default);
        SpanStyler.styleSubstring(this, assetsLoadingConfig.getAssetSource(), styledText, text, color, R.string.font_gotham_bold);
        titleTextView.setText(styledText);

        SpannableString spanString = new SpannableString(getString(com.quamelio.peak.app.R.string.ftue_action_signin_forgot_pwd));
        // The underline covers every character of the forgot-password text.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        forgotPasswordTextView.setText(spanString);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; clicks on anything other than the sign-up text or the next
        // button go to the base class handler.
        if (v.getId() == signUpTextView.getId()) {

            ftueController.performAction(this, "SHRFTUELoginActivity",
                    new FtueAction(false, SHRFTUEActionType.WELCOME), true);

        } else if (v.getId() == nextButton.getId()) {
            attemptLogin();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves every long press unconsumed, so it is not treated as handled.
        return false;
    }
}
