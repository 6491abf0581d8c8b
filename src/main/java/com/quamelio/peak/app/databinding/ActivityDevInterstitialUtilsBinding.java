/*
 * Wraps the activity_dev_interstitial_utils layout. inflate builds the view tree, bind looks up
 * every required child by its resource id, and the private constructor stores the results as
 * public final fields, so callers reach each view without their own lookups. Control moves one
 * way: inflate calls bind, and bind calls the constructor. A binding object exists only when all
 * 31 child lookups succeed. After that, callers take the root from getRoot and read the fields
 * directly. The class holds no state beyond these view references and never reassigns them after
 * construction.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Immutable holder of view references. Instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityDevInterstitialUtilsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ScrollView, so a layout whose
   * root is another class fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each TextViewWithFont field requires the view under its id to be that class or a subclass. The
   * generic lookup in bind casts unchecked, so a mismatch shows up as ClassCastException at the
   * local assignment in bind, not here.
   */
  @NonNull
  public final TextViewWithFont devInterstitialAdidValueTextview;

  @NonNull
  public final TextViewWithFont devInterstitialDeviceIdValueTextview;

  /**
   * ButtonWithFont fields follow the same rule as the text fields: the view in the layout must be
   * a ButtonWithFont or a subclass of it.
   */
  @NonNull
  public final ButtonWithFont devInterstitialTestShowButton;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsAdUnitLabelTextview;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsAdUnitValueTextview;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsAdidLabelTextview;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsAdidSubtitleTextview;

  @NonNull
  public final ButtonWithFont devInterstitialUtilsAdmobTestSuiteButton;

  /**
   * Barrier fields are ConstraintLayout helpers that position other views. They still count as
   * required lookups, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier devInterstitialUtilsCriteriaDaysBarrier;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsCriteriaDaysLabel;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsCriteriaDaysValue;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsCriteriaLabel;

  @NonNull
  public final Barrier devInterstitialUtilsCriteriaOptInBarrier;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsCriteriaOptInLabel;

  /**
   * CheckBox fields are the plain platform widget. Only a CheckBox or a subclass under this id
   * satisfies the lookup in bind.
   */
  @NonNull
  public final CheckBox devInterstitialUtilsCriteriaOptInValueCheckbox;

  @NonNull
  public final Barrier devInterstitialUtilsCriteriaProStatusBarrier;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsCriteriaProStatusLabel;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsCriteriaProStatusValue;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsDeviceIdLabelTextview;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsDeviceIdSubtitleTextview;

  /**
   * Typed as plain View, so any widget class under this id passes the lookup. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View devInterstitialUtilsMiddleSeparator;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsResultLabel;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsResultValue;

  @NonNull
  public final ButtonWithFont devInterstitialUtilsShowOptInButton;

  @NonNull
  public final Barrier devInterstitialUtilsTestAdUnitBarrier;

  @NonNull
  public final CheckBox devInterstitialUtilsTestAdUnitCheckbox;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsTestAdUnitLabelTextview;

  @NonNull
  public final Barrier devInterstitialUtilsTestDeviceBarrier;

  @NonNull
  public final CheckBox devInterstitialUtilsTestDeviceCheckbox;

  @NonNull
  public final TextViewWithFont devInterstitialUtilsTestDeviceLabelTextview;

  /**
   * Also a plain View, so bind accepts whatever view class the layout places under this id.
   */
  @NonNull
  public final View devInterstitialUtilsToolbar;

  private ActivityDevInterstitialUtilsBinding(@NonNull ScrollView rootView,
      @NonNull TextViewWithFont devInterstitialAdidValueTextview,
      @NonNull TextViewWithFont devInterstitialDeviceIdValueTextview,
      @NonNull ButtonWithFont devInterstitialTestShowButton,
      @NonNull TextViewWithFont devInterstitialUtilsAdUnitLabelTextview,
      @NonNull TextViewWithFont devInterstitialUtilsAdUnitValueTextview,
      @NonNull TextViewWithFont devInterstitialUtilsAdidLabelTextview,
      @NonNull TextViewWithFont devInterstitialUtilsAdidSubtitleTextview,
      @NonNull ButtonWithFont devInterstitialUtilsAdmobTestSuiteButton,
      @NonNull Barrier devInterstitialUtilsCriteriaDaysBarrier,
      @NonNull TextViewWithFont devInterstitialUtilsCriteriaDaysLabel,
      @NonNull TextViewWithFont devInterstitialUtilsCriteriaDaysValue,
      @NonNull TextViewWithFont devInterstitialUtilsCriteriaLabel,
      @NonNull Barrier devInterstitialUtilsCriteriaOptInBarrier,
      @NonNull TextViewWithFont devInterstitialUtilsCriteriaOptInLabel,
      @NonNull CheckBox devInterstitialUtilsCriteriaOptInValueCheckbox,
      @NonNull Barrier devInterstitialUtilsCriteriaProStatusBarrier,
      @NonNull TextViewWithFont devInterstitialUtilsCriteriaProStatusLabel,
      @NonNull TextViewWithFont devInterstitialUtilsCriteriaProStatusValue,
      @NonNull TextViewWithFont devInterstitialUtilsDeviceIdLabelTextview,
      @NonNull TextViewWithFont devInterstitialUtilsDeviceIdSubtitleTextview,
      @NonNull View devInterstitialUtilsMiddleSeparator,
      @NonNull TextViewWithFont devInterstitialUtilsResultLabel,
      @NonNull TextViewWithFont devInterstitialUtilsResultValue,
      @NonNull ButtonWithFont devInterstitialUtilsShowOptInButton,
      @NonNull Barrier devInterstitialUtilsTestAdUnitBarrier,
      @NonNull CheckBox devInterstitialUtilsTestAdUnitCheckbox,
      @NonNull TextViewWithFont devInterstitialUtilsTestAdUnitLabelTextview,
      @NonNull Barrier devInterstitialUtilsTestDeviceBarrier,
      @NonNull CheckBox devInterstitialUtilsTestDeviceCheckbox,
      @NonNull TextViewWithFont devInterstitialUtilsTestDeviceLabelTextview,
      @NonNull View devInterstitialUtilsToolbar) {
    // Plain field copies with no checks. The non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.devInterstitialAdidValueTextview = devInterstitialAdidValueTextview;
    this.devInterstitialDeviceIdValueTextview = devInterstitialDeviceIdValueTextview;
    this.devInterstitialTestShowButton = devInterstitialTestShowButton;
    this.devInterstitialUtilsAdUnitLabelTextview = devInterstitialUtilsAdUnitLabelTextview;
    this.devInterstitialUtilsAdUnitValueTextview = devInterstitialUtilsAdUnitValueTextview;
    this.devInterstitialUtilsAdidLabelTextview = devInterstitialUtilsAdidLabelTextview;
    this.devInterstitialUtilsAdidSubtitleTextview = devInterstitialUtilsAdidSubtitleTextview;
    this.devInterstitialUtilsAdmobTestSuiteButton = devInterstitialUtilsAdmobTestSuiteButton;
    this.devInterstitialUtilsCriteriaDaysBarrier = devInterstitialUtilsCriteriaDaysBarrier;
    this.devInterstitialUtilsCriteriaDaysLabel = devInterstitialUtilsCriteriaDaysLabel;
    this.devInterstitialUtilsCriteriaDaysValue = devInterstitialUtilsCriteriaDaysValue;
    this.devInterstitialUtilsCriteriaLabel = devInterstitialUtilsCriteriaLabel;
    this.devInterstitialUtilsCriteriaOptInBarrier = devInterstitialUtilsCriteriaOptInBarrier;
    this.devInterstitialUtilsCriteriaOptInLabel = devInterstitialUtilsCriteriaOptInLabel;
    this.devInterstitialUtilsCriteriaOptInValueCheckbox = devInterstitialUtilsCriteriaOptInValueCheckbox;
    this.devInterstitialUtilsCriteriaProStatusBarrier = devInterstitialUtilsCriteriaProStatusBarrier;
    this.devInterstitialUtilsCriteriaProStatusLabel = devInterstitialUtilsCriteriaProStatusLabel;
    this.devInterstitialUtilsCriteriaProStatusValue = devInterstitialUtilsCriteriaProStatusValue;
    this.devInterstitialUtilsDeviceIdLabelTextview = devInterstitialUtilsDeviceIdLabelTextview;
    this.devInterstitialUtilsDeviceIdSubtitleTextview = devInterstitialUtilsDeviceIdSubtitleTextview;
    this.devInterstitialUtilsMiddleSeparator = devInterstitialUtilsMiddleSeparator;
    this.devInterstitialUtilsResultLabel = devInterstitialUtilsResultLabel;
    this.devInterstitialUtilsResultValue = devInterstitialUtilsResultValue;
    this.devInterstitialUtilsShowOptInButton = devInterstitialUtilsShowOptInButton;
    this.devInterstitialUtilsTestAdUnitBarrier = devInterstitialUtilsTestAdUnitBarrier;
    this.devInterstitialUtilsTestAdUnitCheckbox = devInterstitialUtilsTestAdUnitCheckbox;
    this.devInterstitialUtilsTestAdUnitLabelTextview = devInterstitialUtilsTestAdUnitLabelTextview;
    this.devInterstitialUtilsTestDeviceBarrier = devInterstitialUtilsTestDeviceBarrier;
    this.devInterstitialUtilsTestDeviceCheckbox = devInterstitialUtilsTestDeviceCheckbox;
    this.devInterstitialUtilsTestDeviceLabelTextview = devInterstitialUtilsTestDeviceLabelTextview;
    this.devInterstitialUtilsToolbar = devInterstitialUtilsToolbar;
  }

  /**
   * Returns the ScrollView stored at construction. The covariant return type spares callers a cast
   * from View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * ignores the layout_ attributes on the root element, since there is no parent to build
   * LayoutParams from.
   */
  @NonNull
  public static ActivityDevInterstitialUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form. Because attachToParent is false, the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevInterstitialUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attachToParent is true, so inflate returns
    // the layout root itself rather than the parent. A non-null parent still supplies LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.activity_dev_interstitial_utils, parent, false);
    // Attaching is done by hand after inflation. attachToParent true requires a non-null parent,
    // otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both cases, so the returned binding is the same whether or
    // not the root was attached.
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches the descendants of
   * rootView but skips rootView itself, so every listed id must belong to a child, not to the
   * root. Can also be called directly on a view already inflated from this layout.
   */
  @NonNull
  public static ActivityDevInterstitialUtilsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so the error can name it.
    int id;
    // Each lookup writes its id to id before searching. When a check breaks out of this labeled
    // block, id still holds the id that failed, and the code after the block reports it.
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only one missing id is
      // reported even if several are absent. For example, if the layout lacked both the result
      // label and the toolbar, the message would name the result label, because it is searched
      // earlier.
      id = R.id.dev_interstitial_adid_value_textview;
      TextViewWithFont devInterstitialAdidValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialAdidValueTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_device_id_value_textview;
      TextViewWithFont devInterstitialDeviceIdValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialDeviceIdValueTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_test_show_button;
      ButtonWithFont devInterstitialTestShowButton = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialTestShowButton == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_ad_unit_label_textview;
      TextViewWithFont devInterstitialUtilsAdUnitLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsAdUnitLabelTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_ad_unit_value_textview;
      TextViewWithFont devInterstitialUtilsAdUnitValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsAdUnitValueTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_adid_label_textview;
      TextViewWithFont devInterstitialUtilsAdidLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsAdidLabelTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_adid_subtitle_textview;
      TextViewWithFont devInterstitialUtilsAdidSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsAdidSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_admob_test_suite_button;
      ButtonWithFont devInterstitialUtilsAdmobTestSuiteButton = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsAdmobTestSuiteButton == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_days_barrier;
      Barrier devInterstitialUtilsCriteriaDaysBarrier = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaDaysBarrier == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_days_label;
      TextViewWithFont devInterstitialUtilsCriteriaDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaDaysLabel == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_days_value;
      TextViewWithFont devInterstitialUtilsCriteriaDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaDaysValue == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_label;
      TextViewWithFont devInterstitialUtilsCriteriaLabel = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaLabel == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_opt_in_barrier;
      Barrier devInterstitialUtilsCriteriaOptInBarrier = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaOptInBarrier == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_opt_in_label;
      TextViewWithFont devInterstitialUtilsCriteriaOptInLabel = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaOptInLabel == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_opt_in_value_checkbox;
      CheckBox devInterstitialUtilsCriteriaOptInValueCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaOptInValueCheckbox == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_pro_status_barrier;
      Barrier devInterstitialUtilsCriteriaProStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaProStatusBarrier == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_pro_status_label;
      TextViewWithFont devInterstitialUtilsCriteriaProStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaProStatusLabel == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_criteria_pro_status_value;
      TextViewWithFont devInterstitialUtilsCriteriaProStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsCriteriaProStatusValue == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_device_id_label_textview;
      TextViewWithFont devInterstitialUtilsDeviceIdLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsDeviceIdLabelTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_device_id__subtitle_textview;
      TextViewWithFont devInterstitialUtilsDeviceIdSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsDeviceIdSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_middle_separator;
      View devInterstitialUtilsMiddleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsMiddleSeparator == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_result_label;
      TextViewWithFont devInterstitialUtilsResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsResultLabel == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_result_value;
      TextViewWithFont devInterstitialUtilsResultValue = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsResultValue == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_show_opt_in_button;
      ButtonWithFont devInterstitialUtilsShowOptInButton = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsShowOptInButton == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_test_ad_unit_barrier;
      Barrier devInterstitialUtilsTestAdUnitBarrier = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsTestAdUnitBarrier == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_test_ad_unit_checkbox;
      CheckBox devInterstitialUtilsTestAdUnitCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsTestAdUnitCheckbox == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_test_ad_unit_label_textview;
      TextViewWithFont devInterstitialUtilsTestAdUnitLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsTestAdUnitLabelTextview == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_test_device_barrier;
      Barrier devInterstitialUtilsTestDeviceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsTestDeviceBarrier == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_test_device_checkbox;
      CheckBox devInterstitialUtilsTestDeviceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsTestDeviceCheckbox == null) {
        break missingId;
      }

      id = R.id.dev_interstitial_utils_test_device_label_textview;
      TextViewWithFont devInterstitialUtilsTestDeviceLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsTestDeviceLabelTextview == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 31 views were found.
      id = R.id.dev_interstitial_utils_toolbar;
      View devInterstitialUtilsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devInterstitialUtilsToolbar == null) {
        break missingId;
      }

      // The cast here is what enforces a ScrollView root. Because it comes after the lookups, a
      // missing child is reported before a wrong root type.
      return new ActivityDevInterstitialUtilsBinding((ScrollView) rootView,
          devInterstitialAdidValueTextview, devInterstitialDeviceIdValueTextview,
          devInterstitialTestShowButton, devInterstitialUtilsAdUnitLabelTextview,
          devInterstitialUtilsAdUnitValueTextview, devInterstitialUtilsAdidLabelTextview,
          devInterstitialUtilsAdidSubtitleTextview, devInterstitialUtilsAdmobTestSuiteButton,
          devInterstitialUtilsCriteriaDaysBarrier, devInterstitialUtilsCriteriaDaysLabel,
          devInterstitialUtilsCriteriaDaysValue, devInterstitialUtilsCriteriaLabel,
          devInterstitialUtilsCriteriaOptInBarrier, devInterstitialUtilsCriteriaOptInLabel,
          devInterstitialUtilsCriteriaOptInValueCheckbox, devInterstitialUtilsCriteriaProStatusBarrier,
          devInterstitialUtilsCriteriaProStatusLabel, devInterstitialUtilsCriteriaProStatusValue,
          devInterstitialUtilsDeviceIdLabelTextview, devInterstitialUtilsDeviceIdSubtitleTextview,
          devInterstitialUtilsMiddleSeparator, devInterstitialUtilsResultLabel,
          devInterstitialUtilsResultValue, devInterstitialUtilsShowOptInButton,
          devInterstitialUtilsTestAdUnitBarrier, devInterstitialUtilsTestAdUnitCheckbox,
          devInterstitialUtilsTestAdUnitLabelTextview, devInterstitialUtilsTestDeviceBarrier,
          devInterstitialUtilsTestDeviceCheckbox, devInterstitialUtilsTestDeviceLabelTextview,
          devInterstitialUtilsToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so the message names the view, for example ending in
    // id/dev_interstitial_utils_toolbar, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required child fails here at bind time with the resource name in the
    // message, instead of failing later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
