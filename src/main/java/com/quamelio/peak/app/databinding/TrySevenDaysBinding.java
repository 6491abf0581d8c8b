/*
 * Binds the try_seven_days layout to typed view references. Either inflate overload builds the
 * tree and passes its root to bind. bind finds each required child by id and stores them, together
 * with the root, in one holder whose fields never change. bind also accepts a tree inflated
 * elsewhere, as long as the root is a ConstraintLayout and every listed id exists below it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class TrySevenDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final View centerOf7Day;

  @NonNull
  public final ButtonWithFont try7DaysFreeButton;

  @NonNull
  public final TextViewWithFont try7DaysMaybeLater;

  @NonNull
  public final TextViewWithFont try7DaysOtherPlans;

  @NonNull
  public final ConstraintLayout trySevenDaysConstraintLayout;

  @NonNull
  public final TextView yearlyPriceAfterFreeTrialTv;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked that
   * every view argument is non-null.
   */
  private TrySevenDaysBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBackgroundView,
      @NonNull View centerOf7Day, @NonNull ButtonWithFont try7DaysFreeButton,
      @NonNull TextViewWithFont try7DaysMaybeLater, @NonNull TextViewWithFont try7DaysOtherPlans,
      @NonNull ConstraintLayout trySevenDaysConstraintLayout,
      @NonNull TextView yearlyPriceAfterFreeTrialTv) {
    this.rootView = rootView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.centerOf7Day = centerOf7Day;
    this.try7DaysFreeButton = try7DaysFreeButton;
    this.try7DaysMaybeLater = try7DaysMaybeLater;
    this.try7DaysOtherPlans = try7DaysOtherPlans;
    this.trySevenDaysConstraintLayout = trySevenDaysConstraintLayout;
    this.yearlyPriceAfterFreeTrialTv = yearlyPriceAfterFreeTrialTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static TrySevenDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrySevenDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With attach set, inflate would return the parent instead of the
    // layout root that bind needs. The parent is still passed so that its layout params are
    // applied to root.
    View root = inflater.inflate(R.layout.try_seven_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrySevenDaysBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.bottom_background_view;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.center_of_7_day;
      View centerOf7Day = ViewBindings.findChildViewById(rootView, id);
      if (centerOf7Day == null) {
        break missingId;
      }

      id = R.id.try_7_days_free_button;
      ButtonWithFont try7DaysFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (try7DaysFreeButton == null) {
        break missingId;
      }

      id = R.id.try_7_days_maybe_later;
      TextViewWithFont try7DaysMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (try7DaysMaybeLater == null) {
        break missingId;
      }

      id = R.id.try_7_days_other_plans;
      TextViewWithFont try7DaysOtherPlans = ViewBindings.findChildViewById(rootView, id);
      if (try7DaysOtherPlans == null) {
        break missingId;
      }

      // The root is reused for this field rather than searched for, because findChildViewById
      // skips rootView itself. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the last lookup runs.
      ConstraintLayout trySevenDaysConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.yearly_price_after_free_trial_tv;
      TextView yearlyPriceAfterFreeTrialTv = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceAfterFreeTrialTv == null) {
        break missingId;
      }

      return new TrySevenDaysBinding((ConstraintLayout) rootView, bottomBackgroundView,
          centerOf7Day, try7DaysFreeButton, try7DaysMaybeLater, try7DaysOtherPlans,
          trySevenDaysConstraintLayout, yearlyPriceAfterFreeTrialTv);
    }
    // Example: if the price text view is absent, id still holds
    // R.id.yearly_price_after_free_trial_tv, and the message ends with its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
