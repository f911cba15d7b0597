/*
 * Builds a NewCitationViewModel for the ViewModel provider, passing the application, the DAO and
 * the style-and-source string.
 */
package com.daltatia.citationcreator.ui.create

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.daltatia.citationcreator.data.CitationDao

class NewCitationViewModelFactory(
        private val application: Application,
        private val database: CitationDao,
        private val sourceType: String,
): ViewModelProvider.Factory {

    @Suppress("unchecked cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that NewCitationViewModel cannot be assigned to is rejected, so the unchecked
        // cast below only returns a matching type.
        if (!modelClass.isAssignableFrom(NewCitationViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return NewCitationViewModel(application, database, sourceType) as T
    }
}
