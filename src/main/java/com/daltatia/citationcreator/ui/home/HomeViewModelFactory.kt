/*
 * Builds HomeViewModel with the Application and CitationDao its constructor takes, which the stock
 * ViewModel factories cannot supply. A request for HomeViewModel or one of its supertypes gets a
 * new instance, and any other class throws IllegalArgumentException.
 */
package com.daltatia.citationcreator.ui.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.daltatia.citationcreator.data.CitationDao

class HomeViewModelFactory(
    private val application: Application,
    private val dataSource: CitationDao
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun<T: ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("unchecked_cast")
            return HomeViewModel(application, dataSource) as T
        }
        throw java.lang.IllegalArgumentException("Unknown ViewModel class")
    }
}
