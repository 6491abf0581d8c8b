/*
 * Binds the dev_data_reference_activity layout, whose LinearLayout root holds eleven buttons, a
 * toolbar view and an info header LinearLayout. The inflate methods inflate the layout and pass
 * the root to bind. bind looks up all thirteen children in a fixed order and throws on the first
 * one not found. The resulting binding only holds references: each field is final and set once by
 * the private constructor, so a replaced view tree needs a new binding. Wiring the buttons to
 * actions is left to whatever code uses the binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DevDataReferenceActivityBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button devButtonClearAdsRefreshSettings;

  @NonNull
  public final Button devButtonClearAdsRewardCounter;

  @NonNull
  public final Button devButtonClearAllDataCloseApp;

  @NonNull
  public final Button devButtonClearAllSharedRef;

  @NonNull
  public final Button devButtonClearBrainmapGoalData;

  @NonNull
  public final Button devButtonClearBrainteaserResults;

  @NonNull
  public final Button devButtonClearCacheData;

  @NonNull
  public final Button devButtonClearOnboardingData;

  @NonNull
  public final Button devButtonClearSeasonalData;

  @NonNull
  public final Button devButtonClearUserCaches;

  @NonNull
  public final Button devButtonDeleteCachedFamilyProduct;

  /**
   * Held as a plain View, so callers needing toolbar-specific methods must cast it to the type the
   * layout declares.
   */
  @NonNull
  public final View devToolbar;

  /**
   * Typed as LinearLayout rather than View, so its layout API is reachable without a cast; if the
   * view with this id were another type, bind would throw ClassCastException when assigning the
   * lookup result.
   */
  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DevDataReferenceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button devButtonClearAdsRefreshSettings,
      @NonNull Button devButtonClearAdsRewardCounter,
      @NonNull Button devButtonClearAllDataCloseApp, @NonNull Button devButtonClearAllSharedRef,
      @NonNull Button devButtonClearBrainmapGoalData,
      @NonNull Button devButtonClearBrainteaserResults, @NonNull Button devButtonClearCacheData,
      @NonNull Button devButtonClearOnboardingData, @NonNull Button devButtonClearSeasonalData,
      @NonNull Button devButtonClearUserCaches,
      @NonNull Button devButtonDeleteCachedFamilyProduct, @NonNull View devToolbar,
      @NonNull LinearLayout developerConsoleInfoHeaderLinearlayout) {
    this.rootView = rootView;
    this.devButtonClearAdsRefreshSettings = devButtonClearAdsRefreshSettings;
    this.devButtonClearAdsRewardCounter = devButtonClearAdsRewardCounter;
    this.devButtonClearAllDataCloseApp = devButtonClearAllDataCloseApp;
    this.devButtonClearAllSharedRef = devButtonClearAllSharedRef;
    this.devButtonClearBrainmapGoalData = devButtonClearBrainmapGoalData;
    this.devButtonClearBrainteaserResults = devButtonClearBrainteaserResults;
    this.devButtonClearCacheData = devButtonClearCacheData;
    this.devButtonClearOnboardingData = devButtonClearOnboardingData;
    this.devButtonClearSeasonalData = devButtonClearSeasonalData;
    this.devButtonClearUserCaches = devButtonClearUserCaches;
    this.devButtonDeleteCachedFamilyProduct = devButtonDeleteCachedFamilyProduct;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevDataReferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevDataReferenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params while
    // attaching stays under attachToParent's control; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dev_data_reference_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevDataReferenceActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found. With thirteen lookups, only the first missing one in this order is reported.
    missingId: {
      id = R.id.dev_button_clear_ads_refresh_settings;
      Button devButtonClearAdsRefreshSettings = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearAdsRefreshSettings == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_ads_reward_counter;
      Button devButtonClearAdsRewardCounter = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearAdsRewardCounter == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_all_data_close_app;
      Button devButtonClearAllDataCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearAllDataCloseApp == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_all_shared_ref;
      Button devButtonClearAllSharedRef = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearAllSharedRef == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_brainmap_goal_data;
      Button devButtonClearBrainmapGoalData = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearBrainmapGoalData == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_brainteaser_results;
      Button devButtonClearBrainteaserResults = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearBrainteaserResults == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_cache_data;
      Button devButtonClearCacheData = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearCacheData == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_onboarding_data;
      Button devButtonClearOnboardingData = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearOnboardingData == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_seasonal_data;
      Button devButtonClearSeasonalData = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearSeasonalData == null) {
        break missingId;
      }

      id = R.id.dev_button_clear_user_caches;
      Button devButtonClearUserCaches = ViewBindings.findChildViewById(rootView, id);
      if (devButtonClearUserCaches == null) {
        break missingId;
      }

      id = R.id.dev_button_delete_cached_family_product;
      Button devButtonDeleteCachedFamilyProduct = ViewBindings.findChildViewById(rootView, id);
      if (devButtonDeleteCachedFamilyProduct == null) {
        break missingId;
      }

      // The toolbar is found like the buttons, by id only; its concrete type is not checked
      // because the local is a plain View.
      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      id = R.id.developer_console_info_header_linearlayout;
      LinearLayout developerConsoleInfoHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerConsoleInfoHeaderLinearlayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast requires the layout's top
      // view to be a LinearLayout.
      return new DevDataReferenceActivityBinding((LinearLayout) rootView,
          devButtonClearAdsRefreshSettings, devButtonClearAdsRewardCounter,
          devButtonClearAllDataCloseApp, devButtonClearAllSharedRef,
          devButtonClearBrainmapGoalData, devButtonClearBrainteaserResults,
          devButtonClearCacheData, devButtonClearOnboardingData, devButtonClearSeasonalData,
          devButtonClearUserCaches, devButtonDeleteCachedFamilyProduct, devToolbar,
          developerConsoleInfoHeaderLinearlayout);
    }
    // Resolves the failed id to its full resource name for the error, such as one ending in
    // id/dev_toolbar if that lookup was the one that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
