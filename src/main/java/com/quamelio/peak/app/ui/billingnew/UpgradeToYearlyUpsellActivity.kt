/*
 * Runs a screen that offers a subscriber a yearly plan in place of their current weekly or monthly
 * one, and offers weekly subscribers a monthly plan as well. onCreate binds the views, gets the
 * view model through the Toothpick application scope, and loads the product family named in the
 * intent. It then observes three streams: state drives the progress dialog, the purchase flow,
 * error handling and navigation; uiModel fills the price cards through setupProducts; and the
 * connectivity flag shows or hides a blocking dialog. Card clicks send the chosen SKU to the view
 * model. Results from started activities are passed back to the view model in onActivityResult.
 */
package com.quamelio.peak.app.ui.billingnew

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.BillingClient
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProActivity
import com.quamelio.peak.app.ui.billingnew.viewmodel.UpgradeToYearlyUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.UpgradeToYearlyViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.ui.components.ProgressDialog
import com.quamelio.peak.ui.components.interpolators.SHRInterpolators
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import java.math.BigDecimal

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource

import toothpick.Toothpick

class UpgradeToYearlyUpsellActivity : SHRBaseActivity(), PopUpDialog.Listener {

    /**
     * Null when the application object is not a PeakApplication; setupProducts then skips the
     * stored subscription price and uses the product prices from uiModel.
     */
    private val appContext: PeakApplication? by lazy {
        applicationContext as? PeakApplication
    }
    //@formatter:off
    private val  defaultOffPercent           = 40
    /**
     * These lateinit fields are read in onCreate for the subscription checks, so injection must
     * happen before that point or the read throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var billingClient              : BillingClient
    @Inject lateinit var getActiveSubscription      : GetActiveSubscriptionPurchaseUseCase
    @Inject lateinit var getActiveWeeklySubscription: GetActiveWeeklySubscriptionUseCase
    @Inject lateinit var getActiveMonthlySubscription: GetActiveMonthlySubscriptionUseCase
    @Inject lateinit var purchasesRepository        : PurchasesRepository
    @Inject lateinit var skuDetailsFactory          : GoogleBillingSkuDetailsFactory
    /**
     * Every view field is assigned in setupViews, which onCreate calls right after setContentView
     * and before anything else touches them.
     */
    lateinit var toolbar                   : Toolbar
    lateinit var rootLayout                : ConstraintLayout
    lateinit var progressBar               : ProgressBar
    lateinit var progressBarLinearLayout   : LinearLayout
    lateinit var plansFrameLayout          : FrameLayout
    lateinit var savePercentTitle          : TextView
    lateinit var savePercentSubtitle       : TextView
    lateinit var currentPlanPriceTextView  : TextView
    lateinit var currentPlanPeriodTextView : TextView
    lateinit var currentPlanFrequencyTextView : TextView
    lateinit var newPlanButtonLinearLayout : LinearLayout
    lateinit var newPlanFrequencyTextView  : TextView
    lateinit var newPlanPriceTextView      : TextView
    lateinit var newPlanPeriodCaptionTextView : TextView
    lateinit var newSecondPlanButtonLinearLayout : LinearLayout
    lateinit var newSecondPlanFrequencyTextView : TextView
    lateinit var newSecondPlanPriceTextView : TextView
    lateinit var newSecondPlanPeriodCaptionTextView : TextView
    //@formatter:on

    private lateinit var viewModel: UpgradeToYearlyViewModel
    /**
     * Created in onCreate before the observers are registered, so an Error state never reaches an
     * unassigned handler.
     */
    private lateinit var billingErrorViewHandler: BillingErrorViewHandler

    /**
     * Footer height in pixels, converted from FOOTER_HEIGHT in setupViews; it is the starting
     * translationY of the plans slide-in and stays 0 until then.
     */
    private var footerHeight: Float = 0f

    /**
     * Holds the last shown connectivity dialog so it can be dismissed when the connectivity flag
     * turns false.
     */
    private var connectivityDialog: SHRLoadingDialog? = null

