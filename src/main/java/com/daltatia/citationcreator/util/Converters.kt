/*
 * Room type converters that store a Calendar as epoch milliseconds and rebuild it with the default
 * time zone.
 */
package com.daltatia.citationcreator.util

import androidx.room.TypeConverter
import java.util.Calendar

class Converters {
    @TypeConverter
    fun calendarToDatestamp(calendar: Calendar): Long = calendar.timeInMillis

    @TypeConverter
    fun datestampToCalendar(value: Long): Calendar = Calendar.getInstance().apply { timeInMillis = value }
}
