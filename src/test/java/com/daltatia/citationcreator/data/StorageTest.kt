/*
 * Tests the Room citation DAO and the migration of the old format preference, both against the
 * Robolectric application. tearDown closes and clears the database singleton after every test so
 * that rows inserted here never reach another test.
 */
package com.daltatia.citationcreator.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import com.daltatia.citationcreator.AppDriver
import com.daltatia.citationcreator.util.APP_PREFERENCES
import com.daltatia.citationcreator.util.OLD_PREF
import com.daltatia.citationcreator.util.syncOldPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The Room store and the legacy preference migration. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.closeDatabase()

    /**
     * await attaches an observer that needs no lifecycle and pumps the looper until Room delivers
     * a non-null value. A query whose answer is null would therefore time out after 10 seconds.
     */
    private fun <T> LiveData<T>.await(): T {
        var seen: T? = null
        val observer = androidx.lifecycle.Observer<T> { seen = it }
        observeForever(observer)
        AppDriver.waitUntil("query") { seen != null }
        removeObserver(observer)
        return seen!!
    }

    /**
     * Returns the current time moved by offset days; for example, -2 gives two days ago, so the
     * three citations below have distinct dates.
     */
    private fun day(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }

    @Test
    fun citationsAreStoredReplacedDeletedAndListedNewestFirst() {
        val dao = AppDatabase.getInstance(context).citationDao
        // The rows are inserted as Old, New, Mid, which differs from the expected New, Mid, Old,
        // so the assertion below checks the query's sort rather than the insertion order.
        val ids = runBlocking {
            listOf(dao.insertCitation(Citation(day(-2), "Old", "a")), dao.insertCitation(Citation(day(0), "New", "b")),
                dao.insertCitation(Citation(day(-1), "Mid", "c")))
        }
        assertEquals(listOf("New", "Mid", "Old"), dao.getCitations().await()!!.map { it.title })

        // Inserting with ids[2] as a fifth argument is expected to replace the Mid row, so the
        // list still holds three rows afterwards.
        runBlocking { dao.insertCitation(Citation(day(-1), "Mid2", "c2", ids[2])) }
        val replaced = dao.getCitationWithId(ids[2]).await()
        assertEquals("Mid2" to "c2", replaced.title to replaced.citation)
        assertEquals(3, dao.getCitations().await()!!.size)

        runBlocking { dao.deleteCitationById(listOf(ids[0], ids[2])) }
        assertEquals(listOf("New"), dao.getCitations().await()!!.map { it.title })
        // An empty id list deletes nothing, and the one remaining row survives.
        runBlocking { dao.deleteCitationById(emptyList()) }
        assertEquals(1, dao.getCitations().await()!!.size)
    }

    /**
     * Clears both preference stores, writes old under OLD_PREF, and runs syncOldPrefs. It then
     * checks that the old key is gone whatever its value was, and returns the new format
     * preference.
     */
    private fun migrate(old: String?): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().clear().commit()
        context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE).edit().clear().putString(OLD_PREF, old).commit()
        syncOldPrefs(context)
        assertNull(context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE).getString(OLD_PREF, null))
        return prefs.getString("format", null)
    }

    @Test
    fun onlyTheLegacyMlaAndApaValuesAreMigrated() {
        // "MLA" and "APA" become "mla" and "apa"; any other value, or no value at all, leaves
        // format unset.
        assertEquals("mla", migrate("MLA"))
        assertEquals("apa", migrate("APA"))
        assertNull(migrate("Chicago"))
        assertNull(migrate(null))
    }
}
