/*
 * Connects the sign-up activity's six @BindView fields to views under a source view and clears
 * them again. The constructor looks each one up by id and type, and Utils.findRequiredViewAsType
 * throws if an id is missing or has another type. unbind nulls the fields and the stored target.
 */
package com.quamelio.peak.app.ui.ftue.actions.signup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;

public class SHRFTUESignUpActivity_ViewBinding implements Unbinder {
  private SHRFTUESignUpActivity target;

  public SHRFTUESignUpActivity_ViewBinding(SHRFTUESignUpActivity target, View source) {
    this.target = target;

    // Each lookup's description string names the field in the error raised on failure.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", EditTextWithFont.class);
    target.nextLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_next_linearlayout, "field 'nextLinearLayout'", LinearLayout.class);
    target.backLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_back_linearlayout, "field 'backLinearLayout'", LinearLayout.class);
    target.stepProgressTextView = Utils.findRequiredViewAsType(source, R.id.ftue_step_progress_textview, "field 'stepProgressTextView'", TextView.class);
    target.privacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.signup_choose_privacy_policy, "field 'privacyPolicyLink'", TextView.class);
    target.termsAndConditionsLink = Utils.findRequiredViewAsType(source, R.id.signup_choose_terms_conditions, "field 'termsAndConditionsLink'", TextView.class);
  }

  @Override
  public void unbind() {
    SHRFTUESignUpActivity target = this.target;
    // A second unbind call finds the target already cleared and throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.nextLinearLayout = null;
    target.backLinearLayout = null;
    target.stepProgressTextView = null;
    target.privacyPolicyLink = null;
    target.termsAndConditionsLink = null;

    this.target = null;
  }
}
