/*
 * Binds the views of DevGoogleConsentAdsUtilsActivity to its fields and clears them again. A
 * constructor looks up one text view and six buttons by resource id under a root view, and unbind
 * nulls every field once. All lookups are optional, so a layout missing any of these ids leaves
 * that field null instead of failing.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevGoogleConsentAdsUtilsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private DevGoogleConsentAdsUtilsActivity target;

  public DevGoogleConsentAdsUtilsActivity_ViewBinding(DevGoogleConsentAdsUtilsActivity target) {
    // Uses the window decor view as the root, so the content view should already be set, or every
    // optional field stays null.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains these ids, not only the decor view.
   */
  public DevGoogleConsentAdsUtilsActivity_ViewBinding(DevGoogleConsentAdsUtilsActivity target,
      View source) {
    this.target = target;

    target.txtOutputText = Utils.findOptionalViewAsType(source, R.id.dev_output_text, "field 'txtOutputText'", TextView.class);
    target.btnTestAdWatch = Utils.findOptionalViewAsType(source, R.id.dev_button_test_adwatch, "field 'btnTestAdWatch'", Button.class);
    target.btnResetConsentInfo = Utils.findOptionalViewAsType(source, R.id.dev_button_reset_consent_info, "field 'btnResetConsentInfo'", Button.class);
    target.btnUpdateConsentInfo = Utils.findOptionalViewAsType(source, R.id.dev_button_update_consent_info, "field 'btnUpdateConsentInfo'", Button.class);
    target.btnShowPrivatePolicy = Utils.findOptionalViewAsType(source, R.id.dev_button_show_consent_popup, "field 'btnShowPrivatePolicy'", Button.class);
    target.btnTestAction = Utils.findOptionalViewAsType(source, R.id.dev_button_test_action, "field 'btnTestAction'", Button.class);
    target.btnRefreshOutput = Utils.findOptionalViewAsType(source, R.id.dev_button_refresh_output, "field 'btnRefreshOutput'", Button.class);
  }

  @Override
  public void unbind() {
    DevGoogleConsentAdsUtilsActivity target = this.target;
    // A second unbind call throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so any later unbind trips the check above.
    this.target = null;

    target.txtOutputText = null;
    target.btnTestAdWatch = null;
    target.btnResetConsentInfo = null;
    target.btnUpdateConsentInfo = null;
    target.btnShowPrivatePolicy = null;
    target.btnTestAction = null;
    target.btnRefreshOutput = null;
  }
}
