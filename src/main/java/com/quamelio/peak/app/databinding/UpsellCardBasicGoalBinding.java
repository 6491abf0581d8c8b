/*
 * Binds the upsell_card_basic_goal layout, a CardView with a call-to-action button and two text
 * views. inflate builds the tree and passes the root to bind, which finds the three children by
 * id. The root serves both as getRoot() and as the cardBasic field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class UpsellCardBasicGoalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardBasic;

  @NonNull
  public final Button ctaCardBasic;

  @NonNull
  public final TextView txtUpsellBenefits1;

  @NonNull
  public final TextView txtUpsellBenefitsTitle;

  private UpsellCardBasicGoalBinding(@NonNull CardView rootView, @NonNull CardView cardBasic,
      @NonNull Button ctaCardBasic, @NonNull TextView txtUpsellBenefits1,
      @NonNull TextView txtUpsellBenefitsTitle) {
    this.rootView = rootView;
    this.cardBasic = cardBasic;
    this.ctaCardBasic = ctaCardBasic;
    this.txtUpsellBenefits1 = txtUpsellBenefits1;
    this.txtUpsellBenefitsTitle = txtUpsellBenefitsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellCardBasicGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellCardBasicGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root stays the CardView that bind casts. The parent, if given, still
    // supplies layout params before addView attaches the card.
    View root = inflater.inflate(R.layout.upsell_card_basic_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellCardBasicGoalBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The card is the root itself, so it is cast rather than looked up. rootView and cardBasic
      // are the same object, and a non-CardView root throws ClassCastException before any lookup.
      CardView cardBasic = (CardView) rootView;

      // Children are checked button first, then benefits text, then title; only the first missing
      // one is reported.
      id = R.id.cta_card_basic;
      Button ctaCardBasic = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardBasic == null) {
        break missingId;
      }

      id = R.id.txt_upsell_benefits_1;
      TextView txtUpsellBenefits1 = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellBenefits1 == null) {
        break missingId;
      }

      id = R.id.txt_upsell_benefits_title;
      TextView txtUpsellBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpsellBenefitsTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The cast at the start of the block has
      // already succeeded, so this one cannot fail.
      return new UpsellCardBasicGoalBinding((CardView) rootView, cardBasic, ctaCardBasic,
          txtUpsellBenefits1, txtUpsellBenefitsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
