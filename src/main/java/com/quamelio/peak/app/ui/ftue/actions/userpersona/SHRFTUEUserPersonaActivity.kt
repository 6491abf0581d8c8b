/*
 * Lets the user pick one persona from the options of an injected UserPersona, shown in a
 * RecyclerView. Each pick marks only that option as selected, passes its title to the FTUE
 * controller and saves it. When the personalization onboarding flag is on, the navigation row is
 * hidden and the screen advances by itself 400 ms after a pick. When the flag is off, a pick only
 * enables the Next button. Advancing by either path logs a PersonaSelectedEvent and then runs
 * nextClickAsync in a coroutine. advanceHandler is shared state that lets a manual Next cancel a
 * pending automatic advance.
 */
package com.quamelio.peak.app.ui.ftue.actions.userpersona

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.ftue.UserPersona
import com.quamelio.peak.app.model.ftue.UserPersona.UserPersonaOption
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import core.modules.main.app.data.analytics.service.AnalyticsService
import core.modules.main.app.data.config.features.BackTransitionFeature
import core.modules.main.app.data.config.features.SHRFeatureFlags
import core.modules.main.app.data.ftue.screens.PersonaFlowScreen
import core.modules.main.app.ui.ftue.actions.persona.adapter.PersonaAdapter
import core.modules.main.components.widgets.toolbar.helper.StatusBarColorHelper
import kotlinx.android.synthetic.main.activity_ftue_userpersona.*
import kotlinx.coroutines.launch
import tracking.schema.app.events.PersonaSelectedEvent
import javax.inject.Inject

/**
 * FTUE screen to allow the user to select their audience.
 */
class SHRFTUEUserPersonaActivity : SHRBaseActivity() {
    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var userPersona: UserPersona

    /**
     * This is the same options list that getSelectedPersona reads, so selection flags set through
     * it are seen there and by the adapter.
     */
    private val userPersonaList by lazy {
        userPersona.options
    }
    private var adapter: PersonaAdapter? = null
    /**
     * A Handler built with no looper binds to the thread that creates the activity, the main
     * thread, so the delayed advance runs on the UI thread.
     */
    private val advanceHandler = Handler()

    companion object {
        var TAG: String = SHRFTUEUserPersonaActivity::class.java.simpleName
    }

    fun onPersonaSelected(@Suppress("UNUSED_PARAMETER") index: Int) {
    }

    fun selectPersona(index: Int) {
        // Only the tapped index becomes selected and every other option is cleared; for example,
        // tapping 2 in a list of four leaves only option 2 selected.
        userPersonaList.forEachIndexed { tmpIndex, persona -> persona.isSelected = index == tmpIndex }
        adapter?.notifyDataSetChanged()
        // The save happens before the flag check, so both paths keep the choice.
        savePersonaToFtue()
        if (isPersonaFlowEnabled()) {
            adapter?.onDoneButtonClick(this::onNextClicked)
            // Clears any earlier pending advance, so several taps within 400 ms trigger only one
            // onNextClicked.
            advanceHandler.removeCallbacksAndMessages(null)
            advanceHandler.postDelayed({
                onNextClicked()
            }, 400L)
        } else {
            enableNextIfSelected(index)
        }
    }

    fun enableNextIfSelected(clickIndex: Int) {
        if (userPersonaList.isNotEmpty()) {
            if (clickIndex in 0..userPersonaList.size && userPersonaList[clickIndex].isSelected) {
                enableNextButton()
            } else {
                // Reached when the index does not point at a selected row, such as the -1 passed
                // at setup. Next is enabled if any option is already marked selected, and nothing
                // here ever disables it.
                userPersonaList.forEach { persona ->
                    if (persona.isSelected) {
                        enableNextButton()
                    }
                }
            }
        }
    }

    private fun enableNextButton() {
        activity_ftue_brainmap_next_button.setTextColor(ContextCompat.getColor(this, R.color.white))
        activity_ftue_brainmap_next_button.isEnabled = true
    }

    fun getSelectedPersona(): UserPersonaOption? {
        // Returns null when no option is selected.
        return userPersona.options.firstOrNull { it.isSelected }
    }

    fun getSelectedPersonaIndex(): Int {
        // Gives -1 when nothing is selected, because indexOf(null) finds no matching element.
        return userPersona.options.indexOf(getSelectedPersona())
    }


    fun isPersonaFlowEnabled(): Boolean {
        return SHRFeatureFlags.isPersonalizationOnboardingEnabled(getFeatureSource())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ftue_userpersona)
        setupToolbar()
        setupRecyclerView()
        setupClickListeners()
    }

    fun onNextClicked() {
        // Cancelling first stops a manual tap from being followed by the automatic advance posted
        // in selectPersona.
        advanceHandler.removeCallbacksAndMessages(null)
        trackSelectedPersona()
        // The coroutine runs in the activity's own coroutine scope.
        launch { nextClickAsync(this@SHRFTUEUserPersonaActivity) }
    }

    private fun savePersonaToFtue() {
        // Nothing is saved unless a selection exists and has a title, so with no selection this
        // does nothing.
        getSelectedPersona()?.getTitle(this)?.let {
            ftueController.setFreeTrialUserPersona(it)
            userPersona.savePersona(getSelectedPersona())
        }
    }

    override fun onBackPressed() {
        val currentItem = ftueController.getCurrentItem(this)
        // The slide-from-left transition is used only when the current FTUE item is the persona
        // screen and the back-transition feature is enabled.
        if (currentItem is PersonaFlowScreen && BackTransitionFeature.isEnabled(getFeatureSource())) {
            overridePendingTransition(R.anim.activity_transition_slide_in_left, R.anim.activity_transition_slide_out_right)
        }
        super.onBackPressed()
    }

    private fun trackSelectedPersona() {
        // The event carries the title and the list position, and nothing is logged when no option
        // is selected.
        getSelectedPersona()?.getTitle(this)?.let { analyticsService.logEvent(PersonaSelectedEvent(it, getSelectedPersonaIndex())) }
    }

    private fun setupClickListeners() {
        activity_ftue_brainmap_next_button.setOnClickListener { onNextClicked() }
        activity_ftue_brainmap_back_button.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupToolbar() {
        val toolbar = ftue_user_persona_toolbar
        // Action bar and status bar setup is skipped when the view is not a Toolbar.
        if (toolbar is Toolbar) {
            setSupportActionBar(toolbar)
            val title = resources.getString(R.string.guest_login_user_details_title).toUpperCase()
            StatusBarColorHelper.configureToolbar(this, toolbar, title, true,
                    ContextCompat.getColor(this, R.color.peak_blue_default), true)
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = user_persona_recycler_view
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        adapter = PersonaAdapter(userPersonaList, this::selectPersona)
        recyclerView.adapter = adapter
        // -1 matches no row, so this only checks whether an option is already selected when the
        // screen opens.
        enableNextIfSelected(-1)
        if (isPersonaFlowEnabled()) {
            user_persona_root_layout.setBackgroundResource(R.drawable.gradient_set_goals_blue)
            // In the personalization flow the Back/Next row is hidden, because each pick advances
            // on its own.
            ftue_brainmap_navigation_linearlayout.visibility = View.GONE
        }
    }

}
