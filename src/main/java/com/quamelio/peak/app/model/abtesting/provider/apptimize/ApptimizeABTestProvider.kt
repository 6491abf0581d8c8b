/*
 * Links the Apptimize SDK to the app's A/B test provider base class. initialize points the SDK's
 * run and enrollment listeners back at this provider, registers the app's tests, then copies the
 * SDK's current enrollments onto the registered tests. Tests are matched by testName. Each match
 * gets its variantName set and is passed to notifyTestChanged. Instant-update or winner info is
 * applied last, so a winning variant replaces the enrolled one for the same test.
 */
package com.quamelio.peak.app.model.abtesting.provider.apptimize

import android.content.Context
import com.apptimize.Apptimize
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService
import javax.inject.Inject
import javax.inject.Singleton
import u6.AdTest
import u6.ConfigTest
import u6.DeviceTest
import u6.GameTest
import u6.PreGameSkillsTest
import u6.ProfileTest
import u6.SubscriptionTest
import u6.GameService
import v6.ABTest
import v6.ApptimizeExperiment
import v6.ExperimentTest
import w6.ABTestProvider
import x6.OnTestEnrollmentChangedListener
import x6.OnTestRunListener
import ri.Experiment
import t6.FeedDispatcher
import ui.AnalyticsService

@Singleton
class ApptimizeABTestProvider @Inject constructor(context: Context,
                                                  analyticsService: AnalyticsService,
                                                  private val gameConfigService: IGameConfigService,
                                                  private val gameFactory: SHRGameFactory,
                                                  private val preGameSkillsConfigRepository: SHRPregameSkillsConfigRepository
                               ) : ABTestProvider<ABTest>(context, analyticsService) {
    override fun providerName(): String = "NONE"

    override fun isSupported(experiment: Experiment): Boolean {
        // Only experiments of the Apptimize experiment type are claimed by this provider.
        return experiment is ApptimizeExperiment
    }

    override fun initialize(context: Context, testingDispatcher: FeedDispatcher) {
        Apptimize.setOnTestRunListener(OnTestRunListener(this@ApptimizeABTestProvider))
        Apptimize.setOnTestEnrollmentChangedListener(OnTestEnrollmentChangedListener(this@ApptimizeABTestProvider))

        // Tests are registered only while testList is null, so a later initialize call does not
        // add them again.
        if (testList == null) {
            addTest(GameTest())
            addTest(ExperimentTest())
            addTest(GameService())
            addTest(DeviceTest())
            addTest(PreGameSkillsTest(gameConfigService, gameFactory, preGameSkillsConfigRepository))
            addTest(ConfigTest())
            addTest(AdTest())
            addTest(SubscriptionTest())
            addTest(ProfileTest())
        }

        // The map keys are ignored and only each value's testName is used. The first registered
        // test with that name takes the enrolled variant, and SDK tests with no registered
        // counterpart are skipped.
        Apptimize.getTestInfo()?.let {
            for (e in it) {
                val info = e.value
                tests()?.firstOrNull { it.testName == info.testName }?.let {
                    it.variantName = info.enrolledVariantName
                    notifyTestChanged(context, it)
                    // Only enrollment results are tracked. The winner pass below notifies
                    // listeners but sends no track call.
                    track(it.testName, it.category)
                }
            }
        }

        // This runs after the enrollment loop, so for a test named in both, the winningVariantName
        // is the value that remains.
        Apptimize.getInstantUpdateOrWinnerInfo()?.forEach { _, info ->
            tests()?.firstOrNull { it.testName == info.winningTestName }?.let {
                it.variantName = info.winningVariantName
                notifyTestChanged(context, it)
            }
        }
    }
}
