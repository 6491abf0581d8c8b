/*
 * Runs the family plan screen, which shows a header image, a list fragment of members and a member
 * count. It passes add and delete requests to the injected family service, which reports results
 * back through this activity's listener callbacks. onCreate must run first because it creates the
 * fragment that the callbacks write to. Each time the screen resumes, the grid is cleared and the
 * members are requested again. Every success or error callback builds a new response dialog before
 * filling in its text and showing it.
 */
package com.quamelio.peak.app.ui.family

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.quamelio.billing.message.response.FamilyMembersResponse
import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityFamilyManagementBinding
import com.quamelio.peak.app.flowcontroller.family.FamilyMemberActionListener
import com.quamelio.peak.app.flowcontroller.family.FamilyRequestsListener
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.ui.family.dialog.SHRAddFamilyMemberDialog
import com.quamelio.peak.app.ui.family.dialog.SHRFamilyPlanActionResponseDialog
import com.quamelio.peak.app.ui.general.activity.BaseBindingActivity
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.common.android.util.extensions.capitalize
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the listener for service results (FamilyRequestsListener), for member actions from the
 * list (FamilyMemberActionListener) and for ErrorDialog, whose two handlers do nothing.
 */
class FamilyManagementActivity :
    BaseBindingActivity<ActivityFamilyManagementBinding>(ActivityFamilyManagementBinding::inflate),
    FamilyRequestsListener,
    FamilyMemberActionListener,
    ErrorDialog.ErrorDialogListener {

    /**
     * Set only in onCreate; because it is lateinit, any callback that reaches it earlier would
     * throw.
     */
    private lateinit var familyMembersListFragment: FamilyMembersListFragment
    private lateinit var shrAddFamilyMemberDialog: SHRAddFamilyMemberDialog
    /**
     * This dialog and the three views below are replaced together by initializeResponsePopup, so
     * they always belong to the same dialog instance.
     */
    private lateinit var responseDialog: SHRFamilyPlanActionResponseDialog

    private lateinit var titleResponseDialogTextview: TextView
    private lateinit var bodyMessageResponseDialogTextview: TextView
    private lateinit var responseDialogButton: Button

    /**
     * Must be injected before onResume, which is the first place it is called.
     */
    @Inject
    lateinit var familyService: IFamilyService

    companion object {

        /**
         * Passed to ColourUtils.adjustBrightness together with white to build the colour filter on
         * the header image.
         */
        private const val HEADER_BRIGHTNESS_FACTOR = 0.12F

        /**
         * The two codes checked in errorResponse; any other code goes to the limit-reached branch.
         */
        private const val NETWORK_ERROR_CODE = 668
        private const val RETRIEVE_NEW_MEMBER_ERROR_CODE = 80002

        /**
         * Builds an explicit intent with no extras.
         */
        fun getIntent(context: Context) = Intent(context, FamilyManagementActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_management)


        initializeHeader()

        familyMembersListFragment = FamilyMembersListFragment()
        familyMembersListFragment.setListener(this)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.family_plan_container_framelayout, familyMembersListFragment).commit()

        // The title is upper-cased using the device's default locale.
        ActionBarUtils.setRegularTextActionBar(
            this@FamilyManagementActivity,
            binding.familyPlanActionBar as Toolbar,
            getString(R.string.account_billing_family).uppercase(Locale.getDefault()),
            ContextCompat.getColor(this, R.color.peak_blue_default)
        )

        binding.familyPlanToolbarLayout.setContentScrimColor(
            ContextCompat.getColor(this, R.color.peak_blue_default)
        )
        binding.familyPlanToolbarLayout.setStatusBarScrimColor(
            ContextCompat.getColor(this, R.color.peak_blue_default)
        )

        setupWindowInsets(
            findViewById(R.id.family_plan_appbar_layout),
            findViewById(R.id.family_plan_container_framelayout)
        )
    }

    override fun onResume() {
        super.onResume()
        // The guard skips the request until onCreate has made the fragment. The grid is cleared
        // first so old rows are not shown while the request runs, and the reply arrives in
        // membersReceived.
        if (::familyMembersListFragment.isInitialized) {
            familyMembersListFragment.clearGridElements()
            familyService.requestFamilyMembers(this)
        }
    }


    private fun initializeHeader() {
        // getIdentifier returns 0 when no drawable has this name; in that case the header keeps
        // whatever the layout sets.
        val headerDrawableId =
            resources.getIdentifier("header_family_plan", "drawable", packageName)
        if (headerDrawableId != 0) {
            // The screen width and height are passed as the requested size for decoding the
            // sampled header bitmap.
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            binding.familyPlanHeaderImageview.setImageBitmap(
                ResUtils.decodeSampledBitmapFromResource(
                    resources, headerDrawableId, size.x, size.y
                )
            )
            binding.familyPlanHeaderImageview.setBackgroundColor(
                ContextCompat.getColor(this, R.color.peak_blue_default)
            )
            binding.familyPlanHeaderImageview.setColorFilter(
                ColourUtils.adjustBrightness(
                    ContextCompat.getColor(this, R.color.white),
                    HEADER_BRIGHTNESS_FACTOR
                )
            )
        }
    }


    override fun membersReceived(familyMembersResponse: FamilyMembersResponse) {
        // If members is null, nothing changes, and the labels keep their previous count. The loop
        // only writes each non-null first name to the debug log.
        familyMembersResponse.members?.let {
            for (familyUserResponse: FamilyUserResponse in it) {
                familyUserResponse.firstName?.let { firstName ->
                    PeakLog.debug("FamilyManagerActivity", null, firstName)
                }
            }
            // Label and value both come from the list size; for example, 3 members gives the
            // plural "members" string for quantity 3 and the text "3".
            with(binding) {
                familyPlanMembersLabelTextView.text =
                    resources.getQuantityString(R.plurals.members, it.count())
                familyPlanMembersValueTextView.text = it.count().toString()
            }
            familyMembersListFragment.refreshData(it)
        }
    }

    override fun memberAdded(familyUserResponse: FamilyUserResponse) {
        familyMembersListFragment.refreshAfterAddedMember(familyUserResponse)
        // The new count is found by parsing the value label's text and adding one, so "2" becomes
        // 3. This works only if the label already holds a number written by membersReceived or an
        // earlier callback; toInt throws on anything else.
        val count =
            binding.familyPlanMembersValueTextView.text.toString().toInt().plus(1)
        with(binding) {
            familyPlanMembersLabelTextView.text =
                resources.getQuantityString(R.plurals.members, count)
            familyPlanMembersValueTextView.text = count.toString()
        }
    }

    /**
     * Receives the list of remaining members, so the count is set to its size rather than reduced
     * by one.
     */
    override fun memberDeleted(familyUserResponses: List<FamilyUserResponse>) {
        with(binding) {
            familyPlanMembersLabelTextView.text =
                resources.getQuantityString(R.plurals.members, familyUserResponses.count())
            familyPlanMembersValueTextView.text = familyUserResponses.count().toString()
        }
        familyMembersListFragment.refreshAfterDeletedMember(familyUserResponses)
    }

    override fun errorResponse(errorCode: Int, memberEmailAddress: String, errorMessage: String) {
        // A new dialog is built first so that the title, body and button fields below refer to
        // this dialog's views.
        initializeResponsePopup()
        when(errorCode) {
            // For a network error the list is also cleared and requested again, and the new list
            // comes back through membersReceived.
            NETWORK_ERROR_CODE ->  {
                titleResponseDialogTextview.text = getString(R.string.familyplan_nw_error_response_dialog_title)
                bodyMessageResponseDialogTextview.text = getString(R.string.familyplan_body_message_nw_error_dialog)

                //Ensure no stale members are left whilst we try to refresh the list of family members.
                familyMembersListFragment.clearGridElements()

                familyService.requestFamilyMembers(this)
            }
            RETRIEVE_NEW_MEMBER_ERROR_CODE -> {
                titleResponseDialogTextview.text = getString(R.string.familyplan_title_error_response_dialog)
                // The member's email address is inserted into the body message.
                bodyMessageResponseDialogTextview.text = getString(R.string.familyplan_body_message_error_response_dialog, memberEmailAddress)
            }
            else -> {
                // Any other code gets the limit-reached title and the server's errorMessage as the
                // body.
                titleResponseDialogTextview.text = getString(R.string.familyplan_limit_reached_error_dialog_title)
                bodyMessageResponseDialogTextview.text = errorMessage
            }
        }

        responseDialogButton.text = getString(R.string.familyplan_message_error_response_dialog_button)
        // The alert dialog is created from the builder only after the text is set, and it is
        // stored before show() is called on it.
        responseDialog.setPositiveButtonListener { responseDialog.dismiss() }
        responseDialog.setAlertDialog(responseDialog.builder.create())
        responseDialog.alertDialog.show()

    }

    override fun successfulResponse(
        isAdded: Boolean,
        memberName: String?,
        memberEmailAddress: String
    ) {
        // Rebuilds the dialog views, as errorResponse does, before the success text is written.
        initializeResponsePopup()

        titleResponseDialogTextview.text =
            getString(R.string.familyplan_title_successful_response_dialog)

        if (isAdded) {
            // When the name is null or empty, the email address is used instead; otherwise the
            // name is capitalised by the project's capitalize extension.
            val capitalizedMemberName = memberName?.takeIf { it.isNotEmpty() }?.capitalize() ?: memberEmailAddress
            bodyMessageResponseDialogTextview.text = String.format(
                getString(R.string.familyplan_body_message_successful_response_dialog),
                capitalizedMemberName,
                getString(R.string.familyplan_body_message_successful_added_response_dialog)
            )
        } else {
            // Removals always name the member by email address, even when a name is given.
            bodyMessageResponseDialogTextview.text = String.format(
                getString(R.string.familyplan_body_message_successful_response_dialog),
                memberEmailAddress,
                getString(R.string.familyplan_body_message_successful_removed_response_dialog)
            )
        }

        responseDialogButton.text =
            getString(R.string.familyplan_message_successful_response_dialog_button)
        responseDialog.setPositiveButtonListener { responseDialog.dismiss() }
        responseDialog.setAlertDialog(responseDialog.builder.create())
        responseDialog.alertDialog.show()
    }

    /**
     * Looks up the three views inside the new dialog's bodyView, so the layout must contain these
     * IDs.
     */
    private fun initializeResponsePopup() {
        responseDialog = SHRFamilyPlanActionResponseDialog(this)
        titleResponseDialogTextview =
            responseDialog.bodyView.findViewById(R.id.title_response_dialog_textview)
        bodyMessageResponseDialogTextview =
            responseDialog.bodyView.findViewById(R.id.body_message_response_dialog_textview)

        responseDialogButton =
            responseDialog.bodyView.findViewById(R.id.message_response_dialog_button)
    }

    override fun actionShowAddPopup() {
        // A new add dialog is made on each request. Its OK callback sends the entered email to the
        // service, which reports the outcome through this activity's callbacks.
        shrAddFamilyMemberDialog = SHRAddFamilyMemberDialog(this)
        shrAddFamilyMemberDialog.addFamilyMemberListener = object :
            SHRAddFamilyMemberDialog.AddFamilyMemberListener {
            override fun addMemberClickedOk(email: String) {
                familyService.addFamilyMember(this@FamilyManagementActivity, email)
            }
        }
        shrAddFamilyMemberDialog.show()
    }

    override fun actionPerformDelete(memberAddress: String) {
        // Only sends the delete request to the service; the count and list change later, when the
        // memberDeleted callback comes back.
        familyService.deleteFamilyMember(this, memberAddress)
    }

    /**
     * Both ErrorDialog buttons are deliberately left with no action.
     */
    override fun onErrorDialogClickPositiveButton() { /* no-op */
    }

    override fun onErrorDialogClickNeutralButton() { /* no-op */
    }
}
