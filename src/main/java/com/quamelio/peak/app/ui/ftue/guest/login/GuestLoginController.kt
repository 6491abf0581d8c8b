/*
 * Holds the guest-profile prompt flags and UI helpers that steer a guest toward registration. Both
 * LiveData flags are computed from the current user at construction and recomputed only by
 * updateData. The blur helpers cover a container with a touch-consuming snapshot and later hide
 * it. The banner helper finds or adds a tagged bottom sheet, and the static helpers record the
 * registration source and build or launch the registration intent.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.model.user.service.IUserService

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource

/**
 * Helper class responsible for managing all guest-login flow related logic.
 */
@Singleton
class GuestLoginController @Inject constructor(private val userService: IUserService) {

    val shouldShowInputAgePrompt = MutableLiveData<Boolean>()
    val shouldShowInputProfessionPrompt = MutableLiveData<Boolean>()

    init {
        updateData()
    }

    fun updateData() {
        // True only while the user's doB is null; once a date is stored, the next updateData call
        // turns it false.
        shouldShowInputAgePrompt.value = userService.user.doB == null
        shouldShowInputProfessionPrompt.value = false
    }

    fun blurScreen(context: Context, containerView: View, blockView: ImageView) {
        // Posting defers the work until the container has been laid out, so the snapshot taken
        // from it has real dimensions.
        containerView.post {
            with (blockView) {
                visibility = View.VISIBLE
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                setImageBitmap(containerView.toBlurredBitmap())
                // Returning true consumes every touch, so views beneath the overlay cannot be
                // tapped while it is shown.
                setOnTouchListener { _, _ -> true }
            }
        }
    }

    fun unBlurScreen(blockView: View) {
        blockView.visibility = View.GONE
    }

    fun attachAgeInputPromptBottomBanner(fragmentManager: FragmentManager, containerId: Int = R.id.user_details_bottom_sheet_container,
                                         triggerShowOnCreation: Boolean = false): UserDetailsBottomSheetFragment {
        return createUserDetailBottomBanner(fragmentManager, "ageInputPromptFragment", containerId, triggerShowOnCreation)
    }

    private fun createUserDetailBottomBanner(fragmentManager: FragmentManager, tag: String, containerId: Int, triggerShowOnCreation: Boolean): UserDetailsBottomSheetFragment {
        // Reusing a fragment already registered under the tag avoids stacking a second copy after
        // recreation; any tag other than the age one yields the profession sheet.
        val existingFragment = fragmentManager.findFragmentByTag(tag) as? UserDetailsBottomSheetFragment
        val ageInputPromptFragment = existingFragment
                ?: if (tag == "ageInputPromptFragment") {
                    UserDetailsBottomSheetFragment.createAgeInputBottomSheetFragment(triggerShowOnCreation)
                } else {
                    UserDetailsBottomSheetFragment.createProfessionInputBottomSheetFragment(triggerShowOnCreation)
                }

        // Only a newly created fragment is added; commit is asynchronous, so the returned fragment
        // may not be attached yet.
        if (existingFragment == null) {
            fragmentManager.beginTransaction()
                    .add(containerId, ageInputPromptFragment, tag)
                    .commit()
        }

        return ageInputPromptFragment
    }

    fun shouldShowWorkoutSummaryRegistrationBanner(): Boolean {
        // Yields true only for a present user who has not registered; a null user gives false.
        return userService.user?.hasRegistered()?.not() ?: return false
    }

    companion object {

        @JvmStatic
        fun showRegistrationScreen(activity: Activity, registrationSource: SHRGuestLoginRegistrationSource) {
            // The result returns to the activity's onActivityResult under request code 1404.
            activity.startActivityForResult(TopNavigationRouter.getRegistrationIntent(activity, false, registrationSource), 1404)

            GuestLoginUtils.saveGuestLoginRegistrationSource(activity, registrationSource)
        }

        fun registrationScreenIntent(activity: Activity, registrationSource: SHRGuestLoginRegistrationSource): Intent {
            GuestLoginUtils.saveGuestLoginRegistrationSource(activity, registrationSource)

            return TopNavigationRouter.getRegistrationIntent(activity, false, registrationSource)
        }
    }
}
