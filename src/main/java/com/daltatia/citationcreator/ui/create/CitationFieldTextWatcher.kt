/*
 * Forwards every edit of one citation text field to the view model, tagged with the field number
 * given at construction.
 */
package com.daltatia.citationcreator.ui.create

import android.text.Editable
import android.text.TextWatcher

class CitationFieldTextWatcher(
    private val newCitationViewModel: NewCitationViewModel,
    private val field: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Sends the whole current text on each change, not only the changed range.
        newCitationViewModel.updateCitationInformation(field, s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }
}
