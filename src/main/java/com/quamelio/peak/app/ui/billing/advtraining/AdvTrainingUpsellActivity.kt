/*
 * Shows a purchase screen for one advanced training game and lets the user buy it. onCreate reads
 * the intent extras, binds the views and paints them from the game's color and from resources
 * named after its identifier, then gets a view model through a scope-provided factory and asks it
 * to load either the discounted or the standard product family. Three view-model streams drive the
 * screen: state moves the purchase through transaction, purchase flow, success, error and idle,
 * uiModel fills in the price button, and isWaitingForConnectivity toggles a blocking dialog. On
 * success it sends an analytics event, opens the game dashboard and finishes.
 */
package com.quamelio.peak.app.ui.billing.advtraining

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billingnew.viewmodel.AdvancedTrainingUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.AdvancedTrainingUpsellViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.extensions.getDrawableResId
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.common.android.util.extensions.SerializableUtils
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.view.game.IAdvGameController
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.ProgressDialog
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont
import com.quamelio.peak.ui.components.typeface.view.ExpandableTextViewWithFont
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.Locale
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRModuleSource
import net.lorlanor.peakalytics.event.SHRPlatformEventTrainingPlanPurchase
import toothpick.Toothpick

/**
 * Acts as the carousel adapter's click listener so screenshot taps land here, and as the
 * PopUpDialog listener so the billing error dialog can ask for a reload.
 */
class AdvTrainingUpsellActivity : SHRBaseActivity(), SHRAdvTrainingScreenshotsAdapter.ScreenshotClickListener, PopUpDialog.Listener {

    private lateinit var viewModel: AdvancedTrainingUpsellViewModel

    @Inject
    lateinit var advGameController: IAdvGameController
    @Inject
    lateinit var advGameFactory: SHRAdvGameFactory
    private var connectivityDialog: SHRLoadingDialog? = null
    private lateinit var unlockProgressbar: ProgressBar
    private lateinit var promoDiscountTextView: TextViewWithFont
    private lateinit var promoPriceTextView: TextViewWithFont

    private lateinit var billingErrorViewHandler: BillingErrorViewHandler

    private lateinit var descriptionExpandButton: ButtonWithFont
    private lateinit var descriptionTextView: ExpandableTextViewWithFont
    private lateinit var durationLabelTextView: TextViewWithFont
    private lateinit var durationTextView: TextViewWithFont
    private lateinit var headerImageView: ImageView
    private lateinit var partnerLabelTextView: TextViewWithFont
    private lateinit var partnerTextView: TextViewWithFont
    private lateinit var screenshotsRecyclerview: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarLayout: CollapsingToolbarLayout
    private lateinit var unlockButton: ButtonWithFont

    private lateinit var advGameIdentifier: String
    private lateinit var moduleSource: SHRModuleSource
    private var promo: Boolean = false

    /**
     * Resolved on first read, so advGameIdentifier must already be set by parseArgs or the
     * lateinit access throws; setupContext in onCreate is the first reader.
     */
    private val advGame: SHRAdvGame by lazy {
        advGameFactory.advGameForIdentifier(advGameIdentifier)
    }

    /**
     * Remembers the sku of the last unlock tap so onResume can replay it; stays empty until the
     * listener set in setupProduct has run once.
     */
    private var skuIDToPurchase = ""

    /**
     * May be null, so every use goes through safe calls.
     */
    private val preferences by lazy { AppPreferences.getFTUEPreferences(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adv_training_upsell)

        // Order matters: parseArgs supplies the identifier that advGame needs, and setupViews
        // binds the lateinit views that setupContext writes into.
        parseArgs()
        setupViews()
        setupContext()

        val scope = Toothpick.openScope(application)

        val factory = scope.getInstance(PeakViewModelFactory::class.java)

        viewModel = factory.let {
            ViewModelProvider(this, it).get(AdvancedTrainingUpsellViewModel::class.java)
        }

        // The promo flag picks the family; the non-null assertion throws if the chosen family id
        // is null, for example when promo is true but the game has no discounted family.
        val productFamilyToLoad = (if (promo) advGame.discountedProductFamilyID else advGame.standardProductFamilyID)!!
        viewModel.load(productFamilyToLoad)

        billingErrorViewHandler = BillingErrorViewHandler(supportFragmentManager, this.lifecycle)

        observe(viewModel.state) {
            processState(it)
        }

        // Each emitted model calls setupProduct again, which replaces the unlock button's click
        // listener with one bound to the new sku.
        observe(viewModel.uiModel, ::setupProduct)
        observe(viewModel.isWaitingForConnectivity) {
            if (it) displayBlockingProgressDialog() else hideBlockingProgressDialog()
        }
        // Leaves the unlock button disabled behind a spinner until setupProduct calls
        // hideProgressBar.
        showProgressBar()
        setUpPaddingForRecyclerView()
    }

