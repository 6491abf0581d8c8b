/*
 * Connects the eleven buttons of DevDataReferenceUtilsActivity to its fields by view id, and
 * disconnects them again. The one-argument constructor searches the activity's whole window. The
 * two-argument one searches any root view it is given. unbind nulls every button field and drops
 * the target, and it is allowed only once for each binding.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevDataReferenceUtilsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. After that it is null, which marks the binding as cleared.
   */
  private DevDataReferenceUtilsActivity target;

  public DevDataReferenceUtilsActivity_ViewBinding(DevDataReferenceUtilsActivity target) {
    // The decor view covers the whole window, so the layout must already be set. Otherwise every
    // optional lookup below finds nothing and leaves its field null.
    this(target, target.getWindow().getDecorView());
  }

  public DevDataReferenceUtilsActivity_ViewBinding(DevDataReferenceUtilsActivity target,
          View source) {
    this.target = target;

    // Optional lookups set the field to null instead of throwing when the layout has no view with
    // that id, so the activity has to null-check each button before using it. The quoted string
    // names the field in error messages, such as when the view has the wrong type.
    target.btnClearAllSharedRef = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_all_shared_ref, "field 'btnClearAllSharedRef'", Button.class);
    target.btnClearCacheData = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_cache_data, "field 'btnClearCacheData'", Button.class);
    target.btnClearQuizResults = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_brainteaser_results, "field 'btnClearQuizResults'", Button.class);
    target.btnClearAllDataCloseApp = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_all_data_close_app, "field 'btnClearAllDataCloseApp'", Button.class);
    target.btnClearBrainmapGoalData = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_brainmap_goal_data, "field 'btnClearBrainmapGoalData'", Button.class);
    target.btnDeleteCachedFamilyProduct = Utils.findOptionalViewAsType(source, R.id.dev_button_delete_cached_family_product, "field 'btnDeleteCachedFamilyProduct'", Button.class);
    target.btnClearAdsRewardCounter = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_ads_reward_counter, "field 'btnClearAdsRewardCounter'", Button.class);
    target.btnClearAdsRefreshSettings = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_ads_refresh_settings, "field 'btnClearAdsRefreshSettings'", Button.class);
    target.btnClearUserCaches = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_user_caches, "field 'btnClearUserCaches'", Button.class);
    target.btnClearOnboardingData = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_onboarding_data, "field 'btnClearOnboardingData'", Button.class);
    target.btnClearSeasonalGameData = Utils.findOptionalViewAsType(source, R.id.dev_button_clear_seasonal_data, "field 'btnClearSeasonalGameData'", Button.class);
  }

  @Override
  public void unbind() {
    DevDataReferenceUtilsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws IllegalStateException
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the button views.
    target.btnClearAllSharedRef = null;
    target.btnClearCacheData = null;
    target.btnClearQuizResults = null;
    target.btnClearAllDataCloseApp = null;
    target.btnClearBrainmapGoalData = null;
    target.btnDeleteCachedFamilyProduct = null;
    target.btnClearAdsRewardCounter = null;
    target.btnClearAdsRefreshSettings = null;
    target.btnClearUserCaches = null;
    target.btnClearOnboardingData = null;
    target.btnClearSeasonalGameData = null;
  }
}
