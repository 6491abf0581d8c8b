/*
 * Shows a guest a bottom banner inviting registration. Its main action opens the registration
 * screen, and its secondary action records the dismissal and hides the banner. The banner view is
 * bound in onViewCreated, so show and hide work only after that. A show-on-creation flag passed
 * through the arguments lets the banner appear as soon as the view exists, and hide can remove the
 * fragment in the callback given to the hide animation.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository
import com.quamelio.peak.app.ui.general.dialog.BottomBannerHelper
import com.quamelio.peak.app.ui.general.dialog.BottomBannerHelper.Companion.animateHideBanner
import com.quamelio.peak.app.ui.general.dialog.BottomBannerHelper.Companion.animateShowBanner
import com.quamelio.peak.app.ui.general.dialog.BottomBannerHelper.Companion.setupShouldRegisterBottomBanner
import com.quamelio.peak.app.ui.general.dialog.RevealScreen
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource

/**
 * Bottom sheet fragment prompting a guest user to register.
 */
class RegisterBottomSheetFragment : SHRBaseFragment(), RevealScreen {

    @Inject
    lateinit var guestLoginRepository: GuestLoginRepository

    lateinit var bottomBanner: CardView

    companion object {
        private const val TRIGGER_SHOW_ON_CREATION = "TriggerShowOnCreationKey"

        fun newInstance(triggerShowOnCreation: Boolean): RegisterBottomSheetFragment {
            return RegisterBottomSheetFragment().apply {
                // Kept in the arguments bundle so the flag survives fragment recreation.
                arguments = bundleOf(TRIGGER_SHOW_ON_CREATION to triggerShowOnCreation)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_registration_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomBanner = view.findViewById(R.id.bottom_banner)

        // The listener is only installed while attached to an activity, which the main action
        // needs to start registration.
        activity?.let { activity ->
            BottomBannerHelper.setupShouldRegisterBottomBanner(bottomBanner, object : BottomBannerHelper.IBottomBannerClickListener {

                override fun onBottomBannerMainCtaClick() {
                    GuestLoginController.showRegistrationScreen(activity, SHRGuestLoginRegistrationSource.SHRGuestLoginSourcePerformanceScreen)
                }

                override fun onBottomBannerSecondaryCtaClick() {
                    // Dismissal only hides the banner; the fragment stays attached.
                    guestLoginRepository.onStatsScreenRegistrationReminderDismissed()
                    BottomBannerHelper.animateHideBanner(bottomBanner)
                }
            })
        }

        if (arguments?.getBoolean(TRIGGER_SHOW_ON_CREATION, false) == true) {
            show()
        }
    }

    override fun show() {
        // The visibility check stops a repeat call from replaying the show animation.
        if (bottomBanner.visibility != View.VISIBLE) {
            BottomBannerHelper.animateShowBanner(bottomBanner)
        }
    }

    override fun hide(shouldRemove: Boolean) {
        // When the banner is already hidden nothing happens, so shouldRemove is ignored and the
        // fragment is kept.
        if (bottomBanner.visibility == View.VISIBLE) {
            BottomBannerHelper.animateHideBanner(bottomBanner) {
                if (shouldRemove) {
                    // commitAllowingStateLoss is used because this callback can run after the
                    // activity saved its state, where commit would throw.
                    activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
                }
            }
        }
    }
}
