/*
 * Looks up the seven views of SHRDeleteAccountActivity inside source by id, casts each to its
 * widget type and stores it in the matching public field; unbind reverses this by nulling every
 * field.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRDeleteAccountActivity_ViewBinding implements Unbinder {
  public SHRDeleteAccountActivity target;

  @UiThread
  public SHRDeleteAccountActivity_ViewBinding(SHRDeleteAccountActivity target, View source) {
    // target is kept so that unbind can later clear the fields of the same activity.
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found there has another
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deleteAccountButton = Utils.findRequiredViewAsType(source, R.id.delete_account_screen_button, "field 'deleteAccountButton'", Button.class);
    target.confirmSwitch = Utils.findRequiredViewAsType(source, R.id.delete_account_screen_switch, "field 'confirmSwitch'", SwitchCompat.class);
    target.mustConfirmMessage = Utils.findRequiredViewAsType(source, R.id.delete_account_screen_must_confirm_message, "field 'mustConfirmMessage'", TextView.class);
    target.warningMessage = Utils.findRequiredViewAsType(source, R.id.delete_account_screen_warning, "field 'warningMessage'", TextView.class);
    target.confirmMessage = Utils.findRequiredViewAsType(source, R.id.delete_account_screen_confirm_message, "field 'confirmMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.delete_account_screen_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHRDeleteAccountActivity target = this.target;
    // A binding can be unbound once; a second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that uses them must not run after
    // unbind.
    target.toolbar = null;
    target.deleteAccountButton = null;
    target.confirmSwitch = null;
    target.mustConfirmMessage = null;
    target.warningMessage = null;
    target.confirmMessage = null;
    target.progressBar = null;
  }
}
