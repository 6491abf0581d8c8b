/*
 * Renders the FTUE age step from a dynamic screen definition and records the user's age choice
 * from dropdown, radio and checkbox callbacks. A submit action from the rendered components checks
 * the age, may show a consent dialog, and then writes a date of birth derived from it through the
 * user details holder. The holder's observed result picks the next step: the main billing screen
 * when the user is eligible for a free trial, otherwise an upsell-continue dialog whose callbacks
 * lead to reminders or an upsell screen. selectedAge and activeSelectionRowId together decide
 * which age is submitted. isTransition keeps one view from navigating twice.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.ComposeDestination
import com.quamelio.peak.app.compose.ComposeFtueFragment
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.model.user.details.SHRUserDetails
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUpdateResult
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.billingnew.ftue.view.FtueNewUpsellContinueDialog
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import hotchemi.android.rate.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * FTUE Age screen — SDUI implementation.
 *
 * The screen is rendered from the dynamic UI of the age screen definition. Components
 * drive selection state. When the dynamic UI is missing nothing is rendered into the container.
 */
class FtueAgeFragment : BaseFtueFragment(), PopUpDialog.Listener, FtueNewUpsellContinueDialog.Listener, DynamicFtueScreenInterpreter.ComponentInteractionListener {

    /**
     * These lateinit injections must be set before onViewCreated, which reads userService and
     * dynamicScreenConfigProvider; reading one earlier throws.
     */
    @Inject lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider
    @Inject lateinit var skuConfigProvider: SkuConfigProvider
    @Inject lateinit var billingController: SHRBillingController
    @Inject lateinit var userDetailsHolder: UserDetailsHolder
    @Inject lateinit var userService: IUserService

    /**
     * Built in onViewCreated; submitAge writes DoB onto this object before handing it to the
     * holder.
     */
    private lateinit var userDetails: SHRUserDetails
    /**
     * -1 means no age is chosen. handleSubmitAge stops on negative values, while the Continue gate
     * in dropdown handling needs a value above zero.
     */
    private var selectedAge: Int = -1
    private var isTransition: Boolean = false
    private var interpreter: DynamicFtueScreenInterpreter? = null
    /**
     * Non-null when the latest selection came from a radio or checkbox row; submit then asks the
     * interpreter for that row's value instead of using selectedAge.
     */
    private var activeSelectionRowId: String? = null
    private var isSubscribedToUpdates: Boolean = false

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.AGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_dynamic_age, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset on each new view, so navigate works again after the view is recreated.
        isTransition = false
        userDetails = userService.buildUserDetailsRequest()

