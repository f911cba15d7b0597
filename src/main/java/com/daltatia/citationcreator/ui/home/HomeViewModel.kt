/*
 * Backs the home screen's citation list. It reads all citations from the DAO once, derives an
 * empty-state flag and a newest-first list from them, and turns selected IDs into text to copy or
 * share, or into a delete call. The new-citation sheet, share and copy events are one-shot
 * LiveData values, so the view must reset each one through onNewCitationBottomSheetNavigated,
 * onShareNavigated or onCitationsCopied after handling it, or a later observer would act on the
 * old value again.
 */
package com.daltatia.citationcreator.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.daltatia.citationcreator.data.Citation
import com.daltatia.citationcreator.data.CitationDao
import kotlinx.coroutines.launch

class HomeViewModel(application: Application, private val database: CitationDao) :
    AndroidViewModel(application) {
    private val _navigateToNewCitationBottomSheet = MutableLiveData<Boolean>()
    val navigateToNewCitationBottomSheet: LiveData<Boolean>
        get() = _navigateToNewCitationBottomSheet

    private val _navigateToShare = MutableLiveData<String>()
    val navigateToShare: LiveData<String>
        get() = _navigateToShare

    private val citationList = database.getCitations()
    val showEmptyLayout: LiveData<Boolean>
        get() = Transformations.map(citationList) {
            it.isNullOrEmpty()
        }
    /**
     * Sorts a copy by date, largest first; a null list maps to an empty list rather than null.
     */
    val citationListOrderedByDate: LiveData<List<Citation>>
        get() = Transformations.map(citationList) { list ->
            list.orEmpty().sortedByDescending { it.date }
        }

    private val _copyCitations = MutableLiveData<String>()
    val copyCitations: LiveData<String> = _copyCitations

    fun onCopyClicked(citationIds: List<Long>) = copyCitations(citationIds)

    fun onShareClicked(citationIds: List<Long>) = shareCitations(citationIds)

    fun onDeleteClicked(citationIds: List<Long>) = deleteCitations(citationIds)

    fun onNewCitationClicked() {
        _navigateToNewCitationBottomSheet.value = true
    }

    fun onNewCitationBottomSheetNavigated() {
        _navigateToNewCitationBottomSheet.value = false
    }

    fun onShareNavigated() {
        _navigateToShare.value = null
    }

    fun onCitationsCopied() {
        _copyCitations.value = null
    }

    private fun shareCitations(citationIds: List<Long>) {
        // The result keeps citationList order, not the order of citationIds: with citations 1 "A",
        // 2 "B", 3 "C" and IDs [3, 1], the text is "A<br><br>C". If the list has no value yet, an
        // empty string is set instead.
        val shareString = citationList.value?.filter { citationIds.contains(it.citationId) }
            ?.map { it.citation }
            ?.joinToString("<br><br>")
        _navigateToShare.value = shareString ?: ""
    }

    private fun copyCitations(citationIds: List<Long>) {
        val copyString = citationList.value?.filter { citationIds.contains(it.citationId) }
            ?.map { it.citation }
            ?.joinToString("<br><br>")
        _copyCitations.value = copyString ?: ""
    }

    private fun deleteCitations(citationIds: List<Long>) {
        viewModelScope.launch {
            database.deleteCitationById(citationIds)
        }
    }
}
