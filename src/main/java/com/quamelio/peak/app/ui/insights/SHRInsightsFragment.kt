/*
 * Blurs an insights screen and shows a lock panel until statistics count as unlocked. onCreateView
 * inflates a common layout and hands its content container to getContentView. onViewCreated blurs
 * the content on Android 12+, and an observer on the view model's unlock flag later clears the
 * blur and hides the panel. onResume preloads a rewarded ad and re-registers that observer.
 * viewLockedContents either clears the blur, when the feature status or today's unlock allows it,
 * or fills the panel for a tab with texts, an upgrade button that records a billing source and a
 * button that plays the preloaded ad.
 */
package com.quamelio.peak.app.ui.insights

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.quamelio.peak.app.R
import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.ads.FeatureStatus
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.statistic.BaseStatistic
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.performancev2.SharedPerformanceViewModel
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.show
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * Base class for all insights fragments.
 */
abstract class SHRInsightsFragment<S : BaseStatistic?> : SHRBaseFragment(), IRequestVideoListener {

  /**
   * Field-injected dependencies; reading any of them before injection throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var billingController: SHRBillingController

  @Inject
  lateinit var adController: SHRAdController

  @Inject
  lateinit var featureConfigService: FeatureConfigService

  @Inject
  lateinit var repository: AdsRefreshSettingsRepository

  @Inject
  lateinit var getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase


  /**
   * Lock panel cached by viewLockedContents in its locked branch; while null, each method looks
   * the panel up by the id blur_pro_unlock.
   */
  protected var viewBlurPanel: View? = null

  /**
   * Scoped to this fragment by viewModels(), so it lives as long as the fragment, not its view.
   */
  private val sharedViewModel: SharedPerformanceViewModel by viewModels()

  /**
   * Each constant carries the tab title plus the main and sub labels written into the lock panel.
   */
  enum class InsightTabType(
      @StringRes internal val titleResId: Int,
      @StringRes internal val mainLabelResId: Int,
      @StringRes internal val subLabelResId: Int
  ) {
    BRAIN(
        R.string.performance_brain_tab,
        R.string.ads_lock_stats_brain_title,
        R.string.ads_lock_stats_brain_subtitle
    ),
    OVERTIME(
        R.string.performance_over_time_tab,
        R.string.ads_lock_stats_over_time_title,
        R.string.ads_lock_stats_over_time_subtitle
    ),
    PERCENTILE(
        R.string.performance_percentile_tab,
        R.string.ads_lock_stats_percentile_title,
        R.string.ads_lock_stats_percentile_subtitle
    ),
    GAMES(
        R.string.performance_games_tab,
        R.string.ads_lock_stats_game_title,
        R.string.ads_lock_stats_game_subtitle
    )
  }