    // Fix padding for recyclerview sitting on the bottom of the screen
    private fun setUpPaddingForRecyclerView() {
        findViewById<View>(R.id.adv_training_upsell_screenshots_recyclerview).let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->

                val navBarToIgnore = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Only the bottom padding is replaced, set to the navigation bar height, so the
                // last screenshots are not drawn under the bar; the insets are returned unchanged.
                val bottomIgnoredInset = navBarToIgnore.bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomIgnoredInset)

                return@setOnApplyWindowInsetsListener windowInsets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the click is replayed, so a later resume does not start a
        // second purchase; the replay uses skuIDToPurchase, which is an empty string if no unlock
        // tap happened in this instance.
        if (preferences?.getBoolean("AWAITING_PURCHASE_FLOW", false) == true) {
            preferences?.edit()
                ?.putBoolean("AWAITING_PURCHASE_FLOW", false)
                ?.apply()
                viewModel.onPlanCardClick(skuIDToPurchase)
        }
        PeakLog.debug("PhoenixAnalyticsProvider", null, "Advanced Module Screen Opened! " + " renewTransactionInfoIfExpired")
        TransactionAnalyticsUtil(this).renewTransactionInfoIfExpired()
    }

    private fun processState(state: AdvancedTrainingUpsellViewModel.State) {
        // Idle is matched by equality because it is a single object, while the other states are
        // matched by type since they carry data.
        when (state) {
            is AdvancedTrainingUpsellViewModel.State.InTransaction -> {
                showProgressDialog()
            }
            is AdvancedTrainingUpsellViewModel.State.StartPurchaseFlow -> {
                val productToPurchase = state.productToPurchase
                // The activity itself is passed in so the view model has something to launch the
                // purchase flow from.
                viewModel.startPurchaseFlow(this, productToPurchase, advGame.identifier)
            }
            is AdvancedTrainingUpsellViewModel.State.PurchaseSuccessful -> {
                purchaseSucceeded()
            }
            is AdvancedTrainingUpsellViewModel.State.Error -> {
                showBillingError(state)
            }
            AdvancedTrainingUpsellViewModel.State.Idle -> {
                hideProgressDialog()
            }
        }
    }

    private fun setupViews() {
        descriptionExpandButton = findViewById(R.id.adv_training_upsell_description_expand_button)
        descriptionTextView = findViewById(R.id.adv_training_upsell_description_textview)
        durationLabelTextView = findViewById(R.id.adv_training_upsell_duration_label_textview)
        durationTextView = findViewById(R.id.adv_training_upsell_duration_textview)
        headerImageView = findViewById(R.id.adv_training_upsell_header_imageview)
        partnerLabelTextView = findViewById(R.id.adv_training_upsell_partner_label_textview)
        partnerTextView = findViewById(R.id.adv_training_upsell_partner_textview)
        promoDiscountTextView = findViewById(R.id.adv_training_upsell_promo_discount_textview)
        promoPriceTextView = findViewById(R.id.adv_training_upsell_promo_price_textview)
        screenshotsRecyclerview = findViewById(R.id.adv_training_upsell_screenshots_recyclerview)
        toolbar = findViewById(R.id.adv_training_upsell_toolbar)
        toolbarLayout = findViewById(R.id.adv_training_upsell_toolbarlayout)
        unlockButton = findViewById(R.id.adv_training_upsell_unlock_button)
        unlockProgressbar = findViewById(R.id.adv_training_upsell_unlock_progressbar)
    }

    private fun parseArgs() {
        // Without any extras nothing is assigned and the later reads of the lateinit fields throw;
        // with extras, a missing module source or game id throws IllegalAccessException right
        // here.
        intent.extras?.let { extras ->
            moduleSource = SerializableUtils.deserialize(extras.getSerializable(MODULE_SOURCE_EXTRA)) as SHRModuleSource?
                    ?: throw IllegalAccessException("Module source is not found, please make sure the required extras are passed.")

            advGameIdentifier = extras.getString(ADVANCED_GAME_ID_EXTRA)
                    ?: throw IllegalAccessException("Advanced game identifier is not found, please make sure the required extras are passed.")

            // A missing flag means the standard, non-promo layout and product family.
            promo = extras.getBoolean(IS_PROMO_EXTRA, false)
        }
    }

    private fun setupContext() {
        val tintColor = advGame.color
        setupToolbar(tintColor)
        setupHeader(tintColor)
        setupBody(tintColor)
        setupButton()
    }

    private fun setupToolbar(tintColor: Int) {
        toolbarLayout.isTitleEnabled = false
        toolbarLayout.setBackgroundColor(tintColor)
        toolbarLayout.setStatusBarScrimColor(tintColor)
        toolbarLayout.setContentScrimColor(tintColor)
        // Resource names come from the identifier lowercased with Locale.ENGLISH so the lookup
        // does not depend on the device locale; an identifier "ABC" looks up "abc_title" and
        // "abc_cover".
        ActionBarUtils.setRegularTextActionBar(this, toolbar, getString("${advGame.identifier.lowercase(Locale.ENGLISH)}_title"), getTransparentColor())
        ActionBarUtils.setStandardElevation(this, toolbar)
        val coverDrawableId = getDrawableResId("${advGame.identifier.lowercase(Locale.ENGLISH)}_cover")
        // getDrawableResId gives 0 when no drawable has that name, in which case the header keeps
        // whatever the layout sets.
        if (coverDrawableId != 0) headerImageView.setImageResource(coverDrawableId)
    }

    private fun setupHeader(tintColor: Int) {
        // The duration is passed twice: once to choose the plural form and once as the format
        // argument.
        val durationString = resources.getQuantityString(R.plurals.adv_training_duration, advGame.duration, advGame.duration)
        durationTextView.text = durationString
        durationTextView.visibility = View.VISIBLE
        durationLabelTextView.setTextColor(tintColor)
        durationLabelTextView.visibility = View.VISIBLE
        partnerTextView.text = getString("${advGame.identifier.lowercase(Locale.ENGLISH)}_partner_name")
        partnerLabelTextView.setText(R.string.advanced_training_upsell_partner)
        partnerLabelTextView.setTextColor(tintColor)
    }

    private fun setupBody(tintColor: Int) {
        val description = getString("${advGame.identifier.lowercase(Locale.ENGLISH)}_description")
        descriptionTextView.text = description
        // The listener keeps the button label in step with the text view's state, whatever
        // triggered the expand or collapse.
        descriptionTextView.setOnExpandListener(object : ExpandableTextViewWithFont.OnExpandListener {
            override fun onExpand() {
                descriptionExpandButton.setText(R.string.read_less)
            }

            override fun onCollapse() {
                descriptionExpandButton.setText(R.string.read_more)
            }
        })
        // Starts as "read more", assuming the description opens collapsed.
        descriptionExpandButton.setText(R.string.read_more)
        descriptionExpandButton.setTextColor(tintColor)
        descriptionExpandButton.setOnClickListener {
            descriptionTextView.toggle()
        }
        setupScreenshotsCarousel()
    }

    private fun setupButton() {
        val buttonDrawableId = getDrawableResId("${advGame.identifier.lowercase(Locale.ENGLISH)}_button_background")
        // A game without its own button drawable falls back to a flat fill in its color.
        if (buttonDrawableId != 0) unlockButton.setBackgroundResource(buttonDrawableId)
        else unlockButton.setBackgroundColor(advGame.color)
    }

    private fun setupScreenshotsCarousel() {
        val adapter = SHRAdvTrainingScreenshotsAdapter(advGame)
        adapter.onClickListener = this
        screenshotsRecyclerview.adapter = adapter
        val context = screenshotsRecyclerview.context
        screenshotsRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Marked as fixed size so adapter changes do not relayout the list, and nested scrolling
        // is off so the horizontal carousel does not pass scrolls on to the collapsing toolbar.
        screenshotsRecyclerview.setHasFixedSize(true)
        screenshotsRecyclerview.isNestedScrollingEnabled = false
    }

    fun setupProduct(uiModel: AdvancedTrainingUIModel) {
        refreshButton(uiModel)
        unlockButton.setOnClickListener {
            // The billing source name is stored before the purchase starts, so the purchase can be
            // attributed to this screen.
            BillingSourceNamePreferences.setSourceName(this@AdvTrainingUpsellActivity, "advancedTraining_screen_memoryTrainingWizard")
            skuIDToPurchase = uiModel.sku
            viewModel.onPlanCardClick(uiModel.sku)
        }
        hideProgressBar()
    }

    private fun showProgressDialog() {
        ProgressDialog.show(getString(R.string.google_progress_dialog_message), supportFragmentManager)
    }

    private fun hideProgressDialog() {
        ProgressDialog.hide(supportFragmentManager)
    }

    private fun showProgressBar() {
        // Text is blanked so only the spinner shows while the price loads.
        unlockButton.setText("")
        unlockButton.isEnabled = false
        promoPriceTextView.visibility = View.GONE
        promoDiscountTextView.visibility = View.GONE
        unlockProgressbar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        unlockProgressbar.visibility = View.GONE
        unlockButton.isEnabled = true
    }

    private fun displayBlockingProgressDialog() {
        // Dismisses any earlier dialog first so repeated true emissions do not stack dialogs.
        hideBlockingProgressDialog()
        connectivityDialog = SHRLoadingDialog().also {
            val args = Bundle()
            args.putInt("loadingMessage", R.string.waiting_for_connection_message)
            args.putBoolean("showCloseBtn", true)
            it.setArguments(args)
        }

        // Not cancelable, so the user cannot dismiss it by back press or outside tap while waiting
        // for a connection.
        connectivityDialog?.isCancelable = false
        connectivityDialog?.show(supportFragmentManager, "waiting_for_connection")
    }

    private fun hideBlockingProgressDialog() {
        // dismissAllowingStateLoss lets this run even after the activity state is saved; the field
        // keeps pointing at the old dialog afterwards.
        if (connectivityDialog != null && !connectivityDialog!!.isDetached) {
            connectivityDialog!!.dismissAllowingStateLoss()
        }
    }


    private fun showBillingError(state: AdvancedTrainingUpsellViewModel.State.Error) {
        hideProgressDialog()
        // The progress dialog is hidden first so the error view is not shown under a spinner.
        billingErrorViewHandler.handle(state.code)
    }

    private fun refreshButton(uiModel: AdvancedTrainingUIModel) {
        val ctaString = ResUtils.getStringResource(this, R.string.advanced_training_upsell_cta, uiModel.price)

        unlockButton.visibility = View.VISIBLE

        // In promo mode the button text is only a newline, and the price and the was/save line go
        // into the two promo text views; otherwise those views are hidden and the price goes on
        // the button.
        if (promo) {
            val discountString = "${uiModel.discount}%"
            unlockButton.setText("\n")
            val wasString = getString(R.string.pro_plans_discount_label_was, (uiModel.nonDiscountedPrice))
            val saveString = getString(R.string.pro_plans_discount_label_save, discountString)
            promoPriceTextView.text = ctaString
            promoPriceTextView.visibility = View.VISIBLE
            promoDiscountTextView.setText("$wasString | $saveString", TextView.BufferType.SPANNABLE)
            promoDiscountTextView.visibility = View.VISIBLE
            val spannable = promoDiscountTextView.text as Spannable
            // Only the "was" part is struck through because the combined text starts with it; for
            // example, with wasString "Was $9.99" (9 characters) characters 0 to 8 are crossed out
            // and " | Save 30%" is not.
            spannable.setSpan(StrikethroughSpan(), 0, wasString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        } else {
            promoPriceTextView.visibility = View.GONE
            promoDiscountTextView.visibility = View.GONE
            unlockButton.text = ctaString
        }
    }

    private fun purchaseSucceeded() {
        hideProgressDialog()
        val analyticsService = this.analyticsService
        // The identifier is uppercased with Locale.ENGLISH for the event, and the event carries
        // the module source passed in the intent.
        analyticsService.sendEvent(SHRPlatformEventTrainingPlanPurchase(advGame.identifier.uppercase(Locale.ENGLISH), moduleSource))
        unlockButton.isEnabled = false
        unlockButton.visibility = View.GONE
        // The dashboard is always opened with the games list as its source, whatever moduleSource
        // the screen was launched with.
        advGameController.startGameDashboard(this, advGame, false, SHRModuleSource.SHRModuleSourceGamesList)
        // Finishing removes the upsell from the back stack, so back from the dashboard does not
        // return to a screen for an already bought game.
        finish()
    }

    override fun clickedScreenshot(screenshotID: Int) {
        startActivity(SHRAdvTrainingScreenshotsActivity.getIntent(this, advGame, screenshotID))
    }

    /**
     * The main button needs no handling here, so the dialog just closes.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {

    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the dialog tagged "billingError" triggers a reload; other tags are ignored.
        if (dialogTag == "billingError") {
            viewModel.reload()
        }
    }


    companion object {
        private const val ADVANCED_GAME_ID_EXTRA = "advancedGame"
        private const val IS_PROMO_EXTRA = "isPromo"
        private const val MODULE_SOURCE_EXTRA = "moduleSource"

        /**
         * Builds the launch intent with the three extras parseArgs reads; moduleSource is stored
         * as a Serializable and read back through SerializableUtils.deserialize.
         */
        fun getIntent(context: Context, advancedGameId: String, moduleSource: SHRModuleSource, promo: Boolean): Intent {
            return Intent(context, AdvTrainingUpsellActivity::class.java).apply {
                putExtra(ADVANCED_GAME_ID_EXTRA, advancedGameId)
                putExtra(MODULE_SOURCE_EXTRA, moduleSource)
                putExtra(IS_PROMO_EXTRA, promo)
            }
        }
    }
}
