/*
 * Gives typed access to the A/B-test variant layout: a LinearLayout root holding a
 * TextViewWithFont and a RecyclerView. Both inflate methods build the tree from
 * R.layout.activity_developer_ab_testing_variant and pass it to bind. bind looks up each required
 * child by id and either returns a binding or throws, naming the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperAbTestingVariantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont abTestVariantsExperimentNameTextview;

  @NonNull
  public final RecyclerView abTestVariantsRecyclerview;

  private ActivityDeveloperAbTestingVariantBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont abTestVariantsExperimentNameTextview,
      @NonNull RecyclerView abTestVariantsRecyclerview) {
    this.rootView = rootView;
    this.abTestVariantsExperimentNameTextview = abTestVariantsExperimentNameTextview;
    this.abTestVariantsRecyclerview = abTestVariantsRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperAbTestingVariantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperAbTestingVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent without adding it. The optional addView below does the attaching, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_developer_ab_testing_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperAbTestingVariantBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on a break the message below names the first
    // missing view. For example, a layout lacking the RecyclerView yields a name ending in
    // id/ab_test_variants_recyclerview.
    missingId: {
      id = R.id.ab_test_variants_experiment_name_textview;
      TextViewWithFont abTestVariantsExperimentNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (abTestVariantsExperimentNameTextview == null) {
        break missingId;
      }

      id = R.id.ab_test_variants_recyclerview;
      RecyclerView abTestVariantsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (abTestVariantsRecyclerview == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view error.
      return new ActivityDeveloperAbTestingVariantBinding((LinearLayout) rootView,
          abTestVariantsExperimentNameTextview, abTestVariantsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
