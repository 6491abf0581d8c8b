/*
 * Wraps a layout whose root is itself the answer button, giving typed access to it through both
 * getRoot() and brainteaserAssessmentAnswerButton. The inflate overloads build the layout and pass
 * it to bind. Because the only bound view is the root, bind does no child lookups.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class ViewComponentBrainteaserAnswerRevampButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button brainteaserAssessmentAnswerButton;

  private ViewComponentBrainteaserAnswerRevampButtonBinding(@NonNull Button rootView,
      @NonNull Button brainteaserAssessmentAnswerButton) {
    this.rootView = rootView;
    this.brainteaserAssessmentAnswerButton = brainteaserAssessmentAnswerButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentBrainteaserAnswerRevampButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentBrainteaserAnswerRevampButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true and parent is null, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.view_component_brainteaser_answer_revamp_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentBrainteaserAnswerRevampButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a Button. Both fields then hold the
    // same instance.
    Button brainteaserAssessmentAnswerButton = (Button) rootView;

    return new ViewComponentBrainteaserAnswerRevampButtonBinding((Button) rootView,
        brainteaserAssessmentAnswerButton);
  }
}
