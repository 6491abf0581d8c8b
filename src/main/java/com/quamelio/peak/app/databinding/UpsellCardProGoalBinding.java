/*
 * Binds the upsell_card_pro_goal layout, a CardView holding a constraint barrier, a button, a
 * badge image and seven text views. inflate builds the tree and hands its root to bind. bind
 * checks each required child by id in field order and stops at the first missing one. The root
 * appears twice: as getRoot() and as the cardPro field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class UpsellCardProGoalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CardView cardPro;

  @NonNull
  public final Button ctaCardPro;

  @NonNull
  public final ImageView imgBadgeGoPro;

  @NonNull
  public final TextView txtUpsellBenefitsProTitle;

  @NonNull
  public final TextView txtUpsellGoal;

  @NonNull
  public final TextView txtUpsellProBenefits1;

  @NonNull
  public final TextView txtUpsellProBenefits2;

  @NonNull
  public final TextView txtUpsellProBenefits3;

  @NonNull
  public final TextView txtUpsellProBenefits4;

  @NonNull
  public final TextView yearlyPriceAfterFreeTrialTv;

  private UpsellCardProGoalBinding(@NonNull CardView rootView, @NonNull Barrier barrier1,
      @NonNull CardView cardPro, @NonNull Button ctaCardPro, @NonNull ImageView imgBadgeGoPro,
      @NonNull TextView txtUpsellBenefitsProTitle, @NonNull TextView txtUpsellGoal,
      @NonNull TextView txtUpsellProBenefits1, @NonNull TextView txtUpsellProBenefits2,
      @NonNull TextView txtUpsellProBenefits3, @NonNull TextView txtUpsellProBenefits4,
      @NonNull TextView yearlyPriceAfterFreeTrialTv) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.cardPro = cardPro;
    this.ctaCardPro = ctaCardPro;
    this.imgBadgeGoPro = imgBadgeGoPro;
    this.txtUpsellBenefitsProTitle = txtUpsellBenefitsProTitle;
    this.txtUpsellGoal = txtUpsellGoal;
    this.txtUpsellProBenefits1 = txtUpsellProBenefits1;
    this.txtUpsellProBenefits2 = txtUpsellProBenefits2;
    this.txtUpsellProBenefits3 = txtUpsellProBenefits3;
    this.txtUpsellProBenefits4 = txtUpsellProBenefits4;
    this.yearlyPriceAfterFreeTrialTv = yearlyPriceAfterFreeTrialTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellCardProGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellCardProGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the CardView itself, not the parent an attaching inflate
    // would return; addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.upsell_card_pro_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellCardProGoalBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The Barrier is looked up like any view and must be present. Removing it from the layout
      // makes bind throw, even though it has no visible content.
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-CardView root throws ClassCastException only
      // after the barrier was found. id keeps R.id.barrier_1 here because nothing in this step can
      // break out.
      CardView cardPro = (CardView) rootView;

      id = R.id.cta_card_pro;
      Button ctaCardPro = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardPro == null) {
        break missingId;
      }

      id = R.id.img_badge_go_pro;
      ImageView imgBadgeGoPro = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeGoPro == null) {
        break missingId;
      }

      // This resource name mixes upper and lower case, so the layout's id must match that spelling
      // exactly or the lookup returns null.
      id = R.id.txt_upsell_benefits_Pro_title;
      TextView txtUpsellBenefitsProTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellBenefitsProTitle == null) {
        break missingId;
      }

      id = R.id.txt_upsell_goal;
      TextView txtUpsellGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellGoal == null) {
        break missingId;
      }

      // The four benefit lines are checked in numeric order; if several are missing, the
      // lowest-numbered one is reported.
      id = R.id.txt_upsell_pro_benefits_1;
      TextView txtUpsellProBenefits1 = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellProBenefits1 == null) {
        break missingId;
      }

      id = R.id.txt_upsell_pro_benefits_2;
      TextView txtUpsellProBenefits2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellProBenefits2 == null) {
        break missingId;
      }

      id = R.id.txt_upsell_pro_benefits_3;
      TextView txtUpsellProBenefits3 = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellProBenefits3 == null) {
        break missingId;
      }

      id = R.id.txt_upsell_pro_benefits_4;
      TextView txtUpsellProBenefits4 = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellProBenefits4 == null) {
        break missingId;
      }

      // This id name also appears in the try-seven-days layout, but each binding searches only its
      // own tree.
      id = R.id.yearly_price_after_free_trial_tv;
      TextView yearlyPriceAfterFreeTrialTv = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceAfterFreeTrialTv == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same object was already cast to
      // CardView for cardPro.
      return new UpsellCardProGoalBinding((CardView) rootView, barrier1, cardPro, ctaCardPro,
          imgBadgeGoPro, txtUpsellBenefitsProTitle, txtUpsellGoal, txtUpsellProBenefits1,
          txtUpsellProBenefits2, txtUpsellProBenefits3, txtUpsellProBenefits4,
          yearlyPriceAfterFreeTrialTv);
    }
    // Example: if the layout lacks txt_upsell_pro_benefits_3 but has all earlier views, id holds
    // R.id.txt_upsell_pro_benefits_3, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
