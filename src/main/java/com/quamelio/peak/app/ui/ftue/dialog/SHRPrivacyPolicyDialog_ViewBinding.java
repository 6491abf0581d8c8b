/*
 * Binds SHRPrivacyPolicyDialog's six view fields for Butter Knife. The constructor looks up each
 * view by id in source, casts it to the field's type and assigns it. unbind releases the target
 * and nulls all six fields, and it may run only once per binding.
 */
package com.quamelio.peak.app.ui.ftue.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRPrivacyPolicyDialog_ViewBinding implements Unbinder {
  private SHRPrivacyPolicyDialog target;

  public SHRPrivacyPolicyDialog_ViewBinding(SHRPrivacyPolicyDialog target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, Butter Knife throws, and the message
    // names the field.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_icon_imageview, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_title_textview, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_desc_textview, "field 'descTextView'", TextView.class);
    target.privacyButton = Utils.findRequiredViewAsType(source, R.id.privacy_policy_privacy_button, "field 'privacyButton'", Button.class);
    target.termsButton = Utils.findRequiredViewAsType(source, R.id.privacy_policy_terms_button, "field 'termsButton'", Button.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.privacy_policy_agree_button, "field 'agreeButton'", Button.class);
  }

  @Override
  public void unbind() {
    SHRPrivacyPolicyDialog target = this.target;
    // The target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // dialog.
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.descTextView = null;
    target.privacyButton = null;
    target.termsButton = null;
    target.agreeButton = null;
  }
}