    /**
     * Set at the end of onCreate and read by setupProducts to choose texts, prices and whether the
     * second card shows, so they must be set before the first uiModel delivery is handled.
     */
    var isCurrentActiveSubscriptionWeekly = false
    var isCurrentActiveSubscriptionMonthly = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_to_yearly)

        setupViews()
        // The factory comes from the application-wide Toothpick scope, so the view model is built
        // with the app's shared dependencies.
        val viewModelFactory = Toothpick.openScope(application).getInstance(PeakViewModelFactory::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(UpgradeToYearlyViewModel::class.java)

        // A missing or null product family id crashes the screen here; getIntent accepts a null
        // id, so callers must pass a real one.
        intent.getStringExtra(EXTRA_PRODUCT_FAMILY_ID)?.let { productFamilyId ->
            viewModel.load(productFamilyId)
        } ?: throw IllegalStateException("Product family id is not found, please make sure the required extras are passed.")

        billingErrorViewHandler = BillingErrorViewHandler(supportFragmentManager, lifecycle)

        // state drives dialogs and navigation through processState, and every uiModel emission
        // rebuilds the price cards in setupProducts.
        observe(this, viewModel.state) { state -> processState(state) }
        observe(this, viewModel.uiModel, ::setupProducts)
        observe(this, viewModel.isWaitingForConnectivity) { shouldShow ->
            if (shouldShow) {
                // Shown while the view model waits for a network connection, and hidden again when
                // the flag turns false.
                displayBlockingProgressDialog()
            } else {
                hideBlockingProgressDialog()
            }
        }
        // Starts the spinner and its delayed hide animation before any products arrive.
        showProgressBar()
        // Clicks do nothing until uiModel has a value with a yearly SKU, so taps made during
        // loading are ignored.
        newPlanButtonLinearLayout.setOnClickListener {
            viewModel.uiModel.value?.yearlyProduct?.sku?.let { sku ->
                viewModel.onPlanCardClick(sku)
            }
        }

        // This card is only visible for weekly subscribers when a monthly product exists; clicking
        // it buys the monthly SKU.
        newSecondPlanButtonLinearLayout.setOnClickListener {
            viewModel.uiModel.value?.monthlyProduct?.sku?.let { sku ->
                viewModel.onPlanCardClick(sku)
            }
        }
        // A subscription counts as weekly or monthly when the matching use case returns non-null.
        isCurrentActiveSubscriptionWeekly = getActiveWeeklySubscription() != null
        isCurrentActiveSubscriptionMonthly = getActiveMonthlySubscription() != null

    }
    override fun onResume() {
        super.onResume()
        PeakLog.debug("PhoenixAnalyticsProvider", message = "Upgrade to Yearly Screen Opened!  renewTransactionInfoIfExpired")
        // Runs on every resume, including the return from the billing flow and from started
        // activities.
        TransactionAnalyticsUtil(this).renewTransactionInfoIfExpired()
    }


    /**
     * Maps each view model state to one UI action; any state not listed, such as an idle state,
     * only hides the progress dialog.
     */
    private fun processState(state: UpgradeToYearlyViewModel.State) {
        when (state) {
            is UpgradeToYearlyViewModel.State.InTransaction -> showProgressDialog()
            is UpgradeToYearlyViewModel.State.StartPurchaseFlow -> viewModel.startPurchaseFlow(
                this,
                state.productToPurchase
            )
            is UpgradeToYearlyViewModel.State.PurchaseSuccessful -> showPurchaseConfirmation()
            is UpgradeToYearlyViewModel.State.InRegistrationFlow -> showRegistrationScreen()
            is UpgradeToYearlyViewModel.State.Error -> showBillingError(state)
            is UpgradeToYearlyViewModel.State.Finish -> onFinish()
            else -> hideProgressDialog()
        }
    }

    // region progress dialog
    private fun showProgressDialog() {
        ProgressDialog.show(getString(R.string.google_progress_dialog_message), supportFragmentManager)
    }

    private fun hideProgressDialog() {
        ProgressDialog.hide(supportFragmentManager)
    }
    // endregion

    private fun showPurchaseConfirmation() {
        hideProgressDialog()
        // The welcome screen's result comes back to onActivityResult under REQUEST_WELCOME_TO_PRO,
        // which tells the view model the confirmation was shown.
        startActivityForResult(WelcomeToProActivity.getIntent(this), REQUEST_WELCOME_TO_PRO)
    }

    private fun showRegistrationScreen() {
        // The view model is told the registration has finished only when onActivityResult receives
        // REQUEST_REGISTRATION_FLOW.
        GuestLoginController.showRegistrationScreen(
            this,
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceAfterConversion
        )
    }

    /**
     * Hides the purchase progress dialog before the handler reacts to the error code.
     */
    private fun showBillingError(errorState: UpgradeToYearlyViewModel.State.Error) {
        hideProgressDialog()
        billingErrorViewHandler.handle(errorState.code)
    }


    /**
     * Dismisses any earlier dialog first, so that at most one connectivity dialog is tracked and
     * visible at a time.
     */
    private fun displayBlockingProgressDialog() {
        hideBlockingProgressDialog()
        val loadingBundle = Bundle()
        loadingBundle.putInt("loadingMessage", R.string.waiting_for_connection_message)
        loadingBundle.putBoolean("showCloseBtn", true)
        connectivityDialog = SHRLoadingDialog().apply {
            arguments = loadingBundle
            // Not cancelable, so back presses and outside taps do not dismiss it; only a false
            // connectivity flag or the dialog itself closes it.
            isCancelable = false
        }
        connectivityDialog?.show(supportFragmentManager, "waiting_for_connection")
    }

    private fun hideBlockingProgressDialog() {
        connectivityDialog?.let {
            if (!it.isDetached) {
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
                // throw after onSaveInstanceState.
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * RESULT_OK tells the caller that the upsell flow ended through the view model's Finish state.
     */
    private fun onFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Both request codes are forwarded to the view model so it can move past its confirmation or
     * registration state; other codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_WELCOME_TO_PRO -> viewModel.onPurchaseConfirmationShown()
            REQUEST_REGISTRATION_FLOW -> viewModel.onRegistrationFlowFinished()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupViews() {
        rootLayout = findViewById(R.id.upgrade_to_yearly_root_framelayout)
        toolbar = findViewById(R.id.upgrade_to_yearly_upsell_toolbar)
        savePercentTitle = findViewById(R.id.upgrade_to_yearly_title_textview)
        savePercentSubtitle = findViewById(R.id.upgrade_to_yearly_subtitle_textview)
        currentPlanPriceTextView = findViewById(R.id.current_plan_price_textview)
        currentPlanPeriodTextView = findViewById(R.id.current_plan_period_textview)
        newPlanButtonLinearLayout = findViewById(R.id.new_plan_button_linear_layout)
        newPlanFrequencyTextView = findViewById(R.id.new_plan_frequency_textview)
        newSecondPlanButtonLinearLayout = findViewById(R.id.new_second_plan_button_linear_layout)
        newSecondPlanFrequencyTextView = findViewById(R.id.new_second_plan_frequency_textview)
        currentPlanFrequencyTextView = findViewById(R.id.current_plan_frequency_textview)
        newPlanPriceTextView = findViewById(R.id.new_plan_price_textview)
        newPlanPeriodCaptionTextView = findViewById(R.id.new_plan_period_caption_textview)
        newSecondPlanPriceTextView = findViewById(R.id.new_second_plan_price_textview)
        newSecondPlanPeriodCaptionTextView = findViewById(R.id.new_second_plan_period_caption_textview)
        plansFrameLayout = findViewById(R.id.upgrade_to_yearly_plans_frame_layout)
        progressBarLinearLayout = findViewById(R.id.progressbar_linear_layout)
        progressBar = findViewById(R.id.progress_bar)
        // Gradient background runs from top to bottom.
        (rootLayout.background as? GradientDrawable)?.orientation = GradientDrawable.Orientation.TOP_BOTTOM

        setupToolbar(toolbar, R.color.blueberry_lighter)
        setupProgressBar(progressBar, R.color.blue_default)

        // Converts dp to pixels for the current density; for example, 128.5 dp at density 2.0
        // gives 257 px.
        footerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FOOTER_HEIGHT, resources.displayMetrics)
        setupWindowInsets(toolbar, rootLayout)
    }


    private fun setupToolbar(toolbar: Toolbar, color: Int) {
        // An empty title keeps only the navigation affordance on the toolbar.
        initActionBar(toolbar, color, "", true)
        ActionBarUtils.setStandardElevation(this, toolbar)
    }


    /**
     * Tints the indeterminate spinner with SRC_IN, so the drawable's shape keeps its alpha but
     * takes the given color.
     */
    private fun setupProgressBar(progressBar: ProgressBar, color: Int) {
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                color
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Runs only while the plans are not yet visible. It shows the spinner and at once starts the
     * delayed hide animation, so the plans appear after about 900 ms whether or not products have
     * loaded.
     */
    private fun showProgressBar() {
        if (plansFrameLayout.visibility != View.VISIBLE) {
            plansFrameLayout.visibility = View.GONE
            progressBarLinearLayout.visibility = View.VISIBLE
            hideProgressBar()
        }
    }


    /**
     * Starting a new animation on the same view replaces any running one. So a call from
     * setupProducts before the first animation ends restarts the 600 ms delay instead of stacking
     * a second swap.
     */
    private fun hideProgressBar() {
        if (plansFrameLayout.visibility != View.VISIBLE) {
            val progressBarHideAnimation = buildHideProgressBarAnimation()
            progressBarHideAnimation.setAnimationListener(object : Animation.AnimationListener {
                // The spinner is hidden and the plans are shown only when the animation ends;
                // until then plansFrameLayout stays GONE and later calls still animate.
                override fun onAnimationEnd(animation: Animation?) {
                    progressBarLinearLayout.visibility = View.GONE
                    plansFrameLayout.visibility = View.VISIBLE
                    buildShowPlansAnimation(plansFrameLayout, footerHeight).start()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            progressBarLinearLayout.startAnimation(progressBarHideAnimation)
        }
    }

    /**
     * Overrides the loaded animation's timing: it waits 600 ms, then runs for 300 ms. fillAfter is
     * false because the view is set to GONE at the end anyway.
     */
    private fun buildHideProgressBarAnimation(): Animation {
        val progressBarHideAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.translate_off_screen_plans
        )
        progressBarHideAnimation.startOffset = 600
        progressBarHideAnimation.duration = 300
        progressBarHideAnimation.fillAfter = false
        progressBarHideAnimation.interpolator = SHRInterpolators.Quad.easeInOut
        return progressBarHideAnimation
    }

    private fun buildShowPlansAnimation(view: View, startingYPosition: Float): ObjectAnimator {
        // Slides the plans up from footerHeight pixels below their resting place to translationY
        // 0.
        val showPlansAnimation = ObjectAnimator.ofFloat(view, "translationY", startingYPosition, 0f)
        showPlansAnimation.interpolator = SHRInterpolators.Quad.easeInOut
        showPlansAnimation.duration = 300
        return showPlansAnimation
    }


    /**
     * Fills every price text from uiModel. Each product amount is the discounted price if it is
     * above zero, else the non-discounted price, else zero. For example, a price of 0 with a
     * non-discounted 59.99 gives 59.99.
     */
    fun setupProducts(uiModel: UpgradeToYearlyUIModel) {
        hideProgressBar()
        val yearlyPrice = uiModel.yearlyProductObj.price?.amount?.takeIf { it > BigDecimal.ZERO }
            ?: uiModel.yearlyProductObj.nonDiscountedProduct?.price?.let { it.amount }
            ?: BigDecimal.ZERO
        var weeklyPrice = uiModel.weeklyProductObj?.price?.amount?.takeIf { it > BigDecimal.ZERO }
            ?: uiModel.weeklyProductObj?.nonDiscountedProduct?.price?.let { it.amount }
            ?: BigDecimal.ZERO
        var monthlyPrice = uiModel.monthlyProductObj?.price?.amount?.takeIf { it > BigDecimal.ZERO }
            ?: uiModel.monthlyProductObj?.nonDiscountedProduct?.price?.let { it.amount }
            ?: BigDecimal.ZERO


        // The second card appears only for weekly subscribers when both yearly and monthly
        // products exist; otherwise it is GONE.
        if (isCurrentActiveSubscriptionWeekly && uiModel.yearlyProduct != null && uiModel.monthlyProduct != null) {
            newSecondPlanButtonLinearLayout.visibility = View.VISIBLE
            // The caption uses the monthly product's displayed price when its amount is positive,
            // otherwise its non-discounted price.
            val priceCaption = if ((uiModel.monthlyProductObj?.price?.amount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                uiModel.monthlyProduct.price
            } else {
                uiModel.monthlyProduct!!.nonDiscountedPrice
            }
            val secondPeriodCaption: String = String.format(
                LocationUtils.getDefaultLocale(),
                getString(R.string.upgrade_to_monthly_new_plan_period_caption),
                priceCaption
            )
            newSecondPlanPeriodCaptionTextView.text = secondPeriodCaption
            // The card shows the monthly product spread out as a price per week, labelled weekly,
            // so it compares directly with the weekly plan the user pays now.
            val secondWeeklyPrice = UtilKotlin.getProductPricePerWeek(uiModel.monthlyProductObj)?.amountWithCurrency
            newSecondPlanPriceTextView.text = secondWeeklyPrice
            newSecondPlanFrequencyTextView.text = getString(R.string.billing_weekly)
        } else {
            newSecondPlanButtonLinearLayout.visibility = View.GONE
        }

        // The current plan caption prefers the formatted price saved on the application. Without
        // it, the caption falls back to the monthly or weekly product price, chosen by the current
        // subscription.
        var priceCaption: String? = ""
        if (appContext?.activeSubscriptionFormattedPriceGoogle.isNotNullOrEmpty()) {
            priceCaption = appContext?.activeSubscriptionFormattedPriceGoogle
        } else {
            if (isCurrentActiveSubscriptionMonthly) {
                priceCaption = if ((uiModel.monthlyProductObj?.price?.amount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                    uiModel.monthlyProduct?.price
                } else {
                    uiModel.monthlyProduct?.nonDiscountedPrice
                }
            } else {
                priceCaption = if ((uiModel.weeklyProductObj?.price?.amount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                    uiModel.weeklyProduct?.price
                } else {
                    uiModel.weeklyProduct?.nonDiscountedPrice
                }
            }
        }

        // The stored price is in micros. For example, 4_990_000 divided by 1_000_000 gives 4.99;
        // dividing by a power of ten always terminates, so BigDecimal.divide does not throw here.
        val storedPrice = appContext?.activeSubscriptionPriceInMicrosGoogle ?: 0L
        weeklyPrice = if (isCurrentActiveSubscriptionWeekly) {
            // The stored price replaces the product price only when both the formatted and the
            // micros values were saved; otherwise the uiModel price is kept.
            if (appContext?.activeSubscriptionFormattedPriceGoogle.isNullOrEmpty() || storedPrice <= 0) {
                weeklyPrice
            } else {
                storedPrice.toBigDecimal().divide(1_000_000.toBigDecimal())
            }
        } else {
            weeklyPrice
        }

        monthlyPrice = if (isCurrentActiveSubscriptionMonthly) {
            if (appContext?.activeSubscriptionFormattedPriceGoogle.isNullOrEmpty() || storedPrice <= 0) {
                monthlyPrice
            } else {
                storedPrice.toBigDecimal().divide(1_000_000.toBigDecimal())
            }
        } else {
            monthlyPrice
        }

        // A result of zero or less falls back to defaultOffPercent, so the title always shows a
        // positive percentage, for example "40%".
        val percentOff = UtilKotlin.getPercentOff(yearlyPrice,weeklyPrice,monthlyPrice,isCurrentActiveSubscriptionWeekly,isCurrentActiveSubscriptionMonthly)
        // The subtitle names a week for weekly subscribers and a month for everyone else.
        val word = if (isCurrentActiveSubscriptionWeekly) R.string.upgrade_to_yearly_week_word
        else R.string.upgrade_to_yearly_month_word
        val finalPercentOff = if (percentOff > 0) percentOff else defaultOffPercent
        savePercentTitle.text = getString(R.string.upgrade_to_yearly_upsell_title2, "$finalPercentOff%")
        savePercentSubtitle.text = getString(R.string.upgrade_to_yearly_upsell_subtitle2, "$finalPercentOff%", getString(word))
        currentPlanPriceTextView.text = priceCaption
        currentPlanPeriodTextView.text = if (isCurrentActiveSubscriptionMonthly) getString(R.string.upgrade_to_yearly_current_plan_period) else getString(R.string.upsell_plans_weekly_plan)
        currentPlanFrequencyTextView.text = if (isCurrentActiveSubscriptionMonthly) getString(R.string.pro_plans_per_month) else getString(R.string.billing_weekly)
        // The yearly plan is shown per month to monthly subscribers and per week otherwise,
        // matching the unit of the current plan card above it.
        val monthlyValue = UtilKotlin.getProductPricePerMonth(uiModel.yearlyProductObj)?.amountWithCurrency
        val weekValue = UtilKotlin.getProductPricePerWeek(uiModel.yearlyProductObj)?.amountWithCurrency
        newPlanPriceTextView.text =
            if (isCurrentActiveSubscriptionMonthly) monthlyValue else weekValue
        newPlanFrequencyTextView.text = if (isCurrentActiveSubscriptionMonthly) getString(R.string.pro_plans_per_month) else getString(R.string.billing_weekly)
        // The yearly caption follows the same rule as the other cards: the displayed price if the
        // amount is positive, otherwise the non-discounted price.
        priceCaption = if ((uiModel.yearlyProductObj.price?.amount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            uiModel.yearlyProduct.price
        } else {
            uiModel.yearlyProduct!!.nonDiscountedPrice
        }
        // Formatted with the app's default locale so the caption uses its number and text
        // conventions.
        val periodCaption: String = String.format(
            LocationUtils.getDefaultLocale(),
            getString(R.string.upgrade_to_yearly_new_plan_period_caption),
            priceCaption
        )
        newPlanPeriodCaptionTextView.text = periodCaption

    }

    companion object {
        /**
         * Extra keys read back in onCreate; getIntent is the intended way to set them.
         */
        private const val EXTRA_PRODUCT_FAMILY_ID = "productFamilyId"
        private const val EXTRA_GAMESOURCE = "gameSource"

        /**
         * Request codes let onActivityResult tell the welcome screen's result apart from the
         * registration result.
         */
        private const val REQUEST_REGISTRATION_FLOW = 1404
        private const val REQUEST_WELCOME_TO_PRO = 1130

        /**
         * Footer height in dp, converted to pixels in setupViews for the plans slide-in.
         */
        private const val FOOTER_HEIGHT = 128.5f


        /**
         * Builds the launch intent. Both values may be null, but a null productFamilyId makes
         * onCreate throw.
         */
        fun getIntent(context: Context, productFamilyId: String?, gameSource: String?): Intent {
            val intent = Intent(context, UpgradeToYearlyUpsellActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_FAMILY_ID, productFamilyId)
            intent.putExtra(EXTRA_GAMESOURCE, gameSource)
            return intent
        }
    }

    /**
     * The main button of a pop-up needs no action on this screen.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) = Unit

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the dialog tagged billingError triggers a reload of the products; alternative
        // buttons on other dialogs are ignored.
        if (dialogTag == "billingError") {
            viewModel.reload()
        }
    }
}
