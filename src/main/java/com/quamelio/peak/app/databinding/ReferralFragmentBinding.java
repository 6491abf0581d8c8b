/*
 * Wraps the referral_fragment layout, whose root is a ConstraintLayout. The class holds references
 * to its share button, guideline, ticket image, progress container, progress bar and three text
 * views. inflate builds the view tree without attaching it, adds it to the parent on request, and
 * then calls bind. bind looks up each required child in turn and fails on the first one that is
 * missing. rlReferralRoot and getRoot both refer to the same root view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * A view binding class for the layout referral_fragment.xml.
 */
public final class ReferralFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont btnReferralShare;

  @NonNull
  public final Guideline guidelineH50;

  @NonNull
  public final ImageView ivTicket;

  @NonNull
  public final LinearLayout llReferralProgressbar;

  @NonNull
  public final ProgressBar pbReferral;

  /**
   * This is the root view itself, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout rlReferralRoot;

  @NonNull
  public final TextViewWithFont tvReferralSubtitle1;

  @NonNull
  public final TextViewWithFont tvReferralSubtitle2;

  @NonNull
  public final TextViewWithFont tvReferralTitle;

  private ReferralFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont btnReferralShare, @NonNull Guideline guidelineH50,
      @NonNull ImageView ivTicket, @NonNull LinearLayout llReferralProgressbar,
      @NonNull ProgressBar pbReferral, @NonNull ConstraintLayout rlReferralRoot,
      @NonNull TextViewWithFont tvReferralSubtitle1, @NonNull TextViewWithFont tvReferralSubtitle2,
      @NonNull TextViewWithFont tvReferralTitle) {
    this.rootView = rootView;
    this.btnReferralShare = btnReferralShare;
    this.guidelineH50 = guidelineH50;
    this.ivTicket = ivTicket;
    this.llReferralProgressbar = llReferralProgressbar;
    this.pbReferral = pbReferral;
    this.rlReferralRoot = rlReferralRoot;
    this.tvReferralSubtitle1 = tvReferralSubtitle1;
    this.tvReferralSubtitle2 = tvReferralSubtitle2;
    this.tvReferralTitle = tvReferralTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the root element are not resolved against a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the layout params be built from parent
    // while leaving the attach decision to the caller.
    View root = inflater.inflate(R.layout.referral_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on a break, the error path names exactly the
    // first view that was not found.
    missingId: {
      id = R.id.btn_referral_share;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // triggers the break.
      ButtonWithFont btnReferralShare = ViewBindings.findChildViewById(rootView, id);
      if (btnReferralShare == null) {
        break missingId;
      }

      id = R.id.guideline_h_50;
      Guideline guidelineH50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH50 == null) {
        break missingId;
      }

      id = R.id.iv_ticket;
      ImageView ivTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.ll_referral_progressbar;
      LinearLayout llReferralProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (llReferralProgressbar == null) {
        break missingId;
      }

      id = R.id.pb_referral;
      ProgressBar pbReferral = ViewBindings.findChildViewById(rootView, id);
      if (pbReferral == null) {
        break missingId;
      }

      // The root needs no lookup, because the layout's root is the ConstraintLayout being bound.
      ConstraintLayout rlReferralRoot = (ConstraintLayout) rootView;

      id = R.id.tv_referral_subtitle1;
      TextViewWithFont tvReferralSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_referral_subtitle2;
      TextViewWithFont tvReferralSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_referral_title;
      TextViewWithFont tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      // Reaching this point means all eight lookups succeeded, so every public field is non-null.
      return new ReferralFragmentBinding((ConstraintLayout) rootView, btnReferralShare, guidelineH50,
          ivTicket, llReferralProgressbar, pbReferral, rlReferralRoot, tvReferralSubtitle1,
          tvReferralSubtitle2, tvReferralTitle);
    }
    // getResourceName turns the numeric id into its resource name, for example
    // ".../tv_referral_title", to give a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
