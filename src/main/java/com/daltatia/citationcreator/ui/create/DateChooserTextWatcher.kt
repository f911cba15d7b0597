/*
 * Empties an EditText whenever its whole text equals one of the date_chooser_options strings, so a
 * picked option label does not stay in the box as the date.
 */
package com.daltatia.citationcreator.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.daltatia.citationcreator.R

class DateChooserTextWatcher(
    private val editText: EditText,
) : TextWatcher {
    /**
     * Loaded once, when the watcher is constructed.
     */
    private val options: Array<String> =
        editText.context.resources.getStringArray(R.array.date_chooser_options)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        for (o in options) {
            if (s.toString() == o) {
                // setText re-enters this watcher with the new text before it returns.
                editText.setText("")
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }

}
