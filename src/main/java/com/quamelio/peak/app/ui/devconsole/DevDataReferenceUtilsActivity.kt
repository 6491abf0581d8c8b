/*
 * A developer-console screen that lets a tester wipe stored app data one category at a time.
 * onCreate inflates the layout, styles the toolbar and then registers the activity as the click
 * listener of every bound button. onClick matches the clicked view's id against those buttons and
 * passes the matching clear request to the injected controller, with the activity as the context.
 * The layout must be set before the toolbar lookup and listener setup, and the buttons must
 * already be bound when setupActions runs, or they get no listener.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import javax.inject.Inject

class DevDataReferenceUtilsActivity : SHRDevBaseActivity(), View.OnClickListener {

    @JvmField
    @BindView(R.id.dev_button_clear_all_shared_ref)
    var btnClearAllSharedRef: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_cache_data)
    var btnClearCacheData: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_brainteaser_results)
    var btnClearQuizResults: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_all_data_close_app)
    var btnClearAllDataCloseApp: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_brainmap_goal_data)
    var btnClearBrainmapGoalData: Button? = null

    @JvmField
    @BindView(R.id.dev_button_delete_cached_family_product)
    var btnDeleteCachedFamilyProduct: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_ads_refresh_settings)
    var btnClearAdsRefreshSettings: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_ads_reward_counter)
    var btnClearAdsRewardCounter: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_user_caches)
    var btnClearUserCaches: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_onboarding_data)
    var btnClearOnboardingData: Button? = null

    @JvmField
    @BindView(R.id.dev_button_clear_seasonal_data)
    var btnClearSeasonalGameData: Button? = null

    /**
     * Must be injected before the first click, since onClick reads it without a check and an unset
     * lateinit throws.
     */
    @Inject
    lateinit var devConsoleController: IDevConsoleController

    companion object {
        /**
         * Builds an explicit intent for opening this screen from any context.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevDataReferenceUtilsActivity::class.java)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to exist before the toolbar lookup and before bound buttons can be
        // used.
        setContentView(R.layout.dev_data_reference_activity)
        setupToolbar()
        setupActions()
    }


    private fun setupToolbar() {
        // The lookup can yield null if the layout has no toolbar, and then all styling is skipped.
        val toolbar: Toolbar? = findViewById(R.id.dev_toolbar)
        if (toolbar != null) {
            val titleColor: Int = ContextCompat.getColor(this, R.color.peak_blue_default)
            ActionBarUtils.setRegularTextActionBar(
                this,
                toolbar,
                this.resources.getString(R.string.developer_console_data_reference_utils),
                titleColor
            )


            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        // Safe calls mean a button missing from the layout silently gets no listener instead of
        // crashing.
        btnClearAllSharedRef?.setOnClickListener(this)
        btnClearCacheData?.setOnClickListener(this)
        btnClearQuizResults?.setOnClickListener(this)
        btnClearAllDataCloseApp?.setOnClickListener(this)
        btnClearBrainmapGoalData?.setOnClickListener(this)
        btnDeleteCachedFamilyProduct?.setOnClickListener(this)
        btnClearAdsRefreshSettings?.setOnClickListener(this)
        btnClearAdsRewardCounter?.setOnClickListener(this)
        btnClearUserCaches?.setOnClickListener(this)
        btnClearOnboardingData?.setOnClickListener(this)
        btnClearSeasonalGameData?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A view id is compared with each button's id in turn, and only the first match acts.
        val idView: Int = v.id

        // When a button is null, `btnX?.id` is null, so comparing it with the Int id is false and
        // that branch never fires.
        if (idView == btnClearAllSharedRef?.id) {
            devConsoleController.clearAllSharedRef(this)
        } else if (idView == btnClearCacheData?.id) {
            devConsoleController.clearCacheData(this)
        } else if (idView == btnClearQuizResults?.id) {
            devConsoleController.clearBrainteaserResults(this)
        } else if (idView == btnClearAllDataCloseApp?.id) {
            devConsoleController.clearAllData(this)
        } else if (idView == btnClearBrainmapGoalData?.id) {
            devConsoleController.clearBrainmapGoalData(this)
        } else if (idView == btnDeleteCachedFamilyProduct?.id) {
            devConsoleController.clearCachedFamilyProduct(this)
        } else if (idView == btnClearAdsRefreshSettings?.id){
            devConsoleController.clearAdsRefreshSettings(this)
        } else if (idView == btnClearAdsRewardCounter?.id){
            devConsoleController.clearAdRewardCounter(this)
        } else if (idView == btnClearUserCaches?.id){
            devConsoleController.clearUserCaches(this)
        }
        else if (idView == btnClearOnboardingData?.id) {
            devConsoleController.clearOnboardingDataSaved(this)
        }
        else if (idView == btnClearSeasonalGameData?.id) {
            devConsoleController.clearSeasonalGameDataSaved(this)
        }
    }
}