  /**
   * Inflates without attaching; the LinearLayout is passed as the container so a subclass can add
   * its content into it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.insights_fragment, container, false)
    val linearLayout = view.findViewById<LinearLayout>(R.id.insights_fragment_content_linearlayout)
    getContentView(inflater, linearLayout, view, savedInstanceState)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // localBlur is captured by the lambda below, so a later change to viewBlurPanel does not
    // change which panel this observer shows or hides.
    var localBlur = viewBlurPanel
    if (localBlur == null) {
      localBlur = view.findViewById(R.id.blur_pro_unlock)
    }
    // Only true unlocks; false or null shows the panel. A false value does not put the blur back.
    sharedViewModel.isUnlocked.observe(viewLifecycleOwner, { isUnlocked: Boolean? ->
      if (isUnlocked == true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          view.findViewById<View?>(R.id.child_insights_layout)?.setRenderEffect(null)
        }
        localBlur?.hide()
      } else {
        localBlur?.show()
      }
    })
    // Runs after observe, yet a stored true value still clears it: LiveData waits until
    // viewLifecycleOwner is at least STARTED, which is after onViewCreated returns. The blur
    // radius is 15 px on both axes, with CLAMP edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      view.findViewById<View?>(R.id.child_insights_layout)?.setRenderEffect(
        RenderEffect.createBlurEffect(15f, 15f, Shader.TileMode.CLAMP)
      )
    }
  }


  /**
   * Drops the cached panel so it is not reused once its view hierarchy is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    viewBlurPanel = null
  }

  override fun onResume() {
    super.onResume()
    // Preloads on every resume with this fragment as listener, so showAd can play at once; the
    // cast throws if the fragment is detached or the host is not an AppCompatActivity.
    adController.preloadRewardedAd(
        activity as AppCompatActivity,
        this,
        RewardedVideoData.Builder("").screen("generic ad").build()
    )
    // Declared var because the let block may replace it; with no view it stays as viewBlurPanel,
    // possibly null.
    var localBlur = viewBlurPanel
    getView()?.let {
      if (localBlur == null) {
        localBlur = it.findViewById(R.id.blur_pro_unlock)
      }
    }

    // Removes every observer bound to the view lifecycle, including the one from onViewCreated, so
    // repeated resumes don't stack observers.
    sharedViewModel.isUnlocked.removeObservers(viewLifecycleOwner)
    sharedViewModel.isUnlocked.observe(viewLifecycleOwner, { isUnlocked: Boolean? ->
      if (isUnlocked == true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          view?.findViewById<View?>(R.id.child_insights_layout)?.setRenderEffect(null)
        }
        localBlur?.hide()
      } else {
        localBlur?.show()
      }
    })
  }

  /**
   * Hook called from onCreateView; the default adds nothing.
   */
  open fun getContentView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      rootView: View?,
      savedInstanceState: Bundle?
  ) {
    // Left because this view can be override
  }

  /**
   *
   * @return Specific stats
   */
  abstract fun getStat(): S

  /**
   * @return if the stats are locked or not
   */
  open fun isLocked(): Boolean {
      // A null statistic is treated as locked.
      val stats = getStat()
      return stats?.isLocked ?: true
    }

  /**
   * Passed to the upgrade screen from the lock panel's button.
   */
  protected open fun getBillingSource(): SHRBillingSource {
    return SHRBillingSource.SHRBillingSourceStat
  }

  /**
   * Shows the ad preloaded in onResume; requireActivity throws when detached.
   */
  private fun showAd() {
    val data = RewardedVideoData.Builder("").screen("all stats").build()
    val activity = requireActivity() as AppCompatActivity
    adController.showPreloadedRewardedAd(activity, this, data)
  }

  /**
   * True only when the stored last-unlock day id equals today's id.
   */
  fun hasBeenUnlockedToday(): Boolean {
    val currentDayId = TimeUtils.getTodayId()
    return currentDayId == repository.allStatsSummaryLastUnlockedDayId
  }

  /**
   * View locked stats. When the stats are locked, fills the lock panel for the given tab;
   * otherwise removes the blur and hides the panel.
   *
   * @return the lock panel, if any
   */
  protected fun viewLockedContents(view: View?, tabType: InsightTabType): View? {
    var localBlur = viewBlurPanel
    if (localBlur == null) {
      localBlur = view?.findViewById(R.id.blur_pro_unlock)
    }

    // The status counts as open when its name matches "unlocked" in any case, for example
    // UNLOCKED; a same-day unlock also clears the blur.
    if (featureConfigService.getAllStatsStatus().name.equalsIgnoreCase("unlocked") || hasBeenUnlockedToday()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        view?.findViewById<View?>(R.id.child_insights_layout)?.setRenderEffect(null)
      }
      localBlur?.hide()
      return localBlur
    } else {
      // Only a found panel is cached and filled; if none is found, the method returns null below.
      localBlur?.let {
        viewBlurPanel = it

        val title = it.findViewById<TextViewWithFont>(R.id.performance_upgrade_to_pro_label)
        val description = it.findViewById<TextViewWithFont>(R.id.performance_upgrade_to_pro_description)
        title?.setText(tabType.mainLabelResId)
        description?.setText(tabType.subLabelResId)

        val upgradeToPro = it.findViewById<Button>(R.id.performance_upgrade_to_pro_button)
        val watchVideo = it.findViewById<Button>(R.id.performance_watch_video)

        // LOCKED hides the video button and ADWATCH shows it; UNLOCKED leaves it unchanged.
        when (featureConfigService.getAllStatsStatus()) {
          FeatureStatus.LOCKED -> watchVideo.hide()
          FeatureStatus.ADWATCH -> watchVideo.show()
          FeatureStatus.UNLOCKED -> Unit
        }

        // The tab's source name is saved before the upgrade screen opens.
        upgradeToPro?.setOnClickListener {
          setBillingSourceForTab(tabType)
          this@SHRInsightsFragment.context?.let { ctx ->
            billingController.displayUpgradeToPro(ctx, getBillingSource())
          }
        }

        // Free trial gives a text formatted with the offer value, discount gives the discount
        // label, and any other offer type the default call to action; with no context the text is
        // the literal "Upgrade to pro".
        val upgradeText = context?.let { ctx ->
          if (PreferenceHelper.getOfferTypeForYearlySubscription(context)
              == PreferenceHelper.SubscriptionOfferType.FREE_TRIAL) {
            ResUtils.getStringResource(
                ctx,
                R.string.workout_summary_rv_or_upsell_module_upsell_cta_dynamic,
                PreferenceHelper.getOfferValueForYearlySubscription(context)
            )
          } else if (PreferenceHelper.getOfferTypeForYearlySubscription(context)
              == PreferenceHelper.SubscriptionOfferType.DISCOUNT) {
            ctx.getString(
                R.string.ftue_claim_my_discount
            )
          } else {
            ctx.getString(
                R.string.crm_card_default_upsell_cta
            )
          }
        } ?: "Upgrade to pro"
        upgradeToPro.text = upgradeText

        // Plays the rewarded ad through showAd.
        watchVideo?.setOnClickListener {
          showAd()
        }
        return localBlur
      }
    }
    return localBlur
  }

  /**
   * Stores a source name per tab in preferences; nothing is stored while the fragment has no
   * context.
   */
  private fun setBillingSourceForTab(tabType: InsightTabType) {

    val sourceName = when (tabType) {
      InsightTabType.BRAIN -> {
        "statsTab_screen_viewYourBrainInAnutshell"
      }
      InsightTabType.OVERTIME -> {
        "statsTab_screen_30daysOfProgress"
      }
      InsightTabType.PERCENTILE -> {
        "statsTab_screen_youVsYourAgeGroup"
      }
      InsightTabType.GAMES -> {
        "statsTab_screen_yourPlayByPlay"
      }
    }

    context?.let {
      BillingSourceNamePreferences.setSourceName(it, sourceName)
    }
  }

}
