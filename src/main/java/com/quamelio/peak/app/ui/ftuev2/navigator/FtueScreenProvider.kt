/*
 * Gathers the use cases and flow controller that FtueNavigator calls through, together with one
 * object for each known first-run screen. FtueRevampFlowConfig decides which of these screens
 * appear and in what order.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator

import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.IsFtueScreenVisitedUseCase
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.domain.ftuev2.usecase.StoreVisitationForFtueScreenUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenAge
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenBrainteaserContainer
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenBrainteaserIntro
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenNewUpsell
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenReportCongratulations
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenReportResults
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenSetReminders
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenWelcome
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueSkillsQuestions
import javax.inject.Inject

class FtueScreenProvider @Inject constructor (
   val sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase,
   val storeVisitationForFtueScreenUseCase: StoreVisitationForFtueScreenUseCase,
   val isFtueScreenVisitedUseCase: IsFtueScreenVisitedUseCase,
   val ftueController: SHRFTUEController
){
    /**
     * Built on first access, with one instance per screen class. The same instances are reused by
     * every later orderedScreens call.
     */
    private val screens:Array<BaseFtueScreen> by lazy { arrayOf(
        FtueScreenWelcome(),
        FtueSkillsQuestions(),
        FtueScreenBrainteaserIntro(),
        FtueScreenBrainteaserContainer(),
        FtueScreenReportCongratulations(),
        FtueScreenReportResults(),
        FtueScreenAge(),
        FtueScreenNewUpsell(),
        FtueScreenSetReminders()
    ) }

    /**
     * This is recomputed on each access by following FtueRevampFlowConfig's order. Names with no
     * matching screen object are dropped: if the config lists A, B, C and only A and C have
     * screens, the result is [A, C]. A name listed twice yields the same instance twice.
     */
    val orderedScreens:Array<BaseFtueScreen> get() = FtueRevampFlowConfig.orderedScreens().mapNotNull { ftueScreenName: FtueScreenName ->
        screens.firstOrNull {
            it.screenName == ftueScreenName
        }
    }.toTypedArray()




}
