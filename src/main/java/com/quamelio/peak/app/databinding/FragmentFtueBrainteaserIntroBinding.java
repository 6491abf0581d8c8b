/*
 * Binds the fragment_ftue_brainteaser_intro layout, a ConstraintLayout with start and end
 * guidelines, a toolbar, an illustration, headline and details text and a call-to-action button.
 * Both inflate overloads end in bind, which resolves the seven children by ID in the order they
 * are declared and builds the binding only when every one is found. A missing child aborts binding
 * with an exception that names its resource.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentFtueBrainteaserIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other child, so removing a guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button ftueBrainteaserIntroCta;

  @NonNull
  public final Toolbar ftueBrainteaserIntroToolbar;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvHeadline;

  private FragmentFtueBrainteaserIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull Button ftueBrainteaserIntroCta,
      @NonNull Toolbar ftueBrainteaserIntroToolbar, @NonNull ImageView ivIllustration,
      @NonNull Guideline startGuideline, @NonNull TextView tvDetails,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.ftueBrainteaserIntroCta = ftueBrainteaserIntroCta;
    this.ftueBrainteaserIntroToolbar = ftueBrainteaserIntroToolbar;
    this.ivIllustration = ivIllustration;
    this.startGuideline = startGuideline;
    this.tvDetails = tvDetails;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueBrainteaserIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueBrainteaserIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent below, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ftue_brainteaser_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueBrainteaserIntroBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // This ID and the toolbar's ID are camelCase in the layout, unlike the snake_case IDs around
      // them.
      id = R.id.ftueBrainteaserIntroCta;
      Button ftueBrainteaserIntroCta = ViewBindings.findChildViewById(rootView, id);
      if (ftueBrainteaserIntroCta == null) {
        break missingId;
      }

      id = R.id.ftueBrainteaserIntroToolbar;
      Toolbar ftueBrainteaserIntroToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ftueBrainteaserIntroToolbar == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new FragmentFtueBrainteaserIntroBinding((ConstraintLayout) rootView, endGuideline,
          ftueBrainteaserIntroCta, ftueBrainteaserIntroToolbar, ivIllustration, startGuideline,
          tvDetails, tvHeadline);
    }
    // For example, if tv_details is missing, the first five lookups pass, id is R.id.tv_details
    // when the break fires, tv_headline is never checked, and the message names tv_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
