/*
 * Shows a resubscribe upsell screen with a featured plan panel and monthly, yearly and lifetime
 * product cards, restyled by three A/B test variants. onCreate inflates the layout and runs
 * setupViews, which binds views and reads the variants before the base class setup runs; the
 * styling, toolbar, fragment and product callbacks then read those variant fields. When products
 * arrive, onProductsLoaded picks the featured product and passes plan text and card styles to the
 * billing fragment. A click on other plans sets otherPlansVisible and runs showLoading, and the
 * footer animation then swaps the featured panel for the product cards and clears the flag.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher;
import com.quamelio.peak.app.model.billing.error.BillingError;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRBaseMergedUpsellBillingFragment;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRStaticMergedUpsellBillingFragment;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRVideoMergedUpsellBillingFragment;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.views.toolbar.ToolbarStyler;

import java.util.List;

import javax.inject.Inject;

import net.lorlanor.model.billing.BillingSource;

/**
 * This activity is the click listener for every view registered in bindClickListeners, and onClick
 * tells them apart by view id.
 */
public class SHRResubscribeBillingActivity extends SHRBaseMergedUpsellActivity implements View.OnClickListener {
  /**
   * Injected by SHRResubscribeBillingActivity$$MemberInjector; the controller is used only to move
   * the flow on when the dismiss button is pressed in the FTUE billing source, and the dispatcher
   * only in loadAbTestVariants.
   */
  @Inject SHRFTUEController ftueController;
  @Inject ABTestDispatcher abTestingDispatcher;

  @BindView(R.id.parent_view) View parentView;
  @BindView(R.id.merged_upsell_toolbar) Toolbar toolbar;
  @BindView(R.id.merged_upsell_toolbar_title_text_view) TextView toolbarTextView;

  @BindView(R.id.merged_upsell_product_frame_layout_yearly) FrameLayout yearlyPlanFrameLayout;
  @BindView(R.id.merged_upsell_product_linear_layout_yearly) LinearLayout yearlyProductLinearLayout;

  @BindView(R.id.merged_upsell_trial_badge_linear_layout_label) LinearLayout trialBadgeLinearLayout;
  @BindView(R.id.merged_upsell_trial_badge_text_view_label) TextView trialBadgeLabelTextView;

  @BindView(R.id.merged_upsell_button_free_trial_link_text) TextView trialFootnoteTextView;
  @BindView(R.id.merged_upsell_plan_text_view_frequency) TextView planFrequencyTextView;
  @BindView(R.id.merged_upsell_plan_text_view_duration) TextView planDurationTextView;
  @BindView(R.id.merged_upsell_plan_text_view_price) TextView planPriceTextView;
  @BindView(R.id.merged_upsell_plan_previous_price_separator) View planPreviousPriceSeparator;
  @BindView(R.id.merged_upsell_plan_text_view_previous_price) TextView planPreviousPriceTextView;

  @BindView(R.id.merged_upsell_footer_linear_layout) LinearLayout footerLinearLayout;
  @BindView(R.id.merged_upsell_button_no_thanks) Button maybeLaterButton;

  @BindView(R.id.merged_upsell_refresh_layout) LinearLayout refreshLayout;
  @BindView(R.id.merged_upsell_text_refresh) TextView refreshTextView;
  @BindView(R.id.merged_upsell_button_refresh) ImageButton refreshButton;

  @BindView(R.id.merged_upsell_product_frame_layout_other_plans) LinearLayout otherPlansLinearLayout;
  @BindView(R.id.merged_upsell_text_view_other_plans) TextView otherPlansTextView;
  @BindView(R.id.merged_upsell_product_linear_layout) LinearLayout productsLinearLayout;
  @BindView(R.id.merged_upsell_product_monthly_card) MergedUpsellProductFlatCardView productCardMonthly;
  @BindView(R.id.merged_upsell_product_yearly_card) MergedUpsellProductRoundedCardView productCardYearly;
  @BindView(R.id.merged_upsell_product_lifetime_card) MergedUpsellProductFlatCardView productCardLifetime;
  @BindView(R.id.merged_upsell_product_frame_layout_progress_bar) LinearLayout progressBarLinearLayout;
  @BindView(R.id.merged_upsell_progress_bar) ProgressBar progressBar;

  @BindView(R.id.merged_upsell_yearly_plan_banner_spacer) View yearlyProductBannerSpacer;
  @BindView(R.id.merged_upsell_other_plans_banner_spacer) View otherPlansBannerSpacer;

