/*
 * Reports a dropdown pick to the view model as the label at that position in items, for the field
 * number given at construction.
 */
package com.daltatia.citationcreator.ui.create

import android.view.View
import android.widget.AdapterView

class DropdownItemClickListener(
    private val field: Int,
    private val newCitationViewModel: NewCitationViewModel,
    private val items: Array<String>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes items directly, so items must match the dropdown adapter's order.
        newCitationViewModel.onDropdownItemSelected(field, items[position])
    }
}
