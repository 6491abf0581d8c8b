/*
 * This test checks that a game rating is kept on the server as well as locally. After clearRatings
 * drops the local copy, getRating returns null, and loadRatings brings the LIKE back from the
 * backend. The repository comes from a Toothpick scope built from GameDataDependencyModule plus a
 * module that binds the session.
 */
package com.quamelio.peak.data.games

import android.app.Application
import com.quamelio.peak.data.di.GameDataDependencyModule
import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.peak.domain.games.repository.GamesRatingRepository
import com.quamelio.peak.domain.session.Session
import com.quamelio.peak.domain.session.SessionProvider
import example.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamesRatingRepositoryTest {

    /**
     * Each test instance starts the backend on construction; stopBackend shuts it down and resets
     * Toothpick, so no scope outlives its test.
     */
    private val backend = BackendStandIn().apply { start() }

    @After
    fun stopBackend() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun aRatingIsStoredOnTheServerAndComesBackAfterTheLocalCopyIsCleared() = runBlocking {
        val scope = Toothpick.openScope(this@GamesRatingRepositoryTest)
        // The second module binds the SessionProvider that supplies the session token for the
        // repository's requests.
        scope.installModules(GameDataDependencyModule(RuntimeEnvironment.getApplication()), object : Module() {
            init {
                bind(SessionProvider::class.java).toInstance(object : SessionProvider {
                    override val session = Session("token-bbuid1.0")
                    override val isInvalid = false
                    override val isUserPro = false
                })
            }
        })
        val repository = scope.getInstance(GamesRatingRepository::class.java)

        repository.rateGame(Rating("bbuid1", "wof", Rating.LIKE))
        repository.clearRatings()
        // With the local copy gone, the rating checked below can only come from loadRatings.
        assertNull(repository.getRating("wof"))

        repository.loadRatings()
        assertEquals(Rating.LIKE, repository.getRating("wof")?.rating)
    }
}
