/*
 * Shows a yes/no prompt about marketing emails. Each button passes the answer to the injected
 * subscription service, then tells the hosting activity that the user has answered. The service
 * must be injected before either button is tapped.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import javax.inject.Inject

class MarketingSubscriptionFragment : SHRBaseFragment() {

    /**
     * If this is read before injection, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var marketingSubscriptionService: MarketingEmailsSubscriptionService

    private lateinit var yesButton: Button
    private lateinit var noButton: Button

    /**
     * Looked up on every access. It is null when the fragment is detached or the activity does not
     * implement the interface; the service call still runs, but no notification is sent.
     */
    private val marketingSubscriptionListener: MarketingSubscriptionListener?
        get() = activity as? MarketingSubscriptionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_marketing_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons are bound only here, so the lateinit button fields cannot be read before the
        // view exists.
        view.run {
            noButton = findViewById(R.id.marketing_subscription_no_button)
            yesButton = findViewById(R.id.marketing_subscription_yes_button)
            yesButton.setOnClickListener { onSubscribe() }
            noButton.setOnClickListener { onUnsubscribe() }
        }
    }

    private fun onSubscribe() {
        marketingSubscriptionService.subscribe()
        marketingSubscriptionListener?.onMarketingSubscriptionUserResponseReceived()
    }

    private fun onUnsubscribe() {
        marketingSubscriptionService.unsubscribe()
        marketingSubscriptionListener?.onMarketingSubscriptionUserResponseReceived()
    }

    /**
     * Both answers trigger the same callback, so the listener learns that the user responded but
     * not which answer was chosen.
     */
    interface MarketingSubscriptionListener {
        fun onMarketingSubscriptionUserResponseReceived()
    }
}
