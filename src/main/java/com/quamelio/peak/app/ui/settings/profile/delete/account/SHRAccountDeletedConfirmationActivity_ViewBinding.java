/*
 * Connects the two buttons of SHRAccountDeletedConfirmationActivity to their views and clears them
 * again on unbind.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRAccountDeletedConfirmationActivity_ViewBinding implements Unbinder {
  public SHRAccountDeletedConfirmationActivity target;

  @UiThread
  public SHRAccountDeletedConfirmationActivity_ViewBinding(SHRAccountDeletedConfirmationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a Button;
    // the quoted field text is used in that error message.
    target.showSurveyButton = Utils.findRequiredViewAsType(source, R.id.account_deleted_survey_button, "field 'showSurveyButton'", Button.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.account_deleted_no_button, "field 'noButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHRAccountDeletedConfirmationActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showSurveyButton = null;
    target.noButton = null;
  }
}
