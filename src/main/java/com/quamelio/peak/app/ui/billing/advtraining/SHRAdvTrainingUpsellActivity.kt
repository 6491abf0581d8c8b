/*
 * Shows the purchase screen for one advanced training game and runs its billing flow. onCreate
 * inflates the layout, swaps the passed-in advGame for the factory's game with the same
 * identifier, and calls initBillingContext. initBillingContext picks a product family and fills
 * the toolbar, duration, description, screenshots and button from that game. The overridden
 * billing hooks then update the screen. resetProductRequest and refreshBillingView switch between
 * the progress bar and the button. onProductsLoaded stores the first product and binds its price.
 * onPurchaseCompleted posts analytics, closes the screen and returns to the games list.
 */
package com.quamelio.peak.app.ui.billing.advtraining

import analytics.events.schema.enums.ModuleSource
import analytics.events.schema.messages.AdvTrainingUnlockEvent
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.Henson
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.product.SHRProduct
import com.quamelio.peak.app.model.billing.product.ScreenshotItem
import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.utils.toolbar.StatusBarColorHelper
import com.crashlytics.android.Crashlytics
import kotlinx.android.synthetic.main.activity_adv_training_upsell.*
import java.util.Locale
import javax.inject.Inject

class SHRAdvTrainingUpsellActivity : SHRBaseBillingActivity(), View.OnClickListener, ScreenshotsAdapter.Listener {

    /**
     * Set from the optional promo extra and false when that extra is absent. It chooses both the
     * product family in initBillingContext and the price layout in bindProductPrice.
     */
    @JvmField
    var promo: Boolean = false

    /**
     * Filled from the required moduleSource extra and read only when the unlock event is reported.
     */
    lateinit var moduleSource: ModuleSource


    @Inject lateinit var advGameFactory: SHRAdvGameFactory

    /**
     * First holds the game passed as an extra, then resolveAdvGame replaces it with the factory's
     * instance for the same identifier.
     */
    lateinit var advGame: SHRAdvGame

    /**
     * Null until onProductsLoaded receives a non-empty list. While it is null, bindProductPrice
     * and the unlock tap do nothing.
     */
    var selectedProduct: SHRProduct? = null

    override fun onProductsLoaded(products: List<SHRProduct>?) {

        super.onProductsLoaded(products)

        // With a null or empty list the unlock button never gets this click listener, so tapping
        // it has no effect.
        if (products != null && products.isNotEmpty()) {

            // Only the first product is used; any others in the list are ignored.
            selectedProduct = products[0]

            bindProductPrice()

            adv_training_upsell_unlock_button.setOnClickListener(this)
        }
    }

    override fun initBillingContext() {
        // promo selects the discounted family and otherwise the standard one. Both are looked up
        // under the game's purchaseID.
        val familyId = if (promo) advGame.discountedProductFamilyID else advGame.standardProductFamilyID
        billingContext = productFamilyFactory.findInFamily(advGame.purchaseID, familyId)

        // A missing family is recorded to Crashlytics with the family ID, module ID, known family
        // names and promo flag, then logged as a non-fatal exception. The setup below still runs,
        // so the screen shows the game even without a billing context.
        if (billingContext == null) {
            Log.d("TrainingUpsellActivity", "Product family not found for ID: $familyId")
            Crashlytics.setString("billing_adv_family_id", familyId);
            Crashlytics.setString("billing_adv_module_id", advGame.purchaseID);
            Crashlytics.setString("billing_adv_families", productFamilyFactory.getFamily(advGame.purchaseID).joinToString(separator = ", ", transform = FamilyNameTransform));
            Crashlytics.setBool("billing_adv_promo", promo);
            Crashlytics.logException(RuntimeException("Product family not found for ID: $familyId"));
        }

        // Every setup step below reads advGame, so this must run after resolveAdvGame.
        val color = advGame.color
        setupToolbar(color)
        setupDuration(color)
        setupDescription(color)
        setupUnlockButtonBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_adv_training_upsell)

