/*
 * These tests take Room DAOs from the app's Toothpick scope and work on the database file
 * peak_database. Brainteaser results are inserted, read back and updated in place. Purchases are
 * found by user and module. A file written by hand as version 1 holds only the brainteaser_results
 * table, and querying purchases through the DAO then works, with the table empty.
 */
package com.quamelio.peak.data.common.local.room

import android.database.sqlite.SQLiteDatabase
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchaseEntity
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesDao
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.BrainteaserResultDao
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model.BrainteaserResultEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
class PeakDatabaseTest {

    /**
     * The DAOs come from the scope keyed by the application; tearDown resets Toothpick after each
     * test.
     */
    private val scope = Toothpick.openScope(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun brainteaserResultIsStoredUpdatedAndReadBack() = runBlocking(Dispatchers.IO) {
        val dao = scope.getInstance(BrainteaserResultDao::class.java)
        dao.insert(BrainteaserResultEntity(groupId = "g1", level = "level_2", userAnswer = "A", dayId = 7))
        // The row is read back to get the id the database assigned, so the update targets that
        // row.
        val stored = dao.findResultWithQuestion("g1", "level_2")!!
        dao.update(stored.copy(userAnswer = "B"))

        // Exactly one row remains: the update replaced the stored row instead of adding one.
        assertEquals(listOf(stored.copy(userAnswer = "B")), dao.selectAll())
    }

    @Test
    fun purchasesAreFoundByUserAndModule() = runBlocking {
        val dao = scope.getInstance(PurchasesDao::class.java)
        // Two purchases for u1 in different modules, plus one for u2 in the same pro module.
        dao.insert(listOf(PurchaseEntity(0, "pro", "u1", isPro = true), PurchaseEntity(0, "pro", "u2"), PurchaseEntity(0, "games", "u1")))

        // Only u1's pro purchase matches both user and module, and it keeps isPro true.
        val found = dao.get("u1", "pro")
        assertEquals(listOf("u1" to true), found.map { it.bbUid to it.isPro })
        // The user query ignores the module, so both of u1's purchases come back.
        assertEquals(2, dao.getUserPurchases("u1").size)
    }

    @Test
    fun versionOneDatabaseIsMigratedToTheCurrentSchema() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // openOrCreateDatabase needs the database folder to exist.
        app.getDatabasePath("peak_database").parentFile!!.mkdirs()
        // Setting version writes SQLite's user_version, which Room reads as the file's schema
        // version.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("peak_database"), null).apply {
            execSQL("CREATE TABLE `brainteaser_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `brainteaser_group_id` TEXT NOT NULL, `brainteaser_level` TEXT NOT NULL, `brainteaser_user_answer` TEXT NOT NULL, `brainteaser_day_id` INTEGER NOT NULL)")
            version = 1
            // The file is closed before Room opens it.
            close()
        }

        // This first DAO query opens the version 1 file; an empty list, not an error, shows the
        // purchases table exists afterwards.
        assertTrue(scope.getInstance(PurchasesDao::class.java).getAllPurchases().isEmpty())
    }
}
