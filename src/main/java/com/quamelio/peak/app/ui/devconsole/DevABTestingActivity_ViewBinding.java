/*
 * Connects DevABTestingActivity's reset-variants button and A/B test list to views in a source
 * layout through Butter Knife, and fails at bind time if either id is missing or has the wrong
 * view type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevABTestingActivity_ViewBinding implements Unbinder {
  public DevABTestingActivity target;

  public DevABTestingActivity_ViewBinding(DevABTestingActivity target, View source) {
    this.target = target;

    target.resetVariantsButton = Utils.findRequiredViewAsType(source, R.id.ab_tests_reset_variants_button, "field 'resetVariantsButton'", Button.class);
    target.abTestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ab_tests_recyclerview, "field 'abTestsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevABTestingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetVariantsButton = null;
    target.abTestsRecyclerView = null;
  }
}
