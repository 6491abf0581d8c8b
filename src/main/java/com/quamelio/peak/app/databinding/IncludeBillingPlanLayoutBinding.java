/*
 * Holds typed references to the views of the include_billing_plan_layout layout, whose root is a
 * CardView. Both inflate overloads end in bind, and bind can also be called on a view already
 * inflated from that layout. bind looks up each required child by id in a fixed order and passes
 * them all to the private constructor, so a built instance has no null field. If a child is
 * absent, bind stops at the first one missing and throws a NullPointerException naming its id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeBillingPlanLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. Its type is CardView because bind casts the
   * root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bestValueBackground;

  @NonNull
  public final TextViewWithFont bestValueDiscountTextView;

  @NonNull
  public final TextViewWithFont bestValueLabelTextView;

  /**
   * This is a ConstraintLayout Group. It holds no content of its own and only references other
   * views by id, so changing its visibility affects those views together.
   */
  @NonNull
  public final Group bestValueProductGroup;

  @NonNull
  public final View bestValueSpace;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView planDurationLabelTextView;

  @NonNull
  public final TextView planDurationTextView;

  @NonNull
  public final TextView planLabelTextView;

  @NonNull
  public final TextView planPerMonthPriceTextView;

  @NonNull
  public final TextView planPreviousPriceTextView;

  @NonNull
  public final TextView planPriceLabelTextView;

  @NonNull
  public final TextView planPriceTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references it is given.
   */
  private IncludeBillingPlanLayoutBinding(@NonNull CardView rootView,
      @NonNull View bestValueBackground, @NonNull TextViewWithFont bestValueDiscountTextView,
      @NonNull TextViewWithFont bestValueLabelTextView, @NonNull Group bestValueProductGroup,
      @NonNull View bestValueSpace, @NonNull ConstraintLayout content,
      @NonNull TextView planDurationLabelTextView, @NonNull TextView planDurationTextView,
      @NonNull TextView planLabelTextView, @NonNull TextView planPerMonthPriceTextView,
      @NonNull TextView planPreviousPriceTextView, @NonNull TextView planPriceLabelTextView,
      @NonNull TextView planPriceTextView) {
    this.rootView = rootView;
    this.bestValueBackground = bestValueBackground;
    this.bestValueDiscountTextView = bestValueDiscountTextView;
    this.bestValueLabelTextView = bestValueLabelTextView;
    this.bestValueProductGroup = bestValueProductGroup;
    this.bestValueSpace = bestValueSpace;
    this.content = content;
    this.planDurationLabelTextView = planDurationLabelTextView;
    this.planDurationTextView = planDurationTextView;
    this.planLabelTextView = planLabelTextView;
    this.planPerMonthPriceTextView = planPerMonthPriceTextView;
    this.planPreviousPriceTextView = planPreviousPriceTextView;
    this.planPriceLabelTextView = planPriceLabelTextView;
    this.planPriceTextView = planPriceTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBillingPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no parent layout params, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBillingPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // the parent. The parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.include_billing_plan_layout, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static IncludeBillingPlanLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code after it. Reaching
    // the return inside means all thirteen children were found.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that failed. For
      // example, if the background is found but the discount view is not, id is left at
      // R.id.best_value_discount_text_view.
      id = R.id.best_value_background;
      View bestValueBackground = ViewBindings.findChildViewById(rootView, id);
      if (bestValueBackground == null) {
        break missingId;
      }

      id = R.id.best_value_discount_text_view;
      // The cast runs on the lookup result before the null check. A null passes the cast, but a
      // view with this id of another class throws ClassCastException here instead of the
      // missing-view error.
      TextViewWithFont bestValueDiscountTextView = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (bestValueDiscountTextView == null) {
        break missingId;
      }

      id = R.id.best_value_label_text_view;
      TextViewWithFont bestValueLabelTextView = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (bestValueLabelTextView == null) {
        break missingId;
      }

      id = R.id.best_value_product_group;
      Group bestValueProductGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bestValueProductGroup == null) {
        break missingId;
      }

      id = R.id.best_value_space;
      View bestValueSpace = ViewBindings.findChildViewById(rootView, id);
      if (bestValueSpace == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.plan_duration_label_text_view;
      TextView planDurationLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planDurationLabelTextView == null) {
        break missingId;
      }

      id = R.id.plan_duration_text_view;
      TextView planDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planDurationTextView == null) {
        break missingId;
      }

      id = R.id.plan_label_text_view;
      TextView planLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planLabelTextView == null) {
        break missingId;
      }

      id = R.id.plan_per_month_price_text_view;
      TextView planPerMonthPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planPerMonthPriceTextView == null) {
        break missingId;
      }

      id = R.id.plan_previous_price_text_view;
      TextView planPreviousPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planPreviousPriceTextView == null) {
        break missingId;
      }

      id = R.id.plan_price_label_text_view;
      TextView planPriceLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planPriceLabelTextView == null) {
        break missingId;
      }

      id = R.id.plan_price_text_view;
      TextView planPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planPriceTextView == null) {
        break missingId;
      }

      // The root itself is cast to CardView. A root of any other type fails with
      // ClassCastException even when every child was found.
      return new IncludeBillingPlanLayoutBinding((CardView) rootView, bestValueBackground,
          bestValueDiscountTextView, bestValueLabelTextView, bestValueProductGroup, bestValueSpace,
          content, planDurationLabelTextView, planDurationTextView, planLabelTextView,
          planPerMonthPriceTextView, planPreviousPriceTextView, planPriceLabelTextView,
          planPriceTextView);
    }
    // getResourceName gives the full name in package:type/entry form, which is appended to the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
