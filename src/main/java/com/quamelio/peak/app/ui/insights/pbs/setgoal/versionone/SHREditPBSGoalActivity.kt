/*
 * Lets the user edit per-category PBS goals in a vertical list, then either commit them or leave
 * without saving. Edits from EditPBSGoalAdapter go into EditPBSGoalViewModel, which holds the
 * working goal list. Confirming validates that list, saves it through PBSGoalRepository and
 * reports RESULT_OK. Any other exit keeps the RESULT_CANCELED set at creation. PBSGoalController
 * is told about viewing, confirming and dismissing, and it opens a follow-up confirmation screen
 * when the launching intent asked for one.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import com.quamelio.peak.app.model.statistic.pbs.goal.SHRCategoryGoal
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.activity.setupActionBar
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.insights.pbs.setgoal.EditPBSGoalAdapter
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import javax.inject.Inject
import toothpick.Toothpick

class SHREditPBSGoalActivity : SHRBaseActivity(), PopUpDialog.Listener {

    @Inject lateinit var pbsGoalController: PBSGoalController
    @Inject lateinit var pbsGoalRepository: PBSGoalRepository

    lateinit var viewModel: EditPBSGoalViewModel
    private lateinit var categoriesRecyclerView: RecyclerView
    private lateinit var goalsAdapter: EditPBSGoalAdapter
    private lateinit var goalConfirmChangesButton: Button
    /**
     * Read from the launching intent; when true, a successful confirm also opens the goal-set
     * confirmation through the controller.
     */
    private var shouldShowConfirmation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_set_pbs_goal)
        // Default result, so back navigation or any exit other than a valid confirm reports
        // cancellation to the caller.
        setResult(Activity.RESULT_CANCELED)
        // Runs before the confirm listener is attached, because confirmGoalsChanges reads
        // shouldShowConfirmation; a missing extras bundle leaves it false.
        parseArgs()
        categoriesRecyclerView = findViewById(R.id.set_pbs_goal_categories_recycler_view)
        goalConfirmChangesButton = findViewById(R.id.set_pbs_goal_confirm_changes_button)
        val bottomLayout = findViewById<View>(R.id.set_pbs_goal_bottom_layout)

        pbsGoalController.sendViewSetGoalEvent()

        val scope = Toothpick.openScope(application)
        val viewModelFactory = scope.getInstance(PeakViewModelFactory::class.java)
        // The view model must exist before setupCategoriesView runs, since that method reads its
        // goal list and the adapter listener writes into it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditPBSGoalViewModel::class.java)

        setupToolbar()
        setupCategoriesView()
        goalConfirmChangesButton.setOnClickListener { confirmGoalsChanges() }
        findViewById<View>(R.id.goal_layout).also { setupWindowInsets(it, bottomLayout) }
    }

    private fun parseArgs() {
        intent.extras?.let {
            shouldShowConfirmation = it.getBoolean(SHOULD_SHOW_CONFIRMATION_EXTRA, false)
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setupActionBar(it, true, true)
        }
    }

    private fun setupCategoriesView() {
        goalsAdapter = EditPBSGoalAdapter().apply {
            setOnGoalChangedListener(object : EditPBSGoalAdapter.OnGoalChangedListener {
                override fun onGoalChanged(goal: SHRCategoryGoal, value: Int) {
                    // Each edit made in a row is forwarded to the view model, whose goal list is
                    // the one confirm validates and saves.
                    viewModel.changeGoal(goal, value)
                }
            })
        }
        categoriesRecyclerView.adapter = goalsAdapter
        categoriesRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The adapter is filled once from the list's current value; a null value leaves it without
        // data, and no observer is registered here to refill it.
        viewModel.goalsList.value?.let { goalsAdapter.setData(it) }
    }

    private fun confirmGoalsChanges() {
        // Invalid goals keep the screen open behind the too-low pop-up, and the result stays
        // RESULT_CANCELED.
        if (viewModel.isGoalValueValid()) {
            // Set before finish so the caller receives RESULT_OK; saving and the controller
            // notification follow in that order.
            setResult(Activity.RESULT_OK)
            saveGoalsChanges()
            pbsGoalController.onGoalsChangesConfirmed()
            if (shouldShowConfirmation) {
                // Launched from this activity just before finish, so the confirmation appears as
                // the editing screen closes.
                pbsGoalController.showGoalSetConfirmation(this)
            }
            finish()
        } else {
            displayPBSGoalTooLowDialog()
        }
    }

    private fun saveGoalsChanges() {
        // If the list has no value, nothing is saved, but the result is still RESULT_OK.
        viewModel.goalsList.value?.let { pbsGoalRepository.saveGoals(it) }
    }

    override fun onBackPressed() {
        // The controller is told before super handles back, and the result remains
        // RESULT_CANCELED.
        pbsGoalController.onEditGoalsDismissed()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.goalsList.removeObservers(this)
    }

    private fun displayPBSGoalTooLowDialog() {
        PopUpDialogHelper.createPBSGoalTooLowPopUp()
            .show(supportFragmentManager, "pbsGoalTooLow")
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) { }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) { }

    companion object {
        private const val SHOULD_SHOW_CONFIRMATION_EXTRA = "shouldShowConfirmation"

        /**
         * The extra key matches the one read in parseArgs, so a caller's flag reaches
         * shouldShowConfirmation.
         */
        @JvmStatic
        fun getIntent(context: Context, shouldShowConfirmation: Boolean): Intent {
            return Intent(context, SHREditPBSGoalActivity::class.java).apply {
                putExtra(SHOULD_SHOW_CONFIRMATION_EXTRA, shouldShowConfirmation)
            }
        }
    }
}