  /**
   * Filled by SHRResubscribeBillingActivity$$ExtraInjector when the source holds a value;
   * otherwise it stays null.
   */
  @Nullable protected String gameSource;
  @Nullable protected String workoutId;

  /**
   * The product bought when the featured panel is tapped; it is cleared and chosen again on every
   * product load.
   */
  private SHRProduct selectedProduct;
  /**
   * Footer offset in pixels, set in applyStyles and reused by the footer animation; it is 0 until
   * applyStyles runs.
   */
  private float footerHeight;
  /**
   * True from an other plans click until the footer animation ends, and decides whether that
   * animation shows the product cards or the featured panel.
   */
  private boolean otherPlansVisible = false;
  /**
   * The three variant strings come from loadAbTestVariants and are always compared ignoring case.
   */
  private String upsellVariant;
  private String trialVariant;
  private String priceColourVariant;
  /**
   * Set in showBillingFragment; onProductsLoaded needs it to be set before products arrive.
   */
  private SHRBaseMergedUpsellBillingFragment billingFragment;

  /**
   * super runs first, and this method then reads the base fields monthlyProduct, yearlyProduct and
   * productFamily to pick the featured product and build the card colour sets.
   */
  @Override public void onProductsLoaded(List<SHRProduct> products) {
    super.onProductsLoaded(products);
    // Cleared so that a product from an earlier load never stays featured.
    selectedProduct = null;
    // With fewer than three products, the featured plan is the yearly or lifetime one and other plans are hidden
    if (!products.isEmpty() && products.size() < 3) {
      // Takes the first lifetime or yearly product in list order; for example [monthly, lifetime]
      // features lifetime, and [monthly] falls back to monthlyProduct below.
      for (SHRProduct shrProduct : products) {
        if (shrProduct.isLifetime() || shrProduct.getSkuDuration() == SkuDuration.SubscriptionYearly) {
          selectedProduct = shrProduct;
          break;
        }
      }
      if (selectedProduct == null) {
        selectedProduct = monthlyProduct;
      }
      // With one or two products, the panel is restyled white with blue labels and the other plans
      // row is removed from the layout.
      int labelColor = ContextCompat.getColor(getApplicationContext(), R.color.peak_blue_default);
      yearlyProductLinearLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_background_white));
      planDurationTextView.setTextColor(labelColor);
      planPriceTextView.setTextColor(labelColor);
      planFrequencyTextView.setTextColor(labelColor);
      otherPlansLinearLayout.setVisibility(View.GONE);
    } else {
      // An empty list, or three or more products, always features the yearly product.
      selectedProduct = yearlyProduct;
    }
    // Flat card colours: the inverted set, on a blue background, is used when the trial variant is
    // yearlyPlanTrial or the colour variant is inverted_colours; otherwise the default white set
    // is used.
    UpsellProductConfig upsellProductCardConfig = null;
    if (trialVariant.equalsIgnoreCase("yearlyPlanTrial") || priceColourVariant.equalsIgnoreCase("inverted_colours")) {
      UpsellProductConfig.UpsellStyleBuilder upsellStyleBuilder = new UpsellProductConfig.UpsellStyleBuilder();
      upsellStyleBuilder.accentColor = R.color.peak_blue_darker;
      upsellStyleBuilder.backgroundResId = R.color.peak_blue_default;
      upsellStyleBuilder.titleColor = R.color.white;
      upsellStyleBuilder.previousPriceColor = R.color.white_60_alpha;
      upsellStyleBuilder.priceColor = R.color.white;
      upsellStyleBuilder.detailColor = R.color.white_60_alpha;
      upsellProductCardConfig = upsellStyleBuilder.build();
    }
    if (upsellProductCardConfig == null) {
      UpsellProductConfig.UpsellStyleBuilder upsellStyleBuilder = new UpsellProductConfig.UpsellStyleBuilder();
      upsellStyleBuilder.accentColor = R.color.peak_blue_darker;
      upsellStyleBuilder.backgroundResId = R.color.white;
      upsellStyleBuilder.titleColor = R.color.white;
      upsellStyleBuilder.previousPriceColor = R.color.peak_blue_dark;
      upsellStyleBuilder.priceColor = R.color.peak_blue_dark;
      upsellStyleBuilder.detailColor = R.color.peak_blue_dark;
      upsellProductCardConfig = upsellStyleBuilder.build();
    }
    // Rounded card colours for the yearly card follow the same variant test; the inverted set uses
    // a white rounded background with blue text.
    UpsellProductConfig roundedUpsellProductCardConfig = null;
    if (trialVariant.equalsIgnoreCase("yearlyPlanTrial") || priceColourVariant.equalsIgnoreCase("inverted_colours")) {
      UpsellProductConfig.UpsellStyleBuilder upsellStyleBuilder = new UpsellProductConfig.UpsellStyleBuilder();
      upsellStyleBuilder.accentColor = R.color.peak_blue_default;
      upsellStyleBuilder.backgroundResId = R.drawable.background_rounded_card_merged_upsell_white;
      upsellStyleBuilder.titleColor = R.color.white;
      upsellStyleBuilder.previousPriceColor = R.color.peak_blue_default_60_alpha;
      upsellStyleBuilder.priceColor = R.color.peak_blue_default;
      upsellStyleBuilder.detailColor = R.color.peak_blue_default_60_alpha;
      roundedUpsellProductCardConfig = upsellStyleBuilder.build();
    }
    if (roundedUpsellProductCardConfig == null) {
      UpsellProductConfig.UpsellStyleBuilder upsellStyleBuilder = new UpsellProductConfig.UpsellStyleBuilder();
      upsellStyleBuilder.accentColor = R.color.peak_blue_dark;
      upsellStyleBuilder.backgroundResId = R.drawable.background_rounded_card_merged_upsell;
      upsellStyleBuilder.titleColor = R.color.white;
      upsellStyleBuilder.previousPriceColor = R.color.peak_blue_dark;
      upsellStyleBuilder.priceColor = R.color.peak_blue_dark;
      upsellStyleBuilder.detailColor = R.color.peak_blue_dark;
      roundedUpsellProductCardConfig = upsellStyleBuilder.build();
    }
    // Fills the featured panel's duration, price, frequency and previous-price views from
    // selectedProduct.
    billingFragment.displayPlan(planDurationTextView, planPriceTextView, planFrequencyTextView, planPreviousPriceSeparator, planPreviousPriceTextView, selectedProduct);
    // The same flat config is passed for both the monthly and the lifetime card, while the rounded
    // config styles only the yearly card.
    billingFragment.displayProductCards(productCardMonthly, productCardYearly, productCardLifetime, products, upsellProductCardConfig, roundedUpsellProductCardConfig, upsellProductCardConfig);
    // The badge and the yearly card's trial label are set only when the family offers a trial, the
    // yearly product has a trial period, the trial variant is yearlyPlanTrial and the period text
    // resolves; getTrialPeriodText is computed again for each use.
    if (productFamily.hasTrial && yearlyProduct.getTrialPeriod() != null && trialVariant.equalsIgnoreCase("yearlyPlanTrial") && getTrialPeriodText() != null) {
      trialBadgeLabelTextView.setText(getTrialPeriodText());
      productCardYearly.setTrialDuration(getTrialPeriodText());
    }
  }

  /**
   * Order matters: views must be bound and variants loaded before super.setupViews, because any
   * overridden step it calls reads those fields.
   */
  @Override public void setupViews() {
    bindViews();
    loadAbTestVariants();
    super.setupViews();
  }

  @Override public void showLoading() {
    // Acts only when the footer is hidden or other plans were requested, and then swaps the footer
    // and featured panel for the progress bar.
    if (footerLinearLayout.getVisibility() != View.VISIBLE || otherPlansVisible) {
      progressBarLinearLayout.setVisibility(View.VISIBLE);
      footerLinearLayout.setVisibility(View.GONE);
      yearlyPlanFrameLayout.setVisibility(View.GONE);
      // Only the other plans path starts the footer animation from here; otherwise the progress
      // bar stays until hideFooter runs.
      if (otherPlansVisible) {
        hideFooter();
      }
    }
  }

  @Override public void hideFooter() {
    // Starts the progress bar animation whose end listener reveals the footer, using the same
    // guard as showLoading, so a visible footer is left alone unless other plans were requested.
    if (footerLinearLayout.getVisibility() != View.VISIBLE || otherPlansVisible) {
      progressBarLinearLayout.startAnimation(createFooterAnimation());
    }
  }

  /**
   * Colours the featured panel, the other plans row, the footnote and the dismiss button from one
   * of two style sets, then sets the footer's starting offset.
   */
  @Override protected void applyStyles() {
    tintProgressBar(progressBar, R.color.peak_blue_default);
    UpsellProductConfig upsellProductCardConfig = null;
    // Inverted set: white panel with blue text and a transparent footnote. Default set: bordered
    // panel with white text and a blue other plans row.
    if (trialVariant.equalsIgnoreCase("yearlyPlanTrial") || priceColourVariant.equalsIgnoreCase("inverted_colours")) {
      UpsellProductConfig.UpsellStyleBuilder upsellStyleBuilder = new UpsellProductConfig.UpsellStyleBuilder();
      upsellStyleBuilder.backgroundResId = R.drawable.button_selector_white_background;
      upsellStyleBuilder.titleColor = R.color.peak_blue_default;
      upsellStyleBuilder.frequencyColor = R.color.peak_blue_default_60_alpha;
      upsellStyleBuilder.previousPriceColor = R.color.peak_blue_default;
      upsellStyleBuilder.priceColor = R.color.peak_blue_default;
      upsellStyleBuilder.otherPlansTextColor = R.color.white;
      upsellStyleBuilder.footnoteColor = R.color.transparent;
      upsellStyleBuilder.otherPlansBackgroundColor = R.color.white;
      upsellStyleBuilder.dismissButtonColor = R.color.peak_blue_default;
      upsellProductCardConfig = upsellStyleBuilder.build();
    }
    if (upsellProductCardConfig == null) {
      UpsellProductConfig.UpsellStyleBuilder upsellStyleBuilder = new UpsellProductConfig.UpsellStyleBuilder();
      upsellStyleBuilder.backgroundResId = R.drawable.button_with_border_background;
      upsellStyleBuilder.titleColor = R.color.white;
      upsellStyleBuilder.frequencyColor = R.color.white_60_alpha;
      upsellStyleBuilder.previousPriceColor = R.color.white;
      upsellStyleBuilder.priceColor = R.color.white;
      upsellStyleBuilder.otherPlansTextColor = R.color.peak_blue_default;
      upsellStyleBuilder.footnoteColor = R.color.white;
      upsellStyleBuilder.otherPlansBackgroundColor = R.color.peak_blue_default;
      upsellStyleBuilder.dismissButtonColor = R.color.peak_blue_default;
      upsellProductCardConfig = upsellStyleBuilder.build();
    }
    yearlyProductLinearLayout.setBackgroundResource(upsellProductCardConfig.backgroundResId);
    planDurationTextView.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.titleColor));
    planPriceTextView.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.priceColor));
    planFrequencyTextView.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.frequencyColor));
    planPreviousPriceTextView.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.previousPriceColor));
    otherPlansTextView.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.otherPlansTextColor));
    otherPlansLinearLayout.setBackgroundColor(ContextCompat.getColor(this, upsellProductCardConfig.otherPlansBackgroundColor));
    if (trialFootnoteTextView != null) {
      trialFootnoteTextView.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.footnoteColor));
    }
    maybeLaterButton.setTextColor(ContextCompat.getColor(this, upsellProductCardConfig.dismissButtonColor));
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    // 162 dp in the FTUE billing source and 114 dp otherwise, converted to pixels; for example, at
    // density 2.0 this gives 324 px or 228 px.
    footerHeight = billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE ?
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 162, displayMetrics) :
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, displayMetrics);
    // The footer starts pushed down by its own height
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(footerLinearLayout, "translationY", 0, footerHeight);
    // Runs with the animator's default duration, so the footer slides into place instead of
    // jumping.
    objectAnimator.start();
  }

  /**
   * Registers this activity for all eight tappable views; the branches in onClick match on their
   * ids.
   */
  @Override protected void bindClickListeners() {
    productCardMonthly.setOnClickListener(this);
    productCardYearly.setOnClickListener(this);
    productCardLifetime.setOnClickListener(this);
    yearlyProductLinearLayout.setOnClickListener(this);
    otherPlansTextView.setOnClickListener(this);
    trialFootnoteTextView.setOnClickListener(this);
    maybeLaterButton.setOnClickListener(this);
    refreshLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // super.onClick runs first for every click, then the view id picks the action; the ids are
    // checked top to bottom, so the first match wins.
    super.onClick(v);
    int id = v.getId();
    if (id == productCardMonthly.getId()) {
      purchase(monthlyProduct);
    } else if (id == productCardYearly.getId()) {
      purchase(yearlyProduct);
    } else if (id == productCardLifetime.getId()) {
      purchase(lifetimeProduct);
    } else if (id == yearlyProductLinearLayout.getId()) {
      // The panel buys whichever product onProductsLoaded featured.
      purchase(selectedProduct);
    } else if (id == otherPlansTextView.getId()) {
      // Setting the flag first makes showLoading's guard pass and start the footer animation,
      // which later shows the product cards and clears the flag.
      otherPlansVisible = true;
      showLoading();
    } else if (id == trialFootnoteTextView.getId()) {
      // Opens the privacy policy help layout with its title, built through Henson.
      startActivity(Henson.with(this).D().layout(R.layout.help_privacy_policy).titleResID(R.string.help_pp).build());
    } else if (id == maybeLaterButton.getId()) {
      // In the FTUE billing source, dismissing moves the flow on to the next step instead of
      // closing the screen.
      if (billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
        ftueController.goToNextStep(this, "SHRBaseBillingActivity", null, true);
      } else {
        finish();
      }
    } else if (id == refreshLayout.getId()) {
      // Retries only when billing is ready: the refresh row hides, the failed flag resets and
      // products are requested again; otherwise a product request error with a fixed code is
      // shown.
      if (billingReady) {
        refreshLayout.setVisibility(View.GONE);
        productRequestFailed = false;
        requestProducts();
      } else {
        showBillingError(new BillingError(79001), R.string.billing_requestproduct_error_title);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before setupViews so that bindViews can find the views.
    setContentView(R.layout.activity_merged_upsell_billing_screen);
    setupViews();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Adds the policy info item; tapping it is handled in onOptionsItemSelected.
    getMenuInflater().inflate(R.menu.activity_billing_info_panel, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Returning true marks the item as consumed; any other item goes to the base class.
    if (item.getItemId() == R.id.policy_info) {
      billingController.showPolicyInfo(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void showBillingFragment() {
    Bundle billingFragmentArguments = new Bundle();
    // Picks the video fragment for the upsell_video variant when video is not disabled; otherwise
    // it picks the static fragment, which also receives the product family id.
    if (upsellVariant.equalsIgnoreCase("upsell_video") && !billingController.isVideoDisabled(this)) {
      billingFragment = new SHRVideoMergedUpsellBillingFragment();
    } else {
      billingFragment = new SHRStaticMergedUpsellBillingFragment();
      billingFragmentArguments.putString("selectedfamilyId", productFamily.id);
    }
    // FTUE adds a bottom margin of 48 dp plus 15 dp, truncated to whole pixels; for example, at
    // density 2.0 that is 96 + 30 = 126 px.
    if (billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
      DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
      int bottomMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, displayMetrics) + TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics));
      billingFragmentArguments.putInt("bottomMargin", bottomMargin);
    }
    // Arguments are attached before the fragment is added; replace swaps out any fragment already
    // in the frame, and commit applies the change asynchronously.
    billingFragmentArguments.putSerializable("UI_VARIANT", uiVariant);
    billingFragment.setArguments(billingFragmentArguments);
    getSupportFragmentManager().
        beginTransaction().
        replace(R.id.merged_upsell_screen_frame_layout, billingFragment, "mergedUpsellBillingFragment").
        commit();
  }

  @Override public void setupToolbar() {
    super.setupToolbar();
    Toolbar.LayoutParams toolbarTextLayoutParams;
    int toolbarTextColor = R.color.peak_blue_default;
    int toolbarBackground = 0;
    boolean gravityToLeft = false;
    // Defaults to blue title text on the layout's own background; the video branch switches to
    // black text, a gradient background and a start-aligned title, using the same test as
    // showBillingFragment.
    if (upsellVariant.equalsIgnoreCase("upsell_video") && !billingController.isVideoDisabled(this)) {
      toolbarTextColor = R.color.black;
      toolbarBackground = R.drawable.gradient_toolbar;
      gravityToLeft = true;
    }
    ToolbarStyler
        .style(this, toolbar, getResources().getString(R.string.upgrade_now_header), ContextCompat.getColor(this, toolbarTextColor));
    if (gravityToLeft) {
      toolbarTextLayoutParams = (Toolbar.LayoutParams) toolbarTextView.getLayoutParams();
      toolbarTextLayoutParams.gravity = Gravity.START;
      toolbarTextView.setLayoutParams(toolbarTextLayoutParams);
    }
    // toolbarBackground acts only as a flag; the drawable itself is named directly.
    if (toolbarBackground != 0) {
      toolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gradient_toolbar));
    }
    // The screen background is the blue gradient in every variant.
    parentView.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_peak_blue));
  }

  private void loadAbTestVariants() {
    // Each variant is tracked right after it is read, so all three tests are recorded during
    // setup.
    upsellVariant = abTestingDispatcher.getVariant("ANDROID_UPSELL_VIDEO");
    abTestingDispatcher.trackVariant("ANDROID_UPSELL_VIDEO", upsellVariant);
    trialVariant = abTestingDispatcher.getVariant("ANDROID_3.1_PLAN_TRIAL");
    abTestingDispatcher.trackVariant("ANDROID_3.1_PLAN_TRIAL", trialVariant);
    priceColourVariant = abTestingDispatcher.getVariant("ANDROID_3.1_PRICE_COLOUR_SCHEME");
    abTestingDispatcher.trackVariant("ANDROID_3.1_PRICE_COLOUR_SCHEME", priceColourVariant);
  }

  /**
   * Built on the base class's createAnimation; the listener decides what the footer reveals when
   * the progress bar animation finishes.
   */
  private Animation createFooterAnimation() {
    return createAnimation(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        yearlyPlanFrameLayout.setVisibility(View.GONE);
      }

      @Override public void onAnimationEnd(Animation animation) {
        // At the end, the progress bar gives way to the footer.
        progressBarLinearLayout.setVisibility(View.GONE);
        footerLinearLayout.setVisibility(View.VISIBLE);
        // An other plans request shows the product cards and clears the flag, so the next run
        // shows the featured panel again.
        if (otherPlansVisible) {
          otherPlansVisible = false;
          yearlyPlanFrameLayout.setVisibility(View.GONE);
          productsLinearLayout.setVisibility(View.VISIBLE);
        } else {
          yearlyPlanFrameLayout.setVisibility(View.VISIBLE);
          productsLinearLayout.setVisibility(View.GONE);
          // The trial badge, spacers and footnote show only when the trial variant is
          // yearlyPlanTrial, the family has a trial and the yearly product has a trial period.
          if (trialVariant.equalsIgnoreCase("yearlyPlanTrial") && productFamily.hasTrial && yearlyProduct != null && yearlyProduct.getTrialPeriod() != null) {
            yearlyProductBannerSpacer.setVisibility(View.VISIBLE);
            otherPlansBannerSpacer.setVisibility(View.VISIBLE);
            trialBadgeLinearLayout.setVisibility(View.VISIBLE);
            trialFootnoteTextView.setVisibility(View.VISIBLE);
          } else {
            yearlyProductBannerSpacer.setVisibility(View.GONE);
            otherPlansBannerSpacer.setVisibility(View.GONE);
            trialBadgeLinearLayout.setVisibility(View.GONE);
            trialFootnoteTextView.setVisibility(View.GONE);
          }
        }
        // Then moves the footer by footerHeight; when that starts, a billing or product failure
        // replaces both product areas with the refresh row, and the FTUE billing source shows the
        // dismiss button.
        animateTranslation(footerLinearLayout, footerHeight, new Animator.AnimatorListener() {
          @Override public void onAnimationStart(Animator animation) {
            if (!billingReady || !productsAvailable) {
              refreshLayout.setVisibility(View.VISIBLE);
              productsLinearLayout.setVisibility(View.GONE);
              yearlyPlanFrameLayout.setVisibility(View.GONE);
            }
            if (billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
              maybeLaterButton.setVisibility(View.VISIBLE);
            }
          }

          @Override public void onAnimationEnd(Animator animation) {
          }

          @Override public void onAnimationCancel(Animator animation) {
          }

          @Override public void onAnimationRepeat(Animator animation) {
          }
        });
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  /**
   * Needs yearlyProduct to be set; returns null when its trial period is null or empty.
   */
  private String getTrialPeriodText() {
    String trialPeriodString = yearlyProduct.getTrialPeriod();
    if (trialPeriodString != null && !trialPeriodString.isEmpty()) {
      // The last character of the trial period gives its unit
      String durationQualifier = trialPeriodString.substring(trialPeriodString.length() - 1);
      // The parsed count is used both as the plural quantity and as the value put into the format;
      // for example, a period ending in W looks up trial_period_w.
      int trialPeriod = TimeUtils.getParsedTrialPeriod(trialPeriodString, false);
      String trialPeriodFormat = ResUtils.getQuantityStringResource(this, "trial_period_" + durationQualifier.toLowerCase(), trialPeriod);
      return String.format(trialPeriodFormat, String.valueOf(trialPeriod));
    }
    return null;
  }
}
