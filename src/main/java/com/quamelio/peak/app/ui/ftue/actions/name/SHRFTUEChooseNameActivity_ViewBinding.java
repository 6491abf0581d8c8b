/*
 * Binds the name activity's five view fields to views found under the source view, and nulls them
 * again on unbind. Every lookup is required, so a missing id or a view of the wrong type makes
 * construction fail.
 */
package com.quamelio.peak.app.ui.ftue.actions.name;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUEChooseNameActivity_ViewBinding implements Unbinder {
  private SHRFTUEChooseNameActivity target;

  public SHRFTUEChooseNameActivity_ViewBinding(SHRFTUEChooseNameActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when its lookup fails.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    target.alreadyTrainingTextView = Utils.findRequiredViewAsType(source, R.id.already_trainint_text_view, "field 'alreadyTrainingTextView'", TextView.class);
    target.nextLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_next_linearlayout, "field 'nextLinearLayout'", LinearLayout.class);
    target.backLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_back_linearlayout, "field 'backLinearLayout'", LinearLayout.class);
    target.stepProgressTextView = Utils.findRequiredViewAsType(source, R.id.ftue_step_progress_textview, "field 'stepProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SHRFTUEChooseNameActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nameEditText = null;
    target.alreadyTrainingTextView = null;
    target.nextLinearLayout = null;
    target.backLinearLayout = null;
    target.stepProgressTextView = null;
  }
}
