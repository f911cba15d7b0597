/*
 * Shows the platform DatePickerDialog preset to the current date. When the user confirms, it turns
 * the chosen year, month and day into a Calendar and passes it to the callback given to
 * newInstance. The callback is held only in a field, and onDateSet does nothing while that field
 * is null.
 */
package com.daltatia.citationcreator.ui.create

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date picker dialog that opens on today's date and hands the picked date to its callback.
 */
class FragmentDatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var onDatePicked: ((Calendar) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        return DatePickerDialog(
            requireContext(),
            this,
            today[Calendar.YEAR],
            today[Calendar.MONTH],
            today[Calendar.DAY_OF_MONTH]
        )
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance()
        // set changes only the date fields, so the hour, minute and second stay those of the
        // moment onDateSet ran.
        picked.set(year, month, dayOfMonth)
        onDatePicked?.invoke(picked)
    }

    companion object {
        @JvmStatic
        fun newInstance(onDatePicked: (Calendar) -> Unit) = FragmentDatePicker().also {
            it.onDatePicked = onDatePicked
        }
    }
}
