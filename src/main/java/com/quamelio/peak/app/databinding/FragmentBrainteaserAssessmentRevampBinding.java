/*
 * Binds the brainteaser assessment layout, whose ConstraintLayout root is itself exposed as
 * assessmentRoot. Alongside it are a RecyclerView of buttons, a progress indicator, a ViewPager2
 * and a question text. inflate produces the tree, and bind resolves the four children by id. It
 * builds the binding only when all four are present, and otherwise throws with the name of the
 * first missing id. The indicator uses the app's own ProgressBar component, not the platform
 * widget.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.progress.ProgressBar;

public final class FragmentBrainteaserAssessmentRevampBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both, so it is never
   * looked up as a child.
   */
  @NonNull
  public final ConstraintLayout assessmentRoot;

  @NonNull
  public final RecyclerView brainteaserAssessmentButtonGroup;

  @NonNull
  public final ProgressBar brainteaserAssessmentIndicator;

  @NonNull
  public final ViewPager2 brainteaserAssessmentPlaceholder;

  @NonNull
  public final TextView brainteaserAssessmentQuestion;

  private FragmentBrainteaserAssessmentRevampBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assessmentRoot,
      @NonNull RecyclerView brainteaserAssessmentButtonGroup,
      @NonNull ProgressBar brainteaserAssessmentIndicator,
      @NonNull ViewPager2 brainteaserAssessmentPlaceholder,
      @NonNull TextView brainteaserAssessmentQuestion) {
    this.rootView = rootView;
    this.assessmentRoot = assessmentRoot;
    this.brainteaserAssessmentButtonGroup = brainteaserAssessmentButtonGroup;
    this.brainteaserAssessmentIndicator = brainteaserAssessmentIndicator;
    this.brainteaserAssessmentPlaceholder = brainteaserAssessmentPlaceholder;
    this.brainteaserAssessmentQuestion = brainteaserAssessmentQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainteaserAssessmentRevampBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrainteaserAssessmentRevampBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the value handed to bind is the inflated ConstraintLayout itself. An
    // attached inflate would return the parent, which bind would then cast and search instead.
    View root = inflater.inflate(R.layout.fragment_brainteaser_assessment_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrainteaserAssessmentRevampBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before a missing child can be reported.
    ConstraintLayout assessmentRoot = (ConstraintLayout) rootView;

    int id;
    // Lookups run in the order button group, indicator, placeholder, question; id tracks the
    // current one so a break reports it.
    missingId: {
      id = R.id.brainteaser_assessment_button_group;
      RecyclerView brainteaserAssessmentButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentButtonGroup == null) {
        break missingId;
      }

      id = R.id.brainteaser_assessment_indicator;
      ProgressBar brainteaserAssessmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentIndicator == null) {
        break missingId;
      }

      id = R.id.brainteaser_assessment_placeholder;
      ViewPager2 brainteaserAssessmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.brainteaser_assessment_question;
      TextView brainteaserAssessmentQuestion = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentQuestion == null) {
        break missingId;
      }

      return new FragmentBrainteaserAssessmentRevampBinding((ConstraintLayout) rootView,
          assessmentRoot, brainteaserAssessmentButtonGroup, brainteaserAssessmentIndicator,
          brainteaserAssessmentPlaceholder, brainteaserAssessmentQuestion);
    }
    // For example, with the ViewPager2 absent, the message ends in
    // id/brainteaser_assessment_placeholder and the question lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
