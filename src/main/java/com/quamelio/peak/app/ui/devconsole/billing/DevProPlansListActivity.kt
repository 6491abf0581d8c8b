/*
 * A developer-console screen lists product families and lets a developer flip billing-related
 * state: premium flag, billing retry status, product family caching and a default payment method.
 * onCreate binds the views and registers this activity as the single listener for clicks, switch
 * changes and spinner selection. onResume then loads families into the adapter. Tapping a
 * container row forwards to its switch with performClick, so the new value reaches
 * onCheckedChanged. Tapping a family row opens either a Compose upsell screen or the billing
 * controller's upgrade intent, and may also cache that family.
 */
package com.quamelio.peak.app.ui.devconsole.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.ComposeActivity
import com.quamelio.peak.app.compose.ComposeDestination
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.service.BillingStatusService
import com.quamelio.peak.app.model.devconsole.billing.DevProductFamiliesAdapter
import com.quamelio.peak.app.ui.devconsole.SHRDevBaseActivity
import com.quamelio.peak.data.fordomain.product.ProductRegistry
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * Each callback tells its source apart only by comparing view ids, so every bound view must keep a
 * distinct id.
 */
class DevProPlansListActivity : SHRDevBaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.developer_pro_plans_recyclerview)
    lateinit var proPlansRecyclerView: RecyclerView

    @BindView(R.id.dev_pro_plans_pro_switch)
    lateinit var proSwitchRelativeLayout: RelativeLayout

    @BindView(R.id.dev_pro_plans_reset_cache_button)
    lateinit var resetCacheButton: Button

    @BindView(R.id.dev_pro_switch)
    lateinit var proSwitch: SwitchCompat

    @BindView(R.id.account_hold_switch)
    lateinit var accountHoldSwitch: SwitchCompat

    @BindView(R.id.dev_account_hold_switch)
    lateinit var accountHoldSwitchConstraintLayout: ConstraintLayout

    @BindView(R.id.dev_cache_switch)
    lateinit var cacheSwitch: SwitchCompat

    @BindView(R.id.dev_cache_switch_layout)
    lateinit var cacheSwitchConstraintLayout: RelativeLayout

    @BindView(R.id.default_payment_method_spinner)
    lateinit var defaultPaymentMethodSpinner: AppCompatSpinner

    @BindView(R.id.dev_pro_plans_toolbar)
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var productRegistry: ProductRegistry

    @Inject
    lateinit var familyFactory: ProductFamilyRegistry

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var billingStatusService: BillingStatusService
    lateinit var newBillingSwitch: SwitchCompat
    lateinit var upsellSwitch: SwitchCompat

    private var adapter: DevProductFamiliesAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_pro_plans_list)
        // These two switches are fetched with findViewById, which only works after setContentView
        // has inflated the layout; upsellSwitch is read later in showUpsellScreen.
        newBillingSwitch = this.findViewById(R.id.swc_dev_pro_new_billing_switch)
        upsellSwitch = this.findViewById(R.id.swc_dev_pro_upsell_switch)
        initActionBar()
        val clickListener = this
        // The adapter gets this activity as its click listener, so a tap on a family row lands in
        // onClick along with the button and container clicks.
        this.adapter = DevProductFamiliesAdapter(this.productRegistry, clickListener)
        this.proPlansRecyclerView.setAdapter(this.adapter)
        this.proPlansRecyclerView.setLayoutManager(LinearLayoutManager(this))
        this.proPlansRecyclerView.setHasFixedSize(true)
        this.resetCacheButton.setOnClickListener(clickListener)
        // Each switch's checked state is set before its listener is attached, so this initial
        // value does not trigger onCheckedChanged and write the same state back to the services.
        this.proSwitch.isChecked = userService.getUser().isPremium()
        this.proSwitch.setOnCheckedChangeListener(this)
        val isUserInRetryBillingStatus = this.billingStatusService.isUserInRetryPeriod(userService.getUser().bbUid)
        this.accountHoldSwitch.isChecked = isUserInRetryBillingStatus
        this.accountHoldSwitch.setOnCheckedChangeListener(this)
        this.accountHoldSwitchConstraintLayout.setOnClickListener(clickListener)
        // The cache switch always starts off on a fresh screen and is only read when a family row
        // is tapped.
        this.cacheSwitch.isChecked = false
        this.cacheSwitchConstraintLayout.setOnClickListener(clickListener)
        // Android spinners usually report their initial selection once laid out, so onItemSelected
        // may store position 0's payment method as soon as the screen opens.
        this.defaultPaymentMethodSpinner.onItemSelectedListener = this
    }

    private fun initActionBar() {
        val mainColor = this.resources.getColor(R.color.peak_blue_default)
        ActionBarUtils.setRegularTextActionBar(this as AppCompatActivity, this.toolbar, this.resources.getString(R.string.developer_console_pro_plans), mainColor)
        ActionBarUtils.setStandardElevation(this, this.toolbar)
    }


    override fun onResume() {
        super.onResume()
        // The families are reloaded on every resume, so changes made while another screen was on
        // top appear when the user returns.
        this.adapter?.setProductFamilies(this.familyFactory.allAvailableFamilies)
    }

    private fun showUpsellScreen(productFamily: ProductFamily) {
        // When the upsell switch is on, only the family id travels in the bundle; otherwise the
        // billing controller builds the intent from the whole family, tagged as an external-call
        // source.
        if (this.upsellSwitch.isChecked) {
            val activityBundle = Bundle()
            activityBundle.putString("KEY_PRODUCT_FAMILY_ID", productFamily.id)
            startActivity(ComposeActivity.getIntent(this, ComposeDestination.UPSELL, activityBundle))
        } else {
            val upgradeIntent = this.billingController.getUpgradeToProIntent(this, SHRBillingSource.SHRBillingSourceExternalCall, productFamily, null, null)
            startActivity(upgradeIntent)
        }
    }

    override fun onClick(v: View) {
        // Each branch returns, so only clicks from views outside these four fall through to the
        // row lookup below.
        if (v.id == proSwitchRelativeLayout.id) {
            proSwitch.performClick()
            return
        } else if (v.id == resetCacheButton.id) {
            billingController.clearCachedProductFamily(this)
            return
        } else if (v.id == accountHoldSwitchConstraintLayout.id) {
            accountHoldSwitch.performClick()
            return
        } else if (v.id == cacheSwitchConstraintLayout.id) {
            cacheSwitch.performClick()
            return
        }
        // Otherwise the click came from a product family row
        val position = this.proPlansRecyclerView.getChildAdapterPosition(v)
        if (position >= 0) {
            val productFamily = this.adapter?.getItem(position)
            if (productFamily != null) {
                this.showUpsellScreen(productFamily)
                // Caching runs after the screen is launched and only for the tapped family, while
                // the cache switch is on at tap time.
                if (this.cacheSwitch.isChecked) {
                    this.billingController.cacheProductFamily(this, productFamily)
                }
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the pro and account-hold switches persist on change; the cache switch has no branch
        // here and is read in onClick instead.
        if (buttonView.id == this.proSwitch.id) {
            userService.setPremium(isChecked)
            return
        }

        if (buttonView.id == this.accountHoldSwitch.id) {
            this.billingStatusService.storeUserBillingRetryStatus(isChecked)
            return
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The stored value is the string form of the spinner adapter's item at the chosen
        // position, not its index or id.
        this.billingController.storeDevDefaultPaymentMethod(this, defaultPaymentMethodSpinner.adapter.getItem(position).toString())
    }

    /**
     * With no selection there is nothing to store, so the last stored payment method stays as it
     * was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    companion object {
        /**
         * The intent carries no extras; the screen reads all its state from the injected services.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevProPlansListActivity::class.java)
        }
    }
}
