/*
 * Binds the activity's five view fields to views found under the source view, and clears them
 * again on unbind. Each lookup is required, so the source must contain every id with the matching
 * view type or construction fails.
 */
package com.quamelio.peak.app.ui.ftue.actions.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUEUserDetailsActivity_ViewBinding implements Unbinder {
  private SHRFTUEUserDetailsActivity target;

  public SHRFTUEUserDetailsActivity_ViewBinding(SHRFTUEUserDetailsActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its view is missing or has
    // the wrong type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitleTextView'", TextView.class);
    target.nextLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_next_linearlayout, "field 'nextLinearLayout'", LinearLayout.class);
    target.backLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_back_linearlayout, "field 'backLinearLayout'", LinearLayout.class);
    target.stepProgressTextView = Utils.findRequiredViewAsType(source, R.id.ftue_step_progress_textview, "field 'stepProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SHRFTUEUserDetailsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.nextLinearLayout = null;
    target.backLinearLayout = null;
    target.stepProgressTextView = null;
  }
}
