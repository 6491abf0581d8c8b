/*
 * Shows the screen confirming that a PBS goal was set and closes it when OK is tapped. The title
 * is built from the goal duration held by PBSGoalController, and the message from the user's first
 * name.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.common.games.utils.ResUtils
import java.util.Locale
import javax.inject.Inject

class SHRSetPBSGoalConfirmation : SHRBaseActivity() {

    @Inject lateinit var pbsGoalController: PBSGoalController

    private lateinit var confirmationMessage: TextView
    private lateinit var confirmationTitle: TextView
    private lateinit var okButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_set_pbs_goal_confirmation)
        confirmationMessage = findViewById(R.id.set_pbs_goal_confirmation_message)
        okButton = findViewById(R.id.set_pbs_goal_confirmation_ok_button)
        confirmationTitle = findViewById(R.id.set_pbs_goal_confirmation_title)
        val layout = findViewById<View>(R.id.goal_confirmation_layout)
        setupView()
        setupWindowInsets(layout, layout)
    }

    private fun setupView() {
        val goalDuration = pbsGoalController.getGoalDuration()
        // The title argument is the duration followed by the plural month word lowercased in the
        // default locale; for example, 3 gives "3 " plus the lowercased plural form chosen for 3.
        confirmationTitle.text = ResUtils.getStringResource(this, R.string.pbs_goal_set_confirmation_title_new, "$goalDuration ${resources.getQuantityString(R.plurals.months, goalDuration).lowercase(Locale.getDefault())}")
        // A null or empty first name selects the guest wording; the name is passed as the format
        // argument in both branches.
        val userNotNamed = userService.user.firstName.isNullOrEmpty()
        confirmationMessage.text = ResUtils.getStringResource(this, if (userNotNamed) {
                R.string.pbs_goal_set_confirmation_message_guest
            } else {
                R.string.pbs_goal_set_confirmation_message
            }, userService.user.firstName
        )
        // OK only closes this screen; nothing is saved or reported here.
        okButton.setOnClickListener { finish() }
    }
}
