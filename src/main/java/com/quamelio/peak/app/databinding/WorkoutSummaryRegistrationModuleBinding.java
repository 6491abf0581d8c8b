/*
 * Binds the workout_summary_registration_module layout, whose root is a CardView, exposing four
 * guidelines, an image view and three text views as final fields. The root appears twice:
 * privately as rootView for getRoot and publicly as the root field, and both refer to the same
 * CardView. Both inflate overloads inflate the layout and call bind, which finds the children in a
 * fixed order and either constructs the holder or throws, naming the first id it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryRegistrationModuleBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public root field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Same object as rootView; bind takes it from a cast of the view it receives instead of a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView workoutSummaryRegistrationBannerImageview;

  @NonNull
  public final TextViewWithFont workoutSummaryRegistrationBannerMainCta;

  @NonNull
  public final TextViewWithFont workoutSummaryRegistrationBannerTextview;

  @NonNull
  public final TextViewWithFont workoutSummaryRegistrationBannerTitle;

  /**
   * Private, reached only from bind once every lookup has passed, so none of these fields is null.
   */
  private WorkoutSummaryRegistrationModuleBinding(@NonNull CardView rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull CardView root, @NonNull Guideline topGuideline,
      @NonNull ImageView workoutSummaryRegistrationBannerImageview,
      @NonNull TextViewWithFont workoutSummaryRegistrationBannerMainCta,
      @NonNull TextViewWithFont workoutSummaryRegistrationBannerTextview,
      @NonNull TextViewWithFont workoutSummaryRegistrationBannerTitle) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.root = root;
    this.topGuideline = topGuideline;
    this.workoutSummaryRegistrationBannerImageview = workoutSummaryRegistrationBannerImageview;
    this.workoutSummaryRegistrationBannerMainCta = workoutSummaryRegistrationBannerMainCta;
    this.workoutSummaryRegistrationBannerTextview = workoutSummaryRegistrationBannerTextview;
    this.workoutSummaryRegistrationBannerTitle = workoutSummaryRegistrationBannerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root gets no layout params from a container.
   */
  @NonNull
  public static WorkoutSummaryRegistrationModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false so parent only supplies layout params and
   * bind gets the CardView root; attaching is done by addView afterwards, which needs a non-null
   * parent when the flag is true.
   */
  @NonNull
  public static WorkoutSummaryRegistrationModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_summary_registration_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryRegistrationModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: if top_guideline is missing, the three earlier guideline lookups pass, the root
    // cast succeeds, id becomes R.id.top_guideline and the break skips the remaining four lookups.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Cast in place of a lookup because this field is the root itself; a root that is not a
      // CardView throws ClassCastException here, after the first three checks pass and before
      // top_guideline is looked up.
      CardView root = (CardView) rootView;

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.workout_summary_registration_banner_imageview;
      ImageView workoutSummaryRegistrationBannerImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRegistrationBannerImageview == null) {
        break missingId;
      }

      id = R.id.workout_summary_registration_banner_main_cta;
      TextViewWithFont workoutSummaryRegistrationBannerMainCta = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRegistrationBannerMainCta == null) {
        break missingId;
      }

      id = R.id.workout_summary_registration_banner_textview;
      TextViewWithFont workoutSummaryRegistrationBannerTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRegistrationBannerTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_registration_banner_title;
      TextViewWithFont workoutSummaryRegistrationBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRegistrationBannerTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; it is the same object already passed
      // as root.
      return new WorkoutSummaryRegistrationModuleBinding((CardView) rootView, bottomGuideline,
          leftGuideline, rightGuideline, root, topGuideline,
          workoutSummaryRegistrationBannerImageview, workoutSummaryRegistrationBannerMainCta,
          workoutSummaryRegistrationBannerTextview, workoutSummaryRegistrationBannerTitle);
    }
    // The id left by the break names the failing lookup; its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
