/*
 * Room DAO for citation rows: suspend functions do the writes, and the queries return LiveData
 * that emits again when the table changes.
 */
package com.daltatia.citationcreator.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CitationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCitation(citation: Citation): Long

    @Delete(entity = Citation::class)
    suspend fun deleteCitation(citation: Citation)

    @Query("DELETE FROM Citation WHERE citationId in (:ids)")
    suspend fun deleteCitationById(ids: List<Long>)

    @Query("SELECT * FROM Citation WHERE citationId = :key")
    fun getCitationWithId(key: Long): LiveData<Citation>

    /**
     * Dates are read as epoch milliseconds and cut to a day, so citations saved on the same day
     * have no set order.
     */
    @Query("SELECT * FROM Citation ORDER BY date(date/1000, 'unixepoch') DESC")
    fun getCitations(): LiveData<List<Citation>?>
}
