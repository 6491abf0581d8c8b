/*
 * A developer-console screen with three buttons, each firing one network call and reporting
 * success or failure as a toast. onCreate inflates the layout, styles the toolbar and then makes
 * this activity the click listener of each bound button. onClick picks the call by matching the
 * clicked view's id against each button: a PayPal pricing-config fetch in a coroutine, a
 * pro-status check on the IO dispatcher through a suspending wrapper, or a user-activity request
 * through a callback listener. The lateinit injected fields must be set before any click, or
 * reading them throws.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.activity.IActivityListener
import com.quamelio.peak.app.flowcontroller.billing.CheckProStatusListener
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.rpc.activity.ActivityRequestManager
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalBillingDataSource
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevNetworkSecurityUtilsActivity : SHRDevBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Builds an explicit intent that targets this activity from the given context.
         */
        fun getIntent(context: Context) = Intent(context, DevNetworkSecurityUtilsActivity::class.java)

        /**
         * Tag for the Log.d calls made by the user-activity listener.
         */
        const val TAG = "DevNetworkSecurityUtilsActivity"
    }

    @Inject
    lateinit var payPalBillingDataSource: PayPalBillingDataSource

    @Inject
    lateinit var requestManager: ActivityRequestManager

    @Inject
    lateinit var billingController: SHRBillingController

    /**
     * Nullable, so setupActions and onClick use safe calls, and a button that is still null is
     * skipped instead of crashing.
     */
    @BindView(R.id.dev_button_test_network_security_paypal_connect)
    @JvmField
    var btnTestPaypalConnect: Button? = null

    @BindView(R.id.dev_button_test_network_security_check_pro_user)
    @JvmField
    var btnTestCheckProUser: Button? = null

    @BindView(R.id.dev_button_test_network_security_get_user_activity)
    @JvmField
    var btnTestGetUserActivity: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_network_security_activity)

        setupToolbar()
        setupActions()
    }

    private fun setupToolbar() {
        // If the layout has no toolbar with this id, the lookup returns null and all styling is
        // skipped.
        findViewById<Toolbar>(R.id.dev_toolbar)?.let { toolbar ->
            val color = ContextCompat.getColor(this, R.color.peak_blue_default)
            ActionBarUtils.setRegularTextActionBar(
                this,
                toolbar,
                resources.getString(R.string.developer_console_network_security_utils),
                color
            )
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        btnTestPaypalConnect?.setOnClickListener(this)
        btnTestCheckProUser?.setOnClickListener(this)
        btnTestGetUserActivity?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // A null button yields a null id, which never equals the clicked view's Int id, so its
        // branch can't match.
        when {
            id == btnTestPaypalConnect?.id -> {
                // No dispatcher is given, so the coroutine runs in the scope's default context.
                // The result is handled through the onSuccess and onError chain, not through
                // exceptions.
                launch {
                    payPalBillingDataSource.fetchPayPalPricingConfig()
                        .onSuccess {
                            Toast.makeText(baseContext, "fetchPayPalPricingConfig success ", Toast.LENGTH_SHORT)
                                .show()
                        }
                        .onError {
                            Toast.makeText(baseContext, "fetchPayPalPricingConfig failed ", Toast.LENGTH_SHORT).show()
                        }
                }
            }

            id == btnTestCheckProUser?.id -> {
                // The coroutine stays suspended inside updateProStatus until one of the billing
                // listener callbacks resumes it.
                launch(Dispatchers.IO) {
                    updateProStatus()
                }
            }

            id == btnTestGetUserActivity?.id -> {
                requestManager.getUserActivity(object :
                    IActivityListener {
                    override fun onActivityReceived(activityResponse: ActivityResponse?) {
                        Toast.makeText(baseContext, "User's activity received successfully ", Toast.LENGTH_SHORT)
                            .show()
                        Log.d(TAG, "User's activity received successfully $activityResponse")
                    }

                    // The response argument is not read; only a fixed message is shown and logged.
                    override fun onActivityRequestFailed(activityResponse: ActivityResponse?) {
                        Toast.makeText(baseContext, "Failed to update user's activity..", Toast.LENGTH_SHORT).show()
                        Log.d(TAG, "Failed to update user's activity..")
                    }
                })
            }
        }
    }

    // Suspends until the billing controller reports the outcome of the pro status check
    private suspend fun updateProStatus() = suspendCoroutine<Unit> { continuation ->
        billingController.checkUserProStatus(object : CheckProStatusListener {
            override fun checkedProStatus(response: UserModuleBillingResponse) {
                // The billing response is handed to userService, which comes from the base
                // activity, before the continuation is resumed.
                userService.upgradeToPremium(response)
                Toast.makeText(baseContext, "checkedProStatusSuccess", Toast.LENGTH_SHORT).show()
                // Each callback resumes the continuation once. A second resume of the same
                // continuation throws IllegalStateException, so the listener must fire only one of
                // these, only once.
                continuation.resume(Unit)
            }

            override fun checkedProStatusFailed() {
                Toast.makeText(baseContext, "checkedProStatusFailed", Toast.LENGTH_SHORT).show()
                continuation.resume(Unit)
            }
        })
    }
}
