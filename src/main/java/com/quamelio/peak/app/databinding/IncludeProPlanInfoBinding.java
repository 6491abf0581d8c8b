/*
 * Binds the include_pro_plan_info layout, whose root is a RelativeLayout, to four required
 * TextViewWithFont descendants found by id. inflate builds the tree and defers to bind. bind
 * either returns an object with all four references set or throws, naming the first id it could
 * not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeProPlanInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont cardProductPrice;

  @NonNull
  public final TextViewWithFont cardProductTimePeriod;

  @NonNull
  public final TextViewWithFont cardProductTitle;

  @NonNull
  public final TextViewWithFont cardProductType;

  /**
   * Only bind constructs instances, after all four views were found.
   */
  private IncludeProPlanInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont cardProductPrice, @NonNull TextViewWithFont cardProductTimePeriod,
      @NonNull TextViewWithFont cardProductTitle, @NonNull TextViewWithFont cardProductType) {
    this.rootView = rootView;
    this.cardProductPrice = cardProductPrice;
    this.cardProductTimePeriod = cardProductTimePeriod;
    this.cardProductTitle = cardProductTitle;
    this.cardProductType = cardProductType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the inflated root is what gets returned and bound.
    // Any attaching is done just below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_pro_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProPlanInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go price, time period, title, type. If the title and type are both absent, only the
    // title's id is reported because it comes first.
    missingId: {
      id = R.id.card_product_price;
      TextViewWithFont cardProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardProductPrice == null) {
        break missingId;
      }

      id = R.id.card_product_time_period;
      TextViewWithFont cardProductTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (cardProductTimePeriod == null) {
        break missingId;
      }

      id = R.id.card_product_title;
      TextViewWithFont cardProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardProductTitle == null) {
        break missingId;
      }

      id = R.id.card_product_type;
      TextViewWithFont cardProductType = ViewBindings.findChildViewById(rootView, id);
      if (cardProductType == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException for any other root class.
      return new IncludeProPlanInfoBinding((RelativeLayout) rootView, cardProductPrice,
          cardProductTimePeriod, cardProductTitle, cardProductType);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
