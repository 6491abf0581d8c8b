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

/**
 * A view binding class for the layout file {@code crm_card_layout_trial_upsell.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class CrmCardLayoutTrialUpsellBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, so callers need no cast.
   */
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

  private CrmCardLayoutTrialUpsellBinding(@NonNull CardView rootView,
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

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static CrmCardLayoutTrialUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static CrmCardLayoutTrialUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching through inflate would make it return
    // parent instead of the inflated card, and bind would then treat parent as the root.
    View root = inflater.inflate(R.layout.crm_card_layout_trial_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link CrmCardLayoutTrialUpsellBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static CrmCardLayoutTrialUpsellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      // The lookup result is cast to the declared type. A view with this ID but a different class
      // throws ClassCastException rather than reaching break.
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

      // The root must be a CardView. Any other root type throws ClassCastException here, after all
      // four children were found.
      return new CrmCardLayoutTrialUpsellBinding((CardView) rootView, description, heading,
          positionCTAButton, upsellIllustration);
    }
    // Only the first missing view in lookup order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
