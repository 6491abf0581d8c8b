/*
 * Shows an opt-in screen that offers a choice between watching interstitial ads and upgrading to
 * Pro. Its title states the minimum number of days to unlock, and a circular meter counts up to
 * the user's score for the "BPI" category. onCreate binds the views, fills the title, wires the
 * buttons and applies window insets. onResume replays the meter animation from zero each time the
 * screen comes back to the foreground. Both buttons close the activity: Pro first records a
 * billing source name and opens the upgrade flow, while the ads button first stores the opt-in
 * through the interstitial controller.
 */
package com.quamelio.peak.app.ui.advertising.interstitial

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

class InterstitialAdOptInActivity : SHRBaseActivity() {

    private lateinit var titleTextView: TextView
    private lateinit var adsButton: Button
    private lateinit var proButton: Button
    private lateinit var circularMeter: CircularMeter

    /**
     * These must be set before onCreate reaches setupContent, which reads interstitialAdController
     * straight away.
     */
    @Inject lateinit var interstitialAdController: SHRInterstitialAdController
    @Inject lateinit var categoryFactory: SHRCategoryFactory
    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var billingController: SHRBillingController

    companion object {
        /**
         * Timing in milliseconds: the count-up waits 240 ms, then runs for 2400 ms.
         */
        const val ANIMATION_DURATION = 2400L
        const val ANIMATION_START_DELAY = 240L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interstitial_ad_opt_in)

        // The views are bound before setupContent and setupActions run, because both of them write
        // to these lateinit fields.
        adsButton = findViewById(R.id.btn_ads)
        proButton = findViewById(R.id.btn_pro)
        circularMeter = findViewById(R.id.circular_meter)
        titleTextView = findViewById(R.id.tv_title)

        setupContent()
        setupActions()
        // The root constraint layout is passed as both arguments to setupWindowInsets.
        val view = this.findViewById<View>(R.id.ad_opt_in_constraint_layout)
        setupWindowInsets(view, view)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the score is read again and the count-up restarts from 0
        // on every resume, not just once.
        setupPBSMeter()
    }

    private fun setupContent() {
        val daysToUnlock = interstitialAdController.unlockMinDayLimit
        titleTextView.text = getString(R.string.interstitial_refresh_opt_in_title, daysToUnlock)
    }

    private fun setupPBSMeter() {
        // Both colour stops are white, at positions 0 and 1, so the meter is drawn in one solid
        // colour.
        circularMeter.setColors(
            intArrayOf(
                ContextCompat.getColor(circularMeter.context, R.color.white),
                ContextCompat.getColor(circularMeter.context, R.color.white)
            )
        )
        circularMeter.setPositions(floatArrayOf(0f, 1f))
        // The meter is reset to 0 first so that it shows zero during the 240 ms start delay
        // instead of the last value.
        circularMeter.setValue(0f)
        circularMeter.setText("0")
        val category = categoryFactory.categoryForID("BPI")
        // The !! throws a NullPointerException if the factory returns no category for "BPI". If
        // the score is 0, the animation runs from 0 to 0 and the meter stays at 0.
        val averagePBS = statisticsController.getPBSForCategory(category!!)

        // Count the meter up from 0 to the BPI score
        ValueAnimator.ofInt(0, averagePBS).apply {
            addUpdateListener { updatedAnimation ->
                val value = updatedAnimation.animatedValue as Int
                circularMeter.setValue(value.toFloat())
                circularMeter.setText("$value")
                // Value and text change on every frame, so the meter is asked to redraw each time.
                circularMeter.invalidate()
            }
            startDelay = ANIMATION_START_DELAY
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun setupActions() {
        proButton.setOnClickListener {
            // The source name is saved to preferences before displayUpgradeToPro is called. finish
            // then closes this screen behind the upgrade flow.
            BillingSourceNamePreferences.setSourceName(
                this,
                "todayTab_contentCard_youHaveBeenTraining"
            )
            billingController.displayUpgradeToPro(
                this,
                SHRBillingSource.SHRBillingSourceInterstitialOptIn
            )
            finish()
        }
        adsButton.setOnClickListener {
            // Stores true as the opt-in. The screen then closes with nothing else launched.
            interstitialAdController.saveOptedInToSeeInterstitial(true)
            finish()
        }
    }
}
