/*
 * Offers developer buttons for workout data: each click is dispatched by view id either to
 * devConsoleController, passing this activity, or, for the two registration-date buttons, straight
 * to forceSetFlag with true or false. onCreate sets the layout first, then styles the toolbar and
 * attaches the listener to every bound button, since both steps look up views from that layout.
 * The class is open, so subclasses inherit this wiring.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import javax.inject.Inject

open class DevWorkoutActivity : SHRDevBaseActivity(), View.OnClickListener {

    @Inject lateinit var devConsoleController: IDevConsoleController
    @JvmField @BindView(R.id.dev_button_delete_today_workout) var btnDeleteTodaysWorkout: Button? = null
    @JvmField @BindView(R.id.dev_button_delete_all_workout) var btnDeleteAllWorkout: Button? = null
    @JvmField @BindView(R.id.dev_button_display_workout_activity) var btnDisplayWorkoutActivity: Button? = null
    @JvmField @BindView(R.id.dev_button_display_workout_summary) var btnDisplayWorkoutSummary: Button? = null
    @JvmField @BindView(R.id.dev_button_save_all_workouts) var btnSaveAllWorkouts: Button? = null
    @JvmField @BindView(R.id.dev_button_set_regworkout_date) var btnSetRegWorkoutDate: Button? = null
    @JvmField @BindView(R.id.dev_button_delete_regworkout_date) var btnDeleteRegWorkoutDate: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_workout_activity)
        setupToolbar()
        setupActions()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.dev_toolbar)
        // The layout may lack a view with this id; styling is then skipped rather than failing.
        if (toolbar != null) {
            val color = ContextCompat.getColor(this, R.color.peak_blue_default)
            ActionBarUtils.setRegularTextActionBar(this, toolbar, resources.getString(R.string.developer_console_workout_utils), color)
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        // Buttons that were not bound are null and simply get no listener.
        btnDisplayWorkoutActivity?.setOnClickListener(this)
        btnDisplayWorkoutSummary?.setOnClickListener(this)
        btnDeleteTodaysWorkout?.setOnClickListener(this)
        btnDeleteAllWorkout?.setOnClickListener(this)
        btnSaveAllWorkouts?.setOnClickListener(this)
        btnSetRegWorkoutDate?.setOnClickListener(this)
        btnDeleteRegWorkoutDate?.setOnClickListener(this)
    }

    /**
     * Compares the clicked id with each button's id in order and runs only the first match; an
     * unbound button's id is null and never equals v.id.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == btnDisplayWorkoutActivity?.id) {
            devConsoleController.displayWorkoutActivity(this)
        } else if (id == btnDisplayWorkoutSummary?.id) {
            devConsoleController.displayWorkoutSummary(this)
        } else if (id == btnDeleteTodaysWorkout?.id) {
            devConsoleController.deleteTodaysWorkouts(this)
        } else if (id == btnDeleteAllWorkout?.id) {
            devConsoleController.deleteAllWorkouts(this)
        } else if (id == btnSaveAllWorkouts?.id) {
            devConsoleController.saveAllWorkouts(this)
        } else if (id == btnSetRegWorkoutDate?.id) {
            // Sets the same flag the profile screen's switch toggles; the delete button below
            // clears it with false.
            IsUserNewWorkoutUseCase.forceSetFlag(baseContext, userService, true)
        } else if (id == btnDeleteRegWorkoutDate?.id) {
            IsUserNewWorkoutUseCase.forceSetFlag(baseContext, userService, false)
        }
    }

    companion object {

        /**
         * Explicit intent with no extras for opening this screen.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevWorkoutActivity::class.java)
        }
    }
}
