/*
 * Data binding adapter that shows a bound Calendar in a TextView as yyyy-MM-dd text in the default
 * locale.
 */
package com.daltatia.citationcreator.util

import android.text.format.DateUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.daltatia.citationcreator.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@BindingAdapter("citationDate")
fun TextView.bindCitationDate(calendar: Calendar) {
    val date = calendar.time
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    text = format.format(date)

    // The formatted date is set first, then overwritten with the localized today string when the
    // date falls on the current day.
    if (DateUtils.isToday(date.time)) {
        text = resources.getString(R.string.today)
    }
}
