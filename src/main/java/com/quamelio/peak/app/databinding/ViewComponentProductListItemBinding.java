/*
 * Binds a product list item layout rooted at a ConstraintLayout and holding fifteen child views.
 * These include a nested ConstraintLayout, a card, a Group helper, a free-trial badge button and
 * several text views for plan label, duration and prices. Both inflate overloads send their root
 * to bind. bind resolves the children in a fixed order and either returns an immutable binding
 * with every field set or throws, naming the first missing id. The lookups happen once, so callers
 * reuse the fields instead of searching the tree again.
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
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ViewComponentProductListItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the root to ConstraintLayout, which is
   * separate from the nested content layout below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bestValueBackground;

  @NonNull
  public final TextViewWithFont bestValueDiscountTextView;

  @NonNull
  public final TextViewWithFont bestValueLabelTextView;

  /**
   * A Group is a constraint-layout helper rather than a visible widget, but bind finds and checks
   * it by id the same way as the other views.
   */
  @NonNull
  public final Group bestValueProductGroup;

  @NonNull
  public final View bestValueSpace;

  @NonNull
  public final ButtonWithFont btFreeTrialBadge;

  /**
   * This nested ConstraintLayout is found among the root's descendants by its own id, so it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView cvProductCard;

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
   * Private so only bind can create the binding, and only once all fifteen views have been found.
   */
  private ViewComponentProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bestValueBackground, @NonNull TextViewWithFont bestValueDiscountTextView,
      @NonNull TextViewWithFont bestValueLabelTextView, @NonNull Group bestValueProductGroup,
      @NonNull View bestValueSpace, @NonNull ButtonWithFont btFreeTrialBadge,
      @NonNull ConstraintLayout content, @NonNull CardView cvProductCard,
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
    this.btFreeTrialBadge = btFreeTrialBadge;
    this.content = content;
    this.cvProductCard = cvProductCard;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to shape layout params, while attaching is decided separately below.
    View root = inflater.inflate(R.layout.view_component_product_list_item, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind keeps the full set of null checks in one place for both the inflate and
    // bind entry points.
    return bind(root);
  }

  @NonNull
  public static ViewComponentProductListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups run in the order the fields are declared, and the first null breaks out of the
    // block. For example, if the badge button is missing, the five lookups before it succeed, id
    // holds R.id.bt_free_trial_badge, and the nine lookups after it never run. A found view of the
    // wrong class causes a ClassCastException at its assignment instead of a break.
    missingId: {
      id = R.id.best_value_background;
      View bestValueBackground = ViewBindings.findChildViewById(rootView, id);
      if (bestValueBackground == null) {
        break missingId;
      }

      id = R.id.best_value_discount_text_view;
      TextViewWithFont bestValueDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestValueDiscountTextView == null) {
        break missingId;
      }

      id = R.id.best_value_label_text_view;
      TextViewWithFont bestValueLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestValueLabelTextView == null) {
        break missingId;
      }

      id = R.id.best_value_product_group;
      Group bestValueProductGroup = ViewBindings.findChildViewById(rootView, id);
      if (bestValueProductGroup == null) {
        break missingId;
      }

      id = R.id.best_value_space;
      View bestValueSpace = ViewBindings.findChildViewById(rootView, id);
      if (bestValueSpace == null) {
        break missingId;
      }

      id = R.id.bt_free_trial_badge;
      ButtonWithFont btFreeTrialBadge = ViewBindings.findChildViewById(rootView, id);
      if (btFreeTrialBadge == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cv_product_card;
      CardView cvProductCard = ViewBindings.findChildViewById(rootView, id);
      if (cvProductCard == null) {
        break missingId;
      }

      id = R.id.plan_duration_label_text_view;
      TextView planDurationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (planDurationLabelTextView == null) {
        break missingId;
      }

      id = R.id.plan_duration_text_view;
      TextView planDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (planDurationTextView == null) {
        break missingId;
      }

      id = R.id.plan_label_text_view;
      TextView planLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (planLabelTextView == null) {
        break missingId;
      }

      id = R.id.plan_per_month_price_text_view;
      TextView planPerMonthPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (planPerMonthPriceTextView == null) {
        break missingId;
      }

      id = R.id.plan_previous_price_text_view;
      TextView planPreviousPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (planPreviousPriceTextView == null) {
        break missingId;
      }

      id = R.id.plan_price_label_text_view;
      TextView planPriceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (planPriceLabelTextView == null) {
        break missingId;
      }

      id = R.id.plan_price_text_view;
      TextView planPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (planPriceTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it throws even after all fifteen lookups
      // succeed if the root is another type.
      return new ViewComponentProductListItemBinding((ConstraintLayout) rootView,
          bestValueBackground, bestValueDiscountTextView, bestValueLabelTextView,
          bestValueProductGroup, bestValueSpace, btFreeTrialBadge, content, cvProductCard,
          planDurationLabelTextView, planDurationTextView, planLabelTextView,
          planPerMonthPriceTextView, planPreviousPriceTextView, planPriceLabelTextView,
          planPriceTextView);
    }
    // Runs only after a break; getResourceName maps the id to a package:type/entry string, which
    // is appended to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
