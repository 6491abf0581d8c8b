/*
 * Base for FTUE fragments: each subclass names its screen, and that name drives the screen id,
 * navigation and analytics. Once the view exists, the fragment lays itself out behind the status
 * bar, builds a FtueNavigator for its screen, and sends system back presses to it. Back goes to
 * the previous screen when navigator.previous() returns true; otherwise a closing-app warning
 * popup is shown. Subclasses send analytics through track, which pairs the screen name with the
 * flow's ordered screen list.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.ui.ftue.dialog.ClosingAppWarningHelper
import com.quamelio.peak.app.ui.ftuev2.navigator.FtueNavigator
import com.quamelio.peak.app.ui.ftuev2.navigator.FtueScreenProvider
import com.quamelio.peak.app.ui.ftuev2.navigator.navigator
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.common.android.util.extensions.getIntegerResourceId
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.util.extensions.drawBehindStatusBarAndApplyInsetsAsPaddings
import javax.inject.Inject

abstract class BaseFtueFragment : SHRBaseFragment() {

    @Inject
    lateinit var ftueScreenProvider: FtueScreenProvider

    @Inject
    lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    /**
     * This is assigned only in onViewCreated. If building it throws, it stays uninitialized, and
     * any later read by a subclass throws UninitializedPropertyAccessException.
     */
    protected lateinit var navigator: FtueNavigator

    abstract fun getFtueScreenName(): FtueScreenName

    /**
     * The enum constant name becomes the id, so for example FtueScreenName.AGE yields "AGE".
     */
    override fun getScreenId() = getFtueScreenName().name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.context.apply {
            // Reads the status bar alpha from the theme attribute and applies it together with the
            // root view, so content draws behind the status bar with the insets turned into
            // padding.
            val alpha = getIntegerResourceId(R.attr.statusBarAlpha)
            this@BaseFtueFragment.drawBehindStatusBarAndApplyInsetsAsPaddings(view, alpha)
        }

        try {
            // The injected provider and dispatcher must already be set here. A read before
            // injection throws UninitializedPropertyAccessException, which is caught below.
            navigator = navigator(getFtueScreenName(), ftueScreenProvider, testingDispatcher)

            // The callback is registered only after the navigator is assigned, so if that
            // assignment throws, no back callback exists and back presses fall to other handlers.
            // Binding it to viewLifecycleOwner removes it when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // On back press go to the previous screen; if we are already on the first one, warn about closing the app.
                if (!navigator.previous()) {

                    (activity as? AppCompatActivity)?.let {
                        // The popup is shown only when the host activity is an AppCompatActivity;
                        // otherwise the back press is consumed silently.
                        ClosingAppWarningHelper.displayClosingAppWarningPopup(it)
                    }
                }
            }
        } catch (exception: IllegalStateException) {
            // FIXME this catch should be removed when FTUE Revamp is rollout
            PeakLog.warning(message = "Expected exception, when the FTUE revamp is rollout we should remove this warning", throwable = exception)
        } catch (exception: UninitializedPropertyAccessException) {
            // This is a separate catch because UninitializedPropertyAccessException is not an
            // IllegalStateException, so the branch above would not catch it.
            PeakLog.warning(message = "navigator is not Initialised", throwable = exception)
        } catch (exception: Exception) {
             // Because this catches every other Exception, none leaves onViewCreated; the fragment
             // stays visible but without back handling.
             PeakLog.warning(message = "Unknown exception in BaseFtueFragment", throwable = exception)
        }
    }

    /**
     * Each call sends one analytics event, passing nestedScreenIndex through unchanged. Repeated
     * calls with the same index are not deduplicated here.
     */
    protected fun track(nestedScreenIndex: Int) {
        // orderedScreens comes from FtueRevampFlowConfig on each call, not from the navigator, so
        // tracking still works when the navigator failed to initialize.
        val input = SendFtueAnalyticsUseCase.Input(
            nestedScreenIndex = nestedScreenIndex,
            screenName = getFtueScreenName(),
            orderedScreens = FtueRevampFlowConfig.orderedScreens()
        )
        sendFtueAnalyticsUseCase.execute(input)
    }
}
