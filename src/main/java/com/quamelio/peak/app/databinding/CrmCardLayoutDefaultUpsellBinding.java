/*
 * Binds the crm_card_layout_default_upsell layout, a CardView with three AppCompatTextView texts
 * and two images, to typed final fields. Both inflate overloads inflate that layout and pass its
 * root to bind. bind finds each child by id in a fixed order and either returns a binding holding
 * all five or throws a NullPointerException naming the first id it could not find.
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

public final class CrmCardLayoutDefaultUpsellBinding implements ViewBinding {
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

  @NonNull
  public final ImageView upsellIllustrationBackground;

  private CrmCardLayoutDefaultUpsellBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView heading,
      @NonNull AppCompatTextView positionCTAButton, @NonNull ImageView upsellIllustration,
      @NonNull ImageView upsellIllustrationBackground) {
    this.rootView = rootView;
    this.description = description;
    this.heading = heading;
    this.positionCTAButton = positionCTAButton;
    this.upsellIllustration = upsellIllustration;
    this.upsellIllustrationBackground = upsellIllustrationBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmCardLayoutDefaultUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the card detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmCardLayoutDefaultUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card root as the returned view; the attach, if asked for, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.crm_card_layout_default_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmCardLayoutDefaultUpsellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the first missing child; description
    // is checked first, then heading, positionCTAButton and the two illustrations.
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

      id = R.id.upsell_illustration_background;
      ImageView upsellIllustrationBackground = ViewBindings.findChildViewById(rootView, id);
      if (upsellIllustrationBackground == null) {
        break missingId;
      }

      // The CardView cast runs only after all five lookups pass; another root type throws
      // ClassCastException here.
      return new CrmCardLayoutDefaultUpsellBinding((CardView) rootView, description, heading,
          positionCTAButton, upsellIllustration, upsellIllustrationBackground);
    }
    // Reached only through a break; the id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
