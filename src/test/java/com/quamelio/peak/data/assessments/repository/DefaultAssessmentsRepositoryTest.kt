/*
 * These tests run DefaultAssessmentsRepository against a BackendStandIn started per test instance.
 * Before each load, finishTest POSTs finished tests to the backend under the session's token. A
 * load lists every assessment type not marked coming soon and files reports by type. A report with
 * an empty source is skipped while the others still load. A WEB-sourced report is offered as
 * pending only after the user's FTUE is completed, until it is dismissed.
 */
package com.quamelio.peak.data.assessments.repository

import android.app.Application
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.assessments.repository.datasource.local.DefaultAssessmentsLocalDataSource
import com.quamelio.peak.data.assessments.repository.datasource.remote.DefaultAssessmentsRemoteDataSource
import com.quamelio.peak.data.di.AssessmentsApiProvider
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.session.Session
import com.quamelio.peak.domain.session.SessionProvider
import com.quamelio.peak.domain.user.model.User
import example.backend.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultAssessmentsRepositoryTest {

    private val backend = BackendStandIn()
    private val url = backend.start()
    /**
     * The repository is assembled by hand, and its session token is the one finishTest sends, so
     * the reports seeded for it are the ones loaded.
     */
    private val repository = DefaultAssessmentsRepository(
        DefaultAssessmentsRemoteDataSource(AssessmentsApiProvider().get(), object : SessionProvider {
            override val session = Session("token-user1.1")
            override val isInvalid = false
            override val isUserPro = false
        }),
        DefaultAssessmentsLocalDataSource(),
        CoroutineDispatcherProvider(),
        RuntimeEnvironment.getApplication()
    )

    /**
     * Each test instance starts its own backend, so each one is shut down after its test.
     */
    @After
    fun stop() = backend.shutdown()

    /**
     * Records a finished test on the backend: the type goes in the path, score and source in the
     * query.
     */
    private fun finishTest(type: String, score: Int, source: String) {
        val connection = URL("${url}api/assessments/$type?sessionToken=token-user1.1&score=$score&source=$source").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Reading responseCode sends the POST; checking for 200 makes a failed seed fail here
        // rather than later in the load.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun loadsTheAssessmentsWithTheReportsOfFinishedTests() = runBlocking {
        finishTest("iqtest", 120, "APP")

        // The load has to succeed before the getters below are read.
        assertTrue(repository.loadAssessments("en", 30) is Result.Success)

        assertTrue(repository.isLoadCompleted())
        // All types not marked coming soon, in enum order, whether or not they have reports.
        assertEquals(AssessmentType.entries.filter { !it.isComingSoon }, repository.getAllAssessments().map { it.type })
        // The seeded score 120 comes back as the report value 120.0.
        assertEquals(120.0, repository.getReports(AssessmentType.IQTEST).single().value, 0.0)
        assertTrue(repository.getReports(AssessmentType.BURNOUT).isEmpty())
    }

    @Test
    fun aReportWithoutSourceIsSkippedAndTheOthersLoad() = runBlocking {
        finishTest("iqtest", 120, "APP")
        // The empty source is what gets this burnout report skipped, while the iqtest report still
        // loads.
        finishTest("burnout", 40, "")

        assertTrue(repository.loadAssessments("en", 30) is Result.Success)

        assertEquals(120.0, repository.getReports(AssessmentType.IQTEST).single().value, 0.0)
        assertTrue(repository.getReports(AssessmentType.BURNOUT).isEmpty())
    }

    @Test
    fun aWebReportIsPendingAfterTheFtueUntilDismissed() = runBlocking {
        finishTest("burnout", 40, "WEB")
        finishTest("iqtest", 110, "APP")
        // Here the second argument is null and the result goes unchecked; only the pending report
        // that the load leaves is tested.
        repository.loadAssessments("en", null)
        val user = User(null, null).apply { setFTUECompleted(false) }

        // A WEB report exists, but none is pending while the FTUE is not completed.
        assertNull(repository.getPendingWebReport(user))
        user.setFTUECompleted(true)
        val pending = repository.getPendingWebReport(user)!!
        // The pending report is the WEB burnout one, not the APP iqtest one.
        assertEquals(AssessmentType.BURNOUT to AssessmentReportItem.Source.WEB, pending.type to pending.source)

        // Dismissing clears the pending report even for the same user.
        repository.dismissPendingWebReport()
        assertNull(repository.getPendingWebReport(user))
    }
}
