/*
 * Holds typed references to the twelve views of the fragment_ftue_workout_upsell layout, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout and
 * end in bind, and bind can also be called directly on an existing view tree. bind looks up each
 * required child by ID in a fixed order and calls the private constructor only once all of them
 * are found. The first missing ID stops the chain and raises a NullPointerException naming that
 * resource. Each field is final and assigned once, in the constructor.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.lottie.RaysAndConfettiAnimationView;

public final class FragmentFtueWorkoutUpsellBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout only after every ID
   * lookup, so a root of another type fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View brWorkoutUpsellBottom;

  @NonNull
  public final Button btWorkoutUpsellBillingCtaSkip;

  @NonNull
  public final Button btWorkoutUpsellBillingCtaSubscribe;

  @NonNull
  public final ImageView ivWorkoutUpsellIllu;

  @NonNull
  public final RaysAndConfettiAnimationView lavConfetti;

  @NonNull
  public final LinearLayout llWorkoutUpsellBillingContainer;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvWorkout;

  @NonNull
  public final ScrollView svWorkoutUpsell;

  @NonNull
  public final TextView tvFreeTrialChip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkoutUpsellBillingTermsConditions;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private FragmentFtueWorkoutUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View brWorkoutUpsellBottom, @NonNull Button btWorkoutUpsellBillingCtaSkip,
      @NonNull Button btWorkoutUpsellBillingCtaSubscribe, @NonNull ImageView ivWorkoutUpsellIllu,
      @NonNull RaysAndConfettiAnimationView lavConfetti,
      @NonNull LinearLayout llWorkoutUpsellBillingContainer, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvWorkout, @NonNull ScrollView svWorkoutUpsell,
      @NonNull TextView tvFreeTrialChip, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkoutUpsellBillingTermsConditions) {
    this.rootView = rootView;
    this.brWorkoutUpsellBottom = brWorkoutUpsellBottom;
    this.btWorkoutUpsellBillingCtaSkip = btWorkoutUpsellBillingCtaSkip;
    this.btWorkoutUpsellBillingCtaSubscribe = btWorkoutUpsellBillingCtaSubscribe;
    this.ivWorkoutUpsellIllu = ivWorkoutUpsellIllu;
    this.lavConfetti = lavConfetti;
    this.llWorkoutUpsellBillingContainer = llWorkoutUpsellBillingContainer;
    this.rvBenefits = rvBenefits;
    this.rvWorkout = rvWorkout;
    this.svWorkoutUpsell = svWorkoutUpsell;
    this.tvFreeTrialChip = tvFreeTrialChip;
    this.tvTitle = tvTitle;
    this.tvWorkoutUpsellBillingTermsConditions = tvWorkoutUpsellBillingTermsConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, narrowed to ConstraintLayout, which fulfils
    // the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentFtueWorkoutUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueWorkoutUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent here only gives the
    // root matching layout params. Attaching by hand below keeps the returned view as the layout
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_ftue_workout_upsell, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueWorkoutUpsellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block, id still
    // names the view that was not found. For example, if tv_title is absent, the ten earlier
    // lookups succeed, id is left at R.id.tv_title, and tv_workout_upsell_billing_terms_conditions
    // is never searched.
    missingId: {
      id = R.id.br_workout_upsell_bottom;
      // findChildViewById searches the root's descendants for this ID and returns null when none
      // carries it, which triggers the break.
      View brWorkoutUpsellBottom = ViewBindings.findChildViewById(rootView, id);
      if (brWorkoutUpsellBottom == null) {
        break missingId;
      }

      id = R.id.bt_workout_upsell_billing_cta_skip;
      Button btWorkoutUpsellBillingCtaSkip = ViewBindings.findChildViewById(rootView, id);
      if (btWorkoutUpsellBillingCtaSkip == null) {
        break missingId;
      }

      id = R.id.bt_workout_upsell_billing_cta_subscribe;
      Button btWorkoutUpsellBillingCtaSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btWorkoutUpsellBillingCtaSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_workout_upsell_illu;
      ImageView ivWorkoutUpsellIllu = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkoutUpsellIllu == null) {
        break missingId;
      }

      id = R.id.lav_confetti;
      RaysAndConfettiAnimationView lavConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lavConfetti == null) {
        break missingId;
      }

      id = R.id.ll_workout_upsell_billing_container;
      LinearLayout llWorkoutUpsellBillingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkoutUpsellBillingContainer == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rv_workout;
      RecyclerView rvWorkout = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkout == null) {
        break missingId;
      }

      id = R.id.sv_workout_upsell;
      ScrollView svWorkoutUpsell = ViewBindings.findChildViewById(rootView, id);
      if (svWorkoutUpsell == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_chip;
      TextView tvFreeTrialChip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialChip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_workout_upsell_billing_terms_conditions;
      TextView tvWorkoutUpsellBillingTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutUpsellBillingTermsConditions == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the binding is ever null.
      return new FragmentFtueWorkoutUpsellBinding((ConstraintLayout) rootView, brWorkoutUpsellBottom,
          btWorkoutUpsellBillingCtaSkip, btWorkoutUpsellBillingCtaSubscribe, ivWorkoutUpsellIllu,
          lavConfetti, llWorkoutUpsellBillingContainer, rvBenefits, rvWorkout, svWorkoutUpsell,
          tvFreeTrialChip, tvTitle, tvWorkoutUpsellBillingTermsConditions);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as one ending in
    // id/tv_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps the @NonNull promise on bind and
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
