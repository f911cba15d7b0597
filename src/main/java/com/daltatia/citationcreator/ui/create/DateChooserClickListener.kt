/*
 * Turns a pick in a date-option dropdown into a view-model call for one date field: position 0
 * sets the current time, position 1 clears the date, and any later position opens a date picker.
 */
package com.daltatia.citationcreator.ui.create

import android.view.View
import android.widget.AdapterView
import java.util.Calendar

class DateChooserClickListener(
    private val field: Int,
    private val newCitationViewModel: NewCitationViewModel
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                newCitationViewModel.updateDateInformation(field, Calendar.getInstance())
            }
            1 -> {
                newCitationViewModel.updateDateInformation(field, null)
            }
            else -> {
                newCitationViewModel.showDatePickerDialog(field)
            }
        }
    }
}
