/*
 * Binds the include_footer_upgrade_to_yearly layout to sixteen typed references. Its LinearLayout
 * root holds three groups of views named for a current plan, a new plan and a second new plan.
 * inflate creates the tree and hands its root to bind, which looks up the sixteen children by id
 * one after another. bind builds the binding only when all are present, and otherwise throws
 * naming the first id it failed to find. The constructor just stores what bind passes in, so a
 * binding never holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeFooterUpgradeToYearlyBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the other fields it is private and reached through getRoot, and it
   * is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The current-plan group: these six fields come from ids prefixed current_plan_, including the
   * badge text view whose id is spelled current_plan_badge_textView.
   */
  @NonNull
  public final LinearLayout currentPlanBadgeLinearLayout;

  @NonNull
  public final TextViewWithFont currentPlanBadgeTextView;

  @NonNull
  public final TextViewWithFont currentPlanFrequencyTextview;

  @NonNull
  public final LinearLayout currentPlanLinearLayout;

  @NonNull
  public final TextViewWithFont currentPlanPeriodTextview;

  @NonNull
  public final TextViewWithFont currentPlanPriceTextview;

  /**
   * The new-plan group of five views, taken from ids prefixed new_plan_.
   */
  @NonNull
  public final LinearLayout newPlanButtonLinearLayout;

  @NonNull
  public final TextViewWithFont newPlanFrequencyTextview;

  @NonNull
  public final TextViewWithFont newPlanPeriodCaptionTextview;

  @NonNull
  public final TextViewWithFont newPlanPeriodTextview;

  @NonNull
  public final TextViewWithFont newPlanPriceTextview;

  /**
   * The second new-plan group mirrors the first with ids prefixed new_second_plan_. Both groups
   * have a button layout and frequency, period caption, period and price views.
   */
  @NonNull
  public final LinearLayout newSecondPlanButtonLinearLayout;

  @NonNull
  public final TextViewWithFont newSecondPlanFrequencyTextview;

  @NonNull
  public final TextViewWithFont newSecondPlanPeriodCaptionTextview;

  @NonNull
  public final TextViewWithFont newSecondPlanPeriodTextview;

  @NonNull
  public final TextViewWithFont newSecondPlanPriceTextview;

  /**
   * Twelve of the seventeen parameters are TextViewWithFont and the other five are LinearLayout.
   * Swapping two of the same type would still compile and silently wire the wrong view, so the
   * call in bind must keep this exact order.
   */
  private IncludeFooterUpgradeToYearlyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentPlanBadgeLinearLayout,
      @NonNull TextViewWithFont currentPlanBadgeTextView,
      @NonNull TextViewWithFont currentPlanFrequencyTextview,
      @NonNull LinearLayout currentPlanLinearLayout,
      @NonNull TextViewWithFont currentPlanPeriodTextview,
      @NonNull TextViewWithFont currentPlanPriceTextview,
      @NonNull LinearLayout newPlanButtonLinearLayout,
      @NonNull TextViewWithFont newPlanFrequencyTextview,
      @NonNull TextViewWithFont newPlanPeriodCaptionTextview,
      @NonNull TextViewWithFont newPlanPeriodTextview, @NonNull TextViewWithFont newPlanPriceTextview,
      @NonNull LinearLayout newSecondPlanButtonLinearLayout,
      @NonNull TextViewWithFont newSecondPlanFrequencyTextview,
      @NonNull TextViewWithFont newSecondPlanPeriodCaptionTextview,
      @NonNull TextViewWithFont newSecondPlanPeriodTextview,
      @NonNull TextViewWithFont newSecondPlanPriceTextview) {
    this.rootView = rootView;
    this.currentPlanBadgeLinearLayout = currentPlanBadgeLinearLayout;
    this.currentPlanBadgeTextView = currentPlanBadgeTextView;
    this.currentPlanFrequencyTextview = currentPlanFrequencyTextview;
    this.currentPlanLinearLayout = currentPlanLinearLayout;
    this.currentPlanPeriodTextview = currentPlanPeriodTextview;
    this.currentPlanPriceTextview = currentPlanPriceTextview;
    this.newPlanButtonLinearLayout = newPlanButtonLinearLayout;
    this.newPlanFrequencyTextview = newPlanFrequencyTextview;
    this.newPlanPeriodCaptionTextview = newPlanPeriodCaptionTextview;
    this.newPlanPeriodTextview = newPlanPeriodTextview;
    this.newPlanPriceTextview = newPlanPriceTextview;
    this.newSecondPlanButtonLinearLayout = newSecondPlanButtonLinearLayout;
    this.newSecondPlanFrequencyTextview = newSecondPlanFrequencyTextview;
    this.newSecondPlanPeriodCaptionTextview = newSecondPlanPeriodCaptionTextview;
    this.newSecondPlanPeriodTextview = newSecondPlanPeriodTextview;
    this.newSecondPlanPriceTextview = newSecondPlanPriceTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFooterUpgradeToYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFooterUpgradeToYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the root is attached by addView below. That
    // call throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.include_footer_upgrade_to_yearly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFooterUpgradeToYearlyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup so that after a break it names the failing child. The order
    // below is the order of checks: if both new_plan_price_textview and
    // new_second_plan_price_textview are absent, the message names new_plan_price_textview.
    missingId: {
      id = R.id.current_plan_badge_linear_layout;
      LinearLayout currentPlanBadgeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanBadgeLinearLayout == null) {
        break missingId;
      }

      id = R.id.current_plan_badge_textView;
      TextViewWithFont currentPlanBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanBadgeTextView == null) {
        break missingId;
      }

      id = R.id.current_plan_frequency_textview;
      TextViewWithFont currentPlanFrequencyTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanFrequencyTextview == null) {
        break missingId;
      }

      id = R.id.current_plan_linear_layout;
      LinearLayout currentPlanLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanLinearLayout == null) {
        break missingId;
      }

      id = R.id.current_plan_period_textview;
      TextViewWithFont currentPlanPeriodTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanPeriodTextview == null) {
        break missingId;
      }

      id = R.id.current_plan_price_textview;
      TextViewWithFont currentPlanPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanPriceTextview == null) {
        break missingId;
      }

      // The new-plan lookups start here, followed by the same five for the second new plan.
      id = R.id.new_plan_button_linear_layout;
      LinearLayout newPlanButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPlanButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.new_plan_frequency_textview;
      TextViewWithFont newPlanFrequencyTextview = ViewBindings.findChildViewById(rootView, id);
      if (newPlanFrequencyTextview == null) {
        break missingId;
      }

      id = R.id.new_plan_period_caption_textview;
      TextViewWithFont newPlanPeriodCaptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (newPlanPeriodCaptionTextview == null) {
        break missingId;
      }

      id = R.id.new_plan_period_textview;
      TextViewWithFont newPlanPeriodTextview = ViewBindings.findChildViewById(rootView, id);
      if (newPlanPeriodTextview == null) {
        break missingId;
      }

      id = R.id.new_plan_price_textview;
      TextViewWithFont newPlanPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (newPlanPriceTextview == null) {
        break missingId;
      }

      id = R.id.new_second_plan_button_linear_layout;
      LinearLayout newSecondPlanButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (newSecondPlanButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.new_second_plan_frequency_textview;
      TextViewWithFont newSecondPlanFrequencyTextview = ViewBindings.findChildViewById(rootView, id);
      if (newSecondPlanFrequencyTextview == null) {
        break missingId;
      }

      id = R.id.new_second_plan_period_caption_textview;
      TextViewWithFont newSecondPlanPeriodCaptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (newSecondPlanPeriodCaptionTextview == null) {
        break missingId;
      }

      id = R.id.new_second_plan_period_textview;
      TextViewWithFont newSecondPlanPeriodTextview = ViewBindings.findChildViewById(rootView, id);
      if (newSecondPlanPeriodTextview == null) {
        break missingId;
      }

      id = R.id.new_second_plan_price_textview;
      TextViewWithFont newSecondPlanPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (newSecondPlanPriceTextview == null) {
        break missingId;
      }

      // rootView is cast only after all sixteen lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here rather than the missing-view exception.
      return new IncludeFooterUpgradeToYearlyBinding((LinearLayout) rootView,
          currentPlanBadgeLinearLayout, currentPlanBadgeTextView, currentPlanFrequencyTextview,
          currentPlanLinearLayout, currentPlanPeriodTextview, currentPlanPriceTextview,
          newPlanButtonLinearLayout, newPlanFrequencyTextview, newPlanPeriodCaptionTextview,
          newPlanPeriodTextview, newPlanPriceTextview, newSecondPlanButtonLinearLayout,
          newSecondPlanFrequencyTextview, newSecondPlanPeriodCaptionTextview,
          newSecondPlanPeriodTextview, newSecondPlanPriceTextview);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form, so
    // the message shows which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