        val screenConfig = dynamicScreenConfigProvider.getScreenConfig()
        val ageDefinition = screenConfig?.ftueScreen?.age
        val root = view.findViewById<ConstraintLayout>(R.id.age_container)
        val uiDefinition = ageDefinition?.dynamicUI
        // Without a dynamic UI the interpreter stays null and this fragment is never set as a
        // component listener, so the setButtonEnabled calls do nothing and no submit action
        // reaches handleSubmitAge.
        if (ageDefinition != null && uiDefinition != null) {
            setupSduiScreen(root!!, ageDefinition)
        }
        // Runs even when nothing was rendered; the guard inside keeps repeated view creation from
        // adding observers.
        subscribeToUserDetailsUpdates()
    }

    private fun setupSduiScreen(root: ConstraintLayout, ageDefinition: DynamicScreenDefinition) {
        val created = DynamicFtueScreenInterpreter(root, ageDefinition, { navigator.next() })
        created.componentListener = this
        created.render()
        interpreter = created

        // Fields outlive the view, so a selection made before the view was recreated re-enables
        // Continue at once.
        created.setButtonEnabled(CONTINUE_BUTTON_ID, activeSelectionRowId != null || selectedAge > 0)
    }

    override fun onDropdownItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {
        // A null value resets the age to -1, which disables Continue. The active row is cleared,
        // so the latest dropdown choice is the one used at submit.
        activeSelectionRowId = null
        selectedAge = intValue ?: -1
        interpreter?.setButtonEnabled(CONTINUE_BUTTON_ID, selectedAge > 0)
    }

    override fun onRadioItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {
        // Continue is enabled even when intValue is null; the submitted age is then read from the
        // row through the interpreter.
        activeSelectionRowId = rowId
        selectedAge = intValue ?: -1
        interpreter?.setButtonEnabled(CONTINUE_BUTTON_ID, true)
    }

    override fun onCheckboxSelectionChanged(rowId: String, selectedIndices: Set<Int>) {
        // A checkbox change leaves selectedAge as it was; at submit the value for this row comes
        // from the interpreter.
        activeSelectionRowId = rowId
        interpreter?.setButtonEnabled(CONTINUE_BUTTON_ID, selectedIndices.isNotEmpty())
    }

    override fun onComponentAction(actionName: String): Boolean {
        // Lower-casing with a fixed locale lets "Continue" and "CONTINUE" match the same entry.
        // Returning true marks the action as handled.
        val normalizedActionId = actionName.lowercase(Locale.US)
        if (normalizedActionId in SUBMIT_ACTION_IDS) {
            handleSubmitAge()
            return true
        }
        return false
    }

    private fun handleSubmitAge() {
        // A value for the active row wins, and null falls back to selectedAge. Example: radio row
        // gives 30, then the dropdown gives 25; the dropdown cleared the row id, so 25 is used.
        val selectedAgeNow = activeSelectionRowId?.let { interpreter?.selectedIntValue(it) } ?: selectedAge
        if (selectedAgeNow < 0) {
            return
        }
        // The requirement check runs before the consent check, so an age that fails it never
        // reaches the consent dialog.
        if (!UserDetailsUtils.doesAgeMeetRequirements(selectedAgeNow)) {
            displayAgeDoesNotMeetRequirementsDialog()
            return
        }
        if (UserDetailsUtils.doesAgeRequiresConsent(selectedAgeNow)) {
            displayAgeConsentDialog()
        } else {
            // Ages that need no consent are submitted at once. Otherwise submission waits for the
            // consent dialog's main button.
            submitAge(requireContext(), selectedAgeNow)
        }
    }

    private fun submitAge(context: Context, age: Int) {
        lifecycleScope.launch {
            // The outcome is handled by the observer registered in subscribeToUserDetailsUpdates,
            // not here.
            userDetails.DoB = formatDoBFromAge(age)
            userDetailsHolder.submitChanges(context, userDetails, "GLUserDetailsActivity")
        }
    }

    private fun subscribeToUserDetailsUpdates() {
        // Results are observed against the fragment lifecycle, not the view lifecycle. onDestroy
        // also unsubscribes from the holder. The observer is added once per fragment instance.
        if (isSubscribedToUpdates) {
            return
        }
        isSubscribedToUpdates = true
        userDetailsHolder.submitChangesResult
            .observe(this) { result ->
                when (result) {
                    UserDetailsUpdateResult.Success -> onUserDetailsUpdated()
                    UserDetailsUpdateResult.Failure -> displayUpdateFailedDialog()
                }
            }
    }

    override fun onDestroy() {
        // Pairs with the observer registered in subscribeToUserDetailsUpdates and runs before the
        // superclass teardown.
        userDetailsHolder.unsubscribeFromUpdates(this)
        super.onDestroy()
    }

    private fun seeOtherPlans() {
        val seeOtherPlansConfig = skuConfigProvider.getScreenConfig()?.ftueScreen?.seeOtherPlans
        val productFamily = seeOtherPlansConfig?.resolve()
        var productFamilyId = productFamily?.skuPackageName
        val screenVariant = seeOtherPlansConfig?.screenVariant
        val bundle = bundleOf()
        var productFamilyEnum: ProductFamily? = null
        if (this::billingController.isInitialized && context != null) {
            productFamilyEnum = billingController.getCurrentProductFamily(requireContext())
        }
        // The click is recorded before the product family is resolved and navigation starts.
        PreferenceHelper.updateSeeOtherPlansClicked(context, true)

        // Without a configured package, fall back to the user's current product family,
        // then to the default fallback plans.
        if (productFamilyId == null) {
            productFamilyId = productFamilyEnum?.id ?: "synaptic_new_user_fallback_plans"
        }
        bundle.putString("KEY_PRODUCT_FAMILY_ID", productFamilyId)

        // Forward screenVariant when the SKU config specified one.
        screenVariant?.let { bundle.putInt("KEY_SCREEN_VARIANT", it) }

        bundle.putBoolean("KEY_IS_FTUE_STEP", true)
        val args = ComposeFtueFragment.getBundle(FtueScreenName.UPSELL, ComposeDestination.UPSELL, bundle)
        findNavController().navigate(R.id.actionAgeScreenToUpsellScreen, args)
    }

    override fun onStartFreeTrialInstead() {
        seeOtherPlans()
    }

    override fun onContinueFtue() {
        // Proceed to the next FTUE step (Reminders).
        navigate(R.id.actionAgeScreenToRemindersScreen)
    }

    private fun navigate(actionId: Int) {
        // Only the first call per view navigates. Later calls, such as a second dialog callback,
        // are ignored until onViewCreated resets the flag.
        if (!isTransition) {
            isTransition = true
            findNavController().navigate(actionId)
        }
    }

    private fun onUserDetailsUpdated() {
        if (billingController.isEligibleForFreeTrial) {
            navigate(R.id.actionAgeScreenToMainBillingScreen)
            return
        }

        val limitedPopup = dynamicScreenConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup
        // The dialog's buttons come back through onStartFreeTrialInstead and onContinueFtue.
        FtueNewUpsellContinueDialog.createFtueNewUpsellContinueDialog(definition = limitedPopup).show(childFragmentManager)
    }

    private fun displayUpdateFailedDialog() {
        PopUpDialogHelper.createUpdateUserDetailsProblemPopUp().show(childFragmentManager, "updateUserDetailsProblem")
    }

    private fun displayAgeDoesNotMeetRequirementsDialog() {
        PopUpDialogHelper.createNotMeetAgeRequirementsPopUp().show(childFragmentManager, "doNotMeetAgeRequirements")
    }

    private fun displayAgeConsentDialog() {
        PopUpDialogHelper.createAgeConsentPopup().show(childFragmentManager, "ageConsentDialogTag")
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        if ("ageConsentDialogTag" == dialogTag) {
            // Uses the same row-then-selectedAge order as handleSubmitAge, because the age is not
            // carried by the dialog.
            val selectedAgeNow = activeSelectionRowId?.let { interpreter?.selectedIntValue(it) } ?: selectedAge
            if (selectedAgeNow >= 0) {
                submitAge(requireContext(), selectedAgeNow)
            }
        }
    }

    /**
     * Declining consent submits nothing and leaves the user on this screen.
     */
    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {}

    companion object {
        private const val CONTINUE_BUTTON_ID = "continue_cta"
        /**
         * Matched against the lower-cased action name, so every entry must be lower case.
         */
        private val SUBMIT_ACTION_IDS = setOf("submit_age", "continue", "primary_cta")
        private val DOB_FORMATTER = SimpleDateFormat("MM/dd/yyyy", Locale.US)

        /**
         * The date of birth is approximate: the current year minus age, fixed to January 1. For
         * example, age 30 in year Y gives "01/01/(Y−30)". Time-of-day fields keep their current
         * values but are not part of the format.
         */
        private fun formatDoBFromAge(age: Int): String {
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - age)
            cal.set(Calendar.MONTH, Calendar.JANUARY)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            return DOB_FORMATTER.format(cal.time)
        }
    }
}
