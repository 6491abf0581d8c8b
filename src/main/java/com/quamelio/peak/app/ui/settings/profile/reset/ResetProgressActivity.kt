/*
 * Shows a confirmation screen for resetting the user's progress, where a button starts the reset
 * only once both checkboxes are ticked. onCreate binds the views, sets up the toolbar and checkbox
 * listeners, then wires the button to send an analytics event and run the reset use case in a
 * lifecycle coroutine. While the reset runs, the progress bar shows and the button is disabled;
 * success closes the screen, while an error shows a toast and restores the button.
 */
package com.quamelio.peak.app.ui.settings.profile.reset

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.usecase.ResetUserProgressUseCase
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.event.SHREventAction

class ResetProgressActivity : SHRBaseActivity() {
    @Inject
    internal lateinit var resetUserProgressUseCase: ResetUserProgressUseCase

    private lateinit var toolbar: Toolbar
    private lateinit var confirmMessage: TextView
    private lateinit var resetProgressButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var checkBox1: CheckBox
    private lateinit var checkBox2: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_progress)

        // Must run first, because the later setup calls read the lateinit view fields, which throw
        // if unassigned.
        initViews()
        setupActionBar()
        setupCheckBoxes()

        resetProgressButton.setOnClickListener {

            showProgressBar()
            analyticsService.sendEvent(SHREventAction("PKEventActionTapResetProgress"))

            // lifecycleScope cancels this coroutine if the activity is destroyed before the reset
            // completes.
            lifecycleScope.launch {
                resetUserProgressUseCase.execute()
                    .onSuccess {
                        finish()
                    }
                    .onError {
                        Toast.makeText(this@ResetProgressActivity, "Reset failed", Toast.LENGTH_LONG).show()
                        // Restores the button label and re-enables it so the user can retry.
                        hideProgressBar()
                    }
            }
        }
        val scrollView = findViewById<View>(R.id.reset_progress_scroll_view)
        setupWindowInsets(toolbar, scrollView)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        resetProgressButton = findViewById(R.id.reset_progress_screen_button)
        confirmMessage = findViewById(R.id.reset_progress_screen_confirm_message)
        progressBar = findViewById(R.id.reset_progress_screen_progressbar)
        checkBox1 = findViewById(R.id.reset_progress_screen_checkbox_1)
        checkBox2 = findViewById(R.id.reset_progress_screen_checkbox_2)
    }

    private fun setupCheckBoxes() {
        // Both boxes share one listener that rechecks both states, so ticking box 1 while box 2 is
        // unticked leaves the button disabled, and unticking either box disables it again.
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            resetProgressButton.isEnabled = isChecked && areAllCheckboxesChecked()
        }
        checkBox1.setOnCheckedChangeListener(onCheckedChangeListener)
        checkBox2.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    private fun areAllCheckboxesChecked(): Boolean {
        return (checkBox1.isChecked &&
                checkBox2.isChecked)
    }

    private fun setupActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        // The button is disabled so repeated taps cannot start a second reset while one is
        // running.
        resetProgressButton.text = ""
        resetProgressButton.isEnabled = false
    }

    private fun hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.visibility = View.INVISIBLE
        resetProgressButton.setText(R.string.reset_progress_screen_button)
        resetProgressButton.isEnabled = true
    }
}
