/*
 * Holds typed references to the views of the discount upsell card layout so callers avoid repeated
 * ID lookups. Either inflate method builds the layout and then calls bind, which finds four child
 * views by ID. It returns a binding only when all four are found and otherwise throws an exception
 * naming the first missing ID.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CrmCardLayoutDiscountUpsellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatTextView positionCTAButton;

  @NonNull
  public final ImageView upsellIllustration;

  private CrmCardLayoutDiscountUpsellBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView heading,
      @NonNull AppCompatTextView positionCTAButton, @NonNull ImageView upsellIllustration) {
    this.rootView = rootView;
    this.description = description;
    this.heading = heading;
    this.positionCTAButton = positionCTAButton;
    this.upsellIllustration = upsellIllustration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmCardLayoutDiscountUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no parent layout params are applied and the new view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmCardLayoutDiscountUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and any attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.crm_card_layout_discount_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmCardLayoutDiscountUpsellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor. Reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.positionCTAButton;
      AppCompatTextView positionCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (positionCTAButton == null) {
        break missingId;
      }

      id = R.id.upsell_illustration;
      ImageView upsellIllustration = ViewBindings.findChildViewById(rootView, id);
      if (upsellIllustration == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView; any other root type throws
      // ClassCastException.
      return new CrmCardLayoutDiscountUpsellBinding((CardView) rootView, description, heading,
          positionCTAButton, upsellIllustration);
    }
    // At this point id still holds the lookup that failed, so a missing heading, for example, puts
    // the heading resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
