/*
 * Shows a circular meter of the user's PBS value against a fixed scale of 1000, with a goal label,
 * a set-goal button and a link to an explanation screen. Views are bound once in onViewCreated,
 * and each onResume reads the goal, the PBS value and the goal-set state from the injected
 * PBSGoalController again, so changes made on other screens appear when the user returns. When the
 * host is SHREditPBSGoalActivity, the card hides the set-goal button, turns off tapping, and
 * observes EditPBSGoalViewModel.pbsGoal so the goal text follows edits as they happen. Observers
 * are removed in onStop and again before each new subscription in onResume.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.EditPBSGoalViewModel
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHREditPBSGoalActivity
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRSetGoalSource
import toothpick.Toothpick

class PBSCardFragment : SHRBaseFragment() {

    @Inject
    lateinit var abTestingDispatcher: IABTestingDispatcher

    @Inject
    lateinit var pbsGoalController: PBSGoalController

    @Inject
    lateinit var seasonalGameVariableProvider: SeasonalGameVariableProvider

    /**
     * Bound in onViewCreated; reading any of these views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goalGroup: View
    private lateinit var goalValue1: TextView
    private lateinit var mainLayout: View
    private lateinit var explanationButton: View
    private lateinit var explanationGroup: View
    private lateinit var explanationTitle: TextView
    private lateinit var setGoalButton: View
    private lateinit var tappableArea: View
    private lateinit var graphCardText1: TextView
    private lateinit var graphCardText2: TextView
    private lateinit var graphCardTitle: TextView
    private lateinit var cardXmasBackground: View
    private lateinit var pbsMeterMaxTextView: TextView
    private lateinit var pbsMeterPbsTextView: TextView
    private lateinit var pbsMeterSeparator: View
    private lateinit var graphCircularMeter: CircularMeter

    /**
     * Stays null unless the host is the edit activity, so unsubscribeFromGoalChanges then does
     * nothing.
     */
    private var editPBSGoalViewModel: EditPBSGoalViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.include_stats_pbs_graph_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        goalGroup = view.findViewById(R.id.pbs_graph_card_goal_group)
        goalValue1 = view.findViewById(R.id.pbs_graph_card_goal_value)
        mainLayout = view.findViewById(R.id.pbs_graph_card_main_layout)
        explanationButton = view.findViewById(R.id.pbs_graph_card_pbs_explanation_button)
        explanationGroup = view.findViewById(R.id.pbs_graph_card_pbs_explanation_group)
        explanationTitle = view.findViewById(R.id.pbs_graph_card_pbs_explanation_title)
        setGoalButton = view.findViewById(R.id.pbs_graph_card_set_goal_button)
        tappableArea = view.findViewById(R.id.pbs_graph_card_tappable_area)
        graphCardText1 = view.findViewById(R.id.pbs_graph_card_text1)
        graphCardText2 = view.findViewById(R.id.pbs_graph_card_text2)
        graphCardTitle = view.findViewById(R.id.pbs_graph_card_title)
        cardXmasBackground = view.findViewById(R.id.pbs_graph_card_xmas_background)
        pbsMeterMaxTextView = view.findViewById(R.id.performance_fragment_pbs_meter_max_textview_light)
        pbsMeterPbsTextView = view.findViewById(R.id.performance_fragment_pbs_meter_pbs_textview_light)
        pbsMeterSeparator = view.findViewById(R.id.performance_fragment_pbs_meter_separator_light)
        graphCircularMeter = view.findViewById(R.id.stats_pbs_graph_circular_meter_light)

        // The explanation section is made visible whether or not a goal is set.
        setupPBSExplanationSection()
        showXmasDecorationsIfNeeded(view)
    }

    private fun showXmasDecorationsIfNeeded(view: View) {
        if (seasonalGameVariableProvider.isXmasSeason) {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that share the same background resource; SRC_ATOP colours only the
            // drawable's existing pixels.
            mainLayout.background.mutate().colorFilter = PorterDuffColorFilter(ContextCompat.getColor(view.context, R.color.xmas_darker), PorterDuff.Mode.SRC_ATOP)
            cardXmasBackground.visibility = View.VISIBLE

            val white = ContextCompat.getColor(view.context, R.color.white)
            graphCardTitle.setTextColor(white)
            // The first line of text uses a 60% alpha white so it reads as secondary to the title.
            graphCardText1.setTextColor(ContextCompat.getColor(view.context, R.color.white_60_alpha))
            graphCardText2.setTextColor(white)
            explanationTitle.setTextColor(white)
            pbsMeterSeparator.background.mutate().colorFilter = PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP)
            pbsMeterMaxTextView.setTextColor(white)
        }
    }

    override fun onResume() {
        super.onResume()
        // pbsGoalValue goes back to the controller on each access, so the meter and goal text use
        // the value current at resume time.
        displayPBSMeter(pbsGoalValue)
        showGoalValue()
        showSetGoalButton()
        setCardOnClickListener()
        // Each observe call adds a new lambda observer, so removing the old ones first keeps
        // repeated resumes from stacking duplicate updates.
        unsubscribeFromGoalChanges()
        subscribeToGoalChanges()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeFromGoalChanges()
    }

    /**
     * Not cached: every read calls getPbsGoal() again.
     */
    private val pbsGoalValue: Int
        get() = pbsGoalController.getPbsGoal()

    private fun subscribeToGoalChanges() {
        if (isEditPBSActivityVisible) {
            // ViewModelProvider(this, …) keys the view model to this fragment's store, so later
            // resumes get back the same instance.
            val factory = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
            editPBSGoalViewModel = ViewModelProvider(this, factory).get(EditPBSGoalViewModel::class.java).also {
                // If pbsGoal is null, no observer is added. Observing with the fragment as owner
                // delivers values only while it is at least STARTED.
                it.pbsGoal?.observe(this) { newGoalValue ->
                    goalValue1.text = newGoalValue.toString()
                }
            }
        }
    }

    /**
     * A detached fragment has a null activity, so this is false then as well.
     */
    private val isEditPBSActivityVisible: Boolean
        get() = activity != null && activity is SHREditPBSGoalActivity

    private fun unsubscribeFromGoalChanges() {
        editPBSGoalViewModel?.pbsGoal?.removeObservers(this)
    }

    /**
     * The listener is reset on every resume, so a card that became non-tappable, for example after
     * opening inside the edit activity, loses its old listener.
     */
    private fun setCardOnClickListener() {
        if (shouldCardBeTappable) {
            tappableArea.setOnClickListener { showEditGoalScreen() }
        } else {
            tappableArea.setOnClickListener(null)
        }
    }

    /**
     * Unlike the set-goal button, this path does not record an edit-goal source before opening the
     * screen.
     */
    private fun showEditGoalScreen() {
        activity?.let {
            pbsGoalController.showSetPBSGoalScreen(it)
        }
    }

    /**
     * The meter total is 1000, so a PBS value of 640 fills 64% of the arc; the hard-coded max
     * label repeats that total.
     */
    private fun displayPBSMeter(pbsGoalValue: Int) {
        setupPBSMeter(graphCircularMeter, pbsGoalValue)
        goalValue1.text = pbsGoalValue.toString()

        val pbsValue = pbsGoalController.getPbsValue()
        graphCircularMeter.value = pbsValue.toFloat()
        pbsMeterPbsTextView.text = pbsValue.toString()
        pbsMeterMaxTextView.text = "1000"
    }

    private fun showGoalValue() {
        // goalGroup is hidden exactly when the set-goal button is shown, so the two never appear
        // together.
        goalGroup.visibility = if (shouldShowSetGoalButton) View.GONE else View.VISIBLE
        context?.let { context ->
            val goalDuration = pbsGoalController.getGoalDuration()
            // A duration of 1 gives the one-month label. Any other value, 0 included, gives the
            // months label filled with the fixed number 6, not with goalDuration.
            graphCardText2.text =
                    if (goalDuration == 1) {
                        resources.getString(R.string.pbs_card_1_month_goal_label)
                    } else  {
                        ResUtils.getStringResource(context, R.string.pbs_card_x_months_goal_label, 6)
                    }
        }
    }

    /**
     * No goal and outside the edit activity: the button shows and the card is not tappable. With a
     * goal set outside it: no button, and the card is tappable. Inside the edit activity: neither.
     */
    private val shouldShowSetGoalButton: Boolean
        get() = !pbsGoalController.isGoalSet() && !isEditPBSActivityVisible

    private val shouldCardBeTappable: Boolean
        get() = pbsGoalController.isGoalSet() && !isEditPBSActivityVisible

    private fun showSetGoalButton() {
        if (shouldShowSetGoalButton) {
            setGoalButton.visibility = View.VISIBLE
            setGoalButton.setOnClickListener {
                activity?.let {
                    // The source is stored before the screen opens, so it is already set when that
                    // screen starts.
                    pbsGoalController.setEditGoalSource(SHRSetGoalSource.SHRSetGoalSourceStats)
                    pbsGoalController.showSetPBSGoalScreen(it)
                }
            }
        } else {
            setGoalButton.visibility = View.GONE
        }
    }

    /**
     * Sets the scale, gradient and empty colour again on every resume, before the value is
     * assigned in displayPBSMeter.
     */
    private fun setupPBSMeter(pbsMeter: CircularMeter, goalValue: Int) {
        val colors = intArrayOf(
                resources.getColor(R.color.peak_blue_highlight),
                resources.getColor(R.color.peak_blue_default)
        )

        pbsMeter.setEmptyColor(resources.getColor(R.color.lightish_grey_background_highlight))
        pbsMeter.setTotalValue(1000f)
        pbsMeter.setColors(colors)
        // Two stops, 0 and 1, match the two gradient colours, so the gradient runs from the
        // highlight blue to the default blue along the arc.
        pbsMeter.setPositions(floatArrayOf(0f, 1f))
        // A second arc for the goal is drawn only for a positive goal; with 0 or a negative goal
        // this method sets no second value.
        if (goalValue > 0) {
            val colorsForGoal = intArrayOf(
                    resources.getColor(R.color.circular_meter_goal_start_color),
                    resources.getColor(R.color.circular_meter_goal_end_color)
            )
            pbsMeter.setSecondValue(goalValue.toFloat())
            pbsMeter.setSecondValueGradientParameters(colorsForGoal, floatArrayOf(0f, 1f))
        }
    }

    private fun setupPBSExplanationSection() {
        explanationGroup.visibility = View.VISIBLE
        explanationButton.setOnClickListener {
            activity?.let {
                pbsGoalController.showPBSExplanationScreen(it)
            }
        }
    }
}
