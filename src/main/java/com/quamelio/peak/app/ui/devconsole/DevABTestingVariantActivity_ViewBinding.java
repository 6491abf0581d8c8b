/*
 * Connects DevABTestingVariantActivity's experiment-name text and variants list to views in a
 * source layout through Butter Knife; binding fails straight away if either id is missing or has
 * the wrong view type. unbind nulls both fields and the stored target.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevABTestingVariantActivity_ViewBinding implements Unbinder {
  public DevABTestingVariantActivity target;

  public DevABTestingVariantActivity_ViewBinding(DevABTestingVariantActivity target, View source) {
    this.target = target;

    target.experimentNameTextView = Utils.findRequiredViewAsType(source, R.id.ab_test_variants_experiment_name_textview, "field 'experimentNameTextView'", TextView.class);
    target.variantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ab_test_variants_recyclerview, "field 'variantsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevABTestingVariantActivity target = this.target;
    // The first unbind clears the stored target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.experimentNameTextView = null;
    target.variantsRecyclerView = null;
  }
}
