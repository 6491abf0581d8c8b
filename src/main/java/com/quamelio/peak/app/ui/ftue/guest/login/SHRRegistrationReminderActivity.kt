/*
 * Shows a reminder screen whose circular meter displays the score for one category and offers
 * either account creation or a skip to home. onCreate binds the views, sets a fixed 0–1000 meter
 * range and wires both buttons. onResume then reads the current score and re-enables the create
 * button, so returning from the registration screen always shows a fresh value. A successful
 * registration result or a tap on skip leads to gotoHomeScreen, which opens home and finishes this
 * activity so it drops off the back stack.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource

class SHRRegistrationReminderActivity : SHRBaseActivity() {

    /**
     * Supplies the score read in updatePBSMeterValue; as lateinit, any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var categoryFactory: SHRCategoryFactory

    /**
     * Bound in onCreate after setContentView; touching these views before then throws.
     */
    private lateinit var circularMeter: CircularMeter
    private lateinit var createAccountButton: View
    private lateinit var pbsMeterMaxValue: TextView
    private lateinit var pbsMeterPbsValue: TextView
    private lateinit var reminderSkipButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the findViewById calls, which resolve ids only inside this layout.
        setContentView(R.layout.activity_registration_reminder)

        circularMeter = findViewById(R.id.registration_reminder_circular_meter)
        createAccountButton = findViewById(R.id.registration_reminder_create_account_button)
        pbsMeterMaxValue = findViewById(R.id.registration_reminder_pbs_meter_max_value)
        pbsMeterPbsValue = findViewById(R.id.registration_reminder_pbs_meter_pbs_value)
        reminderSkipButton = findViewById(R.id.registration_reminder_skip_button)

        setupPBSMeter()
        setupCreateAccountButton()
        setupSkipButton()
    }

    private fun setupPBSMeter() {
        // Two identical colours at positions 0 and 1 give the filled arc one uniform white.
        circularMeter.emptyColor = circularMeter.resources.getColor(R.color.black_10_alpha)
        circularMeter.totalValue = 1000f
        circularMeter.colors = intArrayOf(
                circularMeter.resources.getColor(R.color.white),
                circularMeter.resources.getColor(R.color.white))
        circularMeter.positions = floatArrayOf(0f, 1f)

        // The label repeats the 1000 given to totalValue, so change both together.
        pbsMeterMaxValue.text = 1000.toString()
    }

    private fun setupCreateAccountButton() {
        createAccountButton.setOnClickListener {
            // Disabled at once so repeated taps cannot open registration twice; onResume turns it
            // back on when this screen returns.
            createAccountButton.isEnabled = false
            GuestLoginController.showRegistrationScreen(this,
                    SHRGuestLoginRegistrationSource.SHRGuestLoginSourceRegistrationReminder)
        }
    }

    private fun setupSkipButton() {
        reminderSkipButton.setOnClickListener {
            gotoHomeScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1404: result of the registration screen
        if (requestCode == 1404 && resultCode == RESULT_OK) {
            // Only this request code with RESULT_OK ends the reminder; any other request or result
            // goes to the base class unchanged.
            gotoHomeScreen()

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun gotoHomeScreen() {
        startActivity(TopNavigationRouter.getHomeIntent(this))
        // Finishing after startActivity removes the reminder, so back from home does not return
        // here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from registration, so meter, label and button
        // match the current state.
        updatePBSMeterValue()
        createAccountButton.isEnabled = true
    }

    private fun updatePBSMeterValue() {
        val category = categoryFactory.categoryForID("BPI")
        // The !! throws NullPointerException inside onResume if the factory has no category for
        // "BPI".
        val bbsScore = statisticsController.getPBSForCategory(category!!)
        circularMeter.setValue(bbsScore.toFloat())
        // The meter takes the score as a float, while the label shows it as whole-number text.
        pbsMeterPbsValue.text = bbsScore.toString()
    }

}
