/*
 * Binds benefits_simple_list_item to a holder for its RelativeLayout root, an image view and a
 * title text view. inflate creates the view tree and defers to bind, which resolves both children
 * by id below the root.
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

public final class BenefitsSimpleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView benefitItemImageView;

  @NonNull
  public final TextViewWithFont benefitItemTitleTextView;

  private BenefitsSimpleListItemBinding(@NonNull RelativeLayout rootView,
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
  public static BenefitsSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the returned view is the item
    // root and not the parent; attaching, when asked, is done separately.
    View root = inflater.inflate(R.layout.benefits_simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsSimpleListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the first
    // child that was not found. The image view is checked before the title, so if both are absent
    // only the image view's name appears in the message.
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

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new BenefitsSimpleListItemBinding((RelativeLayout) rootView, benefitItemImageView,
          benefitItemTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