        // resolveAdvGame reads advGame.identifier, so the advGame extra must already be set here,
        // or the lateinit read throws.
        resolveAdvGame()
        initBillingContext()
    }

    override fun onClick(v: View) {
        // Tapping unlock opens the variant chooser for the stored product. Tapping the expand
        // button toggles the description text view.
        if (v.id == adv_training_upsell_unlock_button.id) {
            selectedProduct?.apply {
                showVariantChooser(this)
            }
        } else if (v.id == adv_training_upsell_description_expand_button.id) {
            adv_training_upsell_description_textview.toggleExpanded()
        }
    }

    override fun onItemClicked(id: ScreenshotItem?, product: SHRProduct) {

    }

    override fun openScreenshots(position: Int) {
        val builder = Henson.with(this).screenshots()
        // Passes the game and the tapped screenshot's position to the screenshots screen.
        val intent = builder.advTraining(advGame).position(position).build()
        startActivity(intent)
    }

    override fun onPurchaseCompleted(response: UserModuleBillingResponse) {

        // The identifier is uppercased with Locale.ENGLISH so the event value does not change with
        // the device locale, for example the Turkish dotted i.
        val analytics = AdvTrainingUnlockEvent(advGame.identifier.toUpperCase(Locale.ENGLISH), moduleSource)
        analyticsService.post(analytics)

        // The button is disabled and hidden before super runs, so it cannot be tapped again while
        // the screen closes.
        adv_training_upsell_unlock_button.isEnabled = false
        adv_training_upsell_unlock_button.visibility = View.GONE

        super.onPurchaseCompleted(response)

        // This screen finishes first, then the games list is started.
        finish()
        openGamesList()
    }

    override fun showPurchaseConfirmation() {
        // Left empty; the screen closes itself after a purchase
    }

    /**
     * Blanks and disables the button and hides both promo labels while the progress bar is shown.
     * refreshBillingView reverses this.
     */
    override fun resetProductRequest() {
        adv_training_upsell_unlock_button.text = ""
        adv_training_upsell_unlock_button.isEnabled = false
        adv_training_upsell_promo_price_textview.visibility = View.GONE
        adv_training_upsell_promo_discount_textview.visibility = View.GONE
        adv_training_upsell_unlock_progressbar.visibility = View.VISIBLE
    }

    override fun refreshBillingView() {
        adv_training_upsell_unlock_progressbar.visibility = View.GONE
        bindProductPrice()
        adv_training_upsell_unlock_button.isEnabled = true
    }

    fun openGamesList() {
        // Passes the game on to the games list, tagged with ADV_GAME_UPSELL as its source.
        val next = Henson.with(this).gamesList().source(GamesListSource.ADV_GAME_UPSELL).advTraining(advGame)

        // CLEAR_TOP with SINGLE_TOP reuses a games list already in the task. It removes the
        // activities above that games list and delivers this intent to its onNewIntent instead of
        // creating a new instance.
        val intent = next.build()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    fun bindProductPrice() {
        selectedProduct?.apply {

            // The call-to-action text built from displayPrice. Without promo it goes on the
            // button; with promo it moves to its own text view.
            val fullPriceString = ResUtils.getStringResource(this@SHRAdvTrainingUpsellActivity, R.string.advanced_training_upsell_cta, displayPrice)
            adv_training_upsell_unlock_button.visibility = View.VISIBLE

            if (!promo) {

                adv_training_upsell_promo_price_textview.visibility = View.GONE
                adv_training_upsell_promo_discount_textview.visibility = View.GONE

                adv_training_upsell_unlock_button.text = fullPriceString
            } else {

                // With promo the price sits in a separate text view, so the button text is only a
                // line break.
                adv_training_upsell_unlock_button.text = "\n"

                val nonDiscountPrice = ResUtils.getStringResource(this@SHRAdvTrainingUpsellActivity, R.string.pro_plans_discount_label_was, nonDiscountedPriceWithCurrency)

                val discountLabel = ResUtils.getStringResource(this@SHRAdvTrainingUpsellActivity, R.string.pro_plans_discount_label_save, computedDiscount())

                adv_training_upsell_promo_price_textview.text = fullPriceString
                adv_training_upsell_promo_price_textview.visibility = View.VISIBLE

                // the label displaying old price AND discount percentage
                val spannable = "$nonDiscountPrice | $discountLabel"
                // BufferType.SPANNABLE makes getText return a Spannable, which the cast below
                // depends on.
                adv_training_upsell_promo_discount_textview.setText(spannable, TextView.BufferType.SPANNABLE)
                adv_training_upsell_promo_discount_textview.visibility = View.VISIBLE

                // apply a strike through to the old price section of the spannable label
                val spannableToStrike = adv_training_upsell_promo_discount_textview.text as Spannable
                // Strikes only the old price. If nonDiscountPrice is 9 characters, the span covers
                // indices 0 to 8 and leaves the " | " separator and the save label unstruck.
                spannableToStrike.setSpan(StrikethroughSpan(), 0, nonDiscountPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun resolveAdvGame() {
        // Looks the game up again by its identifier, so later setup uses the factory's instance
        // instead of the extra's.
        this.advGame = advGameFactory.advGameForIdentifier(advGame.identifier)
    }

    fun setupToolbar(color: Int) {

        adv_training_upsell_toolbarlayout.isTitleEnabled = false
        adv_training_upsell_toolbarlayout.setBackgroundColor(color)
        adv_training_upsell_toolbarlayout.setStatusBarScrimColor(color)
        adv_training_upsell_toolbarlayout.setContentScrimColor(color)

        // Title, cover, partner name, description and button background are all looked up by the
        // lowercased identifier plus a suffix. For example, identifier ABC gives abc_title and
        // abc_cover.
        val title = ResUtils.getStringResource(this, "${advGame.identifier.toLowerCase(Locale.ENGLISH)}_title")
        StatusBarColorHelper.configureToolbar(this, adv_training_upsell_toolbar, title, true, color)
        StatusBarColorHelper.applyToolbar(this, adv_training_upsell_toolbar)

        val resource = resources.getIdentifier("${advGame.identifier.toLowerCase(Locale.ENGLISH)}_cover", "drawable", packageName)
        // getIdentifier returns 0 when no drawable has that name, so the header keeps its layout
        // image.
        if (resource != 0) adv_training_upsell_header_imageview.setImageResource(resource)
    }

    fun setupDuration(color: Int) {
        // duration both chooses the plural form and fills the format argument. In English, 1 picks
        // the "one" form and 5 the "other" form.
        adv_training_upsell_duration_textview.text = resources.getQuantityString(R.plurals.adv_training_duration, advGame.duration, advGame.duration)
        adv_training_upsell_duration_textview.visibility = View.VISIBLE

        adv_training_upsell_duration_label_textview.setTextColor(color)
        adv_training_upsell_duration_label_textview.visibility = View.VISIBLE

        adv_training_upsell_partner_textview.text = ResUtils.getStringResource(this, "${advGame.identifier.toLowerCase(Locale.ENGLISH)}_partner_name")
        adv_training_upsell_partner_label_textview.setText(R.string.advanced_training_upsell_partner)
        adv_training_upsell_partner_label_textview.setTextColor(color)
    }

    fun setupDescription(color: Int) {
        val description = ResUtils.getStringResource(this, "${advGame.identifier.toLowerCase(Locale.ENGLISH)}_description")
        adv_training_upsell_description_textview.text = description
        adv_training_upsell_description_textview.setOnExpandListener(ExpandListener(this))

        adv_training_upsell_description_expand_button.setText(R.string.read_more)
        adv_training_upsell_description_expand_button.setTextColor(color)
        adv_training_upsell_description_expand_button.setOnClickListener(this)

        // The screenshots list is set up as the last part of the description step.
        setupScreenshots()
    }

    fun setupScreenshots() {
        val adapter = ScreenshotsAdapter(advGame)
        adapter.setListener(this)
        adv_training_upsell_screenshots_recyclerview.adapter = adapter
        adv_training_upsell_screenshots_recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adv_training_upsell_screenshots_recyclerview.setHasFixedSize(true)
        adv_training_upsell_screenshots_recyclerview.isNestedScrollingEnabled = false
    }

    fun setupUnlockButtonBackground() {
        val resId = resources.getIdentifier("${advGame.identifier.toLowerCase(Locale.ENGLISH)}_button_background", "drawable", packageName)
        // Without a game-specific drawable, the button falls back to the game's plain color.
        if (resId != 0) {
            adv_training_upsell_unlock_button.setBackgroundResource(resId)
        } else {
            adv_training_upsell_unlock_button.setBackgroundColor(advGame.color)
        }
    }

    companion object
}
