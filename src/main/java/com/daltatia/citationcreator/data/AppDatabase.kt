/*
 * Provides one process-wide Room database holding Citation rows. It is created on the first
 * request and reused afterwards, and callers reach the DAO through the returned instance.
 */
package com.daltatia.citationcreator.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.daltatia.citationcreator.util.Converters

/**
 * The Room database. This database has a single entity, [Citation].
 */
@Database(entities = [Citation::class], version = 2, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase() : RoomDatabase() {
    abstract val citationDao: CitationDao

    companion object {
        /*
         * Singleton pattern
         */
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // Every call takes the companion lock, so two threads cannot both build a database,
            // and the volatile field makes the stored instance visible across threads.
            synchronized(this) {
                INSTANCE ?: run {
                    // With no migrations supplied, a schema version change drops and recreates the
                    // tables, which discards saved citations.
                    INSTANCE = Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        "citation_database"
                    )
                        .fallbackToDestructiveMigration()
                        .build()

                }

                return INSTANCE!!
            }
        }
    }
}
