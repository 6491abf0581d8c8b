/*
 * Wraps one inflated introductory_pricing_benefit_item layout, a RelativeLayout holding an image
 * and a font-aware title, and exposes those two children as fields. Both inflate overloads build
 * the view hierarchy and pass it to bind. bind looks up each child by ID, stops at the first one
 * that is absent and throws a NullPointerException naming it. When every child is found it builds
 * the binding, whose fields then stay fixed.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IntroductoryPricingBenefitItemBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given view to RelativeLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView benefitItemImageView;

  @NonNull
  public final TextViewWithFont benefitItemTitleTextView;

  private IntroductoryPricingBenefitItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView benefitItemImageView,
      @NonNull TextViewWithFont benefitItemTitleTextView) {
    this.rootView = rootView;
    this.benefitItemImageView = benefitItemImageView;
    this.benefitItemTitleTextView = benefitItemTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductoryPricingBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductoryPricingBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false here, so the parent only supplies layout parameters.
    // Attaching is done by the explicit addView below, and a true flag with a null parent reaches
    // addView on null.
    View root = inflater.inflate(R.layout.introductory_pricing_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductoryPricingBenefitItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.benefit_item_image_view;
      ImageView benefitItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (benefitItemImageView == null) {
        break missingId;
      }

      id = R.id.benefit_item_title_text_view;
      TextViewWithFont benefitItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (benefitItemTitleTextView == null) {
        break missingId;
      }

      return new IntroductoryPricingBenefitItemBinding((RelativeLayout) rootView,
          benefitItemImageView, benefitItemTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
