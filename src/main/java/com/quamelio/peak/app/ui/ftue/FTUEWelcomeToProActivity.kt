/*
 * Hosts the welcome-to-pro fragment in a container layout and sends a first-time-flow analytics
 * event from onCreate. The fragment is added only when none with its tag exists, so a recreated
 * activity reuses the restored fragment instead of stacking a new one. Callers build the launch
 * intent with getIntent.
 */
package com.quamelio.peak.app.ui.ftue

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProFragment
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

import javax.inject.Inject

class FTUEWelcomeToProActivity : SHRBaseActivity() {

    /**
     * Must be filled by injection before onCreate reaches track(), or the lateinit access throws.
     */
    @Inject lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the tagged fragment, so this lookup finds
        // it and the replace is skipped.
        val welcomeToProFragmentExist =
            supportFragmentManager.findFragmentByTag(WELCOME_TO_PRO_FRAGMENT) != null
        if (welcomeToProFragmentExist.not()) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container_view,
                    WelcomeToProFragment.newInstance(),
                    WELCOME_TO_PRO_FRAGMENT
                )
                .commit()
        }
        // Runs on every onCreate, including recreation after a configuration change, so the event
        // can be sent more than once per visit.
        track()
    }

    private fun track(){
        // Reports the first nested position (index 0) of the WELCOME_TO_PRO screen, along with the
        // flow's ordered screen list.
        val trackWelcomeProScreenInput = SendFtueAnalyticsUseCase.Input(
            nestedScreenIndex = 0,
            screenName = FtueScreenName.WELCOME_TO_PRO,
            orderedScreens = FtueRevampFlowConfig.orderedScreens()
        )
        sendFtueAnalyticsUseCase.execute(trackWelcomeProScreenInput)
    }

    companion object {
        const val WELCOME_TO_PRO_SHOW_REQUEST_CODE = 1130

        private const val WELCOME_TO_PRO_FRAGMENT = "WelcomeToProScreen"

        /**
         * Builds a plain explicit intent with no extras or flags.
         */
        fun getIntent(context: Context): Intent {
            val intent =
                Intent(
                    context,
                    FTUEWelcomeToProActivity::class.java
                )
            return intent
        }
    }
}
