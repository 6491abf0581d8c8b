/*
 * Binds the card_welcome_to_pro_benefit layout, a ConstraintLayout with a banner image and a title
 * text, to typed final fields. The inflate overloads inflate it and pass the root to bind, which
 * fails with a NullPointerException naming the first missing child id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardWelcomeToProBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProBenefitsBanner;

  @NonNull
  public final TextView tvTitle;

  private CardWelcomeToProBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProBenefitsBanner, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivProBenefitsBanner = ivProBenefitsBanner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWelcomeToProBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWelcomeToProBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; the requested attach is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_welcome_to_pro_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWelcomeToProBenefitBinding bind(@NonNull View rootView) {
    int id;
    // The banner is checked before the title, so when both are missing the message names
    // iv_pro_benefits_banner.
    missingId: {
      id = R.id.iv_pro_benefits_banner;
      ImageView ivProBenefitsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivProBenefitsBanner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new CardWelcomeToProBenefitBinding((ConstraintLayout) rootView, ivProBenefitsBanner,
          tvTitle);
    }
    // Only a break reaches this; id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
