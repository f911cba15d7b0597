/*
 * Holds the state of the new-citation form and turns it into citation text as the user edits. The
 * constructor reads the layout rows for the style and source, starts an empty field map and may
 * seed one contributor. Each edit method writes into the shared field map and then calls
 * citationDataChanged, which rebuilds generatedCitation through the style's generator. One-shot
 * events, such as dialogs, toasts and navigation, are raised by setting a LiveData that the view
 * observes. The view must call the matching on…Shown or onHomeNavigated method to reset each event
 * after it is handled.
 */
package com.daltatia.citationcreator.ui.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.Citation
import com.daltatia.citationcreator.data.CitationDao
import com.daltatia.citationcreator.data.Contributor
import com.daltatia.citationcreator.generator.Generator
import com.daltatia.citationcreator.generator.getOrInitContributorList
import com.daltatia.citationcreator.generator.resolveGenerator
import com.daltatia.citationcreator.ui.layout.Row
import com.daltatia.citationcreator.ui.layout.getLayoutData
import com.daltatia.citationcreator.util.notifyObserver
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * styleAndSource must hold a '|': the part before it selects the generator, and the part after it
 * names the source; for "s|t" these are "s" and "t".
 */
class NewCitationViewModel(
        application: Application,
        private val database: CitationDao,
        private val styleAndSource: String
): AndroidViewModel(application) {

    /**
     * Maps field ids to values: a String for text and dropdowns, a Calendar for dates and times,
     * and the contributor list reached through getOrInitContributorList.
     */
    private val _citationFields = MutableLiveData<MutableMap<Int, Any>>()
    val citationFields: LiveData<MutableMap<Int, Any>>
        get() = _citationFields

    private val _navigateToHome = MutableLiveData<Boolean>()
    val navigateToHome: LiveData<Boolean>
        get() = _navigateToHome

    private val _layoutData = MutableLiveData<List<Row>>()
    val layoutData: LiveData<List<Row>>
        get() = _layoutData

    private val _generatedCitation = MutableLiveData("")
    val generatedCitation: LiveData<String>
        get() = _generatedCitation

    private val _showNewContributorDialog = MutableLiveData<List<Int>?>()
    val showNewContributorDialog: LiveData<List<Int>?>
        get() = _showNewContributorDialog

    private val _removeContributorEnabled = MutableLiveData(false)
    val removeContributorEnabled: LiveData<Boolean>
        get() = _removeContributorEnabled

    /**
     * -1 means no date picker is pending; any other value is the field the picker should fill.
     */
    private val _showDatePickerDialog = MutableLiveData(-1)
    val showDatePickerDialog: LiveData<Int>
        get() = _showDatePickerDialog

    /**
     * Uses the same -1 sentinel as the date picker.
     */
    private val _showTimePickerDialog = MutableLiveData(-1)
    val showTimePickerDialog: LiveData<Int>
        get() = _showTimePickerDialog

    private val _showNotSavedDialog = MutableLiveData<Boolean>()
    val showNotSavedDialog: LiveData<Boolean>
        get() = _showNotSavedDialog

    private val _showNoTextEnteredToast = MutableLiveData<Boolean>()
    val showNoTextEnteredToast: LiveData<Boolean>
        get() = _showNoTextEnteredToast

    private val generator: Generator = resolveGenerator(styleAndSource.split("|")[0])

    fun onAddContributorClicked() {
        // first throws if no layout row has contributorTypes, so this assumes the layout has a
        // contributor row.
        val contributorRow = layoutData.value?.first { it.contributorTypes != null }
        val validTypes = contributorRow?.contributorTypes

        if (validTypes != null) {
            // With only one allowed type there is nothing to choose, so the contributor is added
            // directly without the dialog.
            if (validTypes.size == 1) {
                addContributor(Contributor(contributorType = validTypes.first()))
            }
            else {
                _showNewContributorDialog.value = getNewContributorDialogList()
            }
        }
    }

    fun onNewContributorDialogShown() {
        _showNewContributorDialog.value = null
    }

    fun addContributor(contributor: Contributor) {
        // The map is changed in place, and LiveData does not signal a mutation inside its value,
        // so the notifyObserver call below is needed.
        citationFields.value?.getOrInitContributorList()?.add(contributor)

        _citationFields.notifyObserver()

        citationDataChanged()
        updateRemoveContributorButton()
    }

    fun removeLastContributor() {
        // This assumes the list is not empty; updateRemoveContributorButton keeps the remove
        // button disabled until there are at least two.
        citationFields.value?.getOrInitContributorList()?.removeLast()

        _citationFields.notifyObserver()

        citationDataChanged()
        updateRemoveContributorButton()
    }

    fun updateContributor(position: Int, firstName: Boolean, name: String) {
        val contributor = citationFields.value?.getOrInitContributorList()?.get(position)

        // Regenerating only on a real change avoids rebuilding the citation on echoed text
        // callbacks that carry the same name.
        val changed: Boolean
        if (firstName) {
            changed = contributor?.first != name
            contributor?.first = name
        }
        else {
            changed = contributor?.last != name
            contributor?.last = name
        }

        if (changed) citationDataChanged()
    }

    fun updateCitationInformation(field: Int, information: String) {
        // The cast assumes this field holds a String or nothing. The citation is rebuilt even when
        // the text was unchanged.
        if (_citationFields.value?.get(field) as String? != information) _citationFields.value?.let { it[field] = information } // Avoid updating LiveData unnecessarily

        citationDataChanged()
    }

    fun updateDateInformation(field: Int, calendar: Calendar?) {
        // A null calendar clears the date, so the generator sees the field as absent rather than
        // empty.
        if (calendar == null) _citationFields.value?.remove(field)
        else _citationFields.value?.let { it[field] = calendar }

        _citationFields.notifyObserver()

        citationDataChanged()
    }

    fun onDropdownItemSelected(field: Int, selection: String) {
        // No notifyObserver here, so field observers are not re-triggered by a dropdown choice.
        citationFields.value?.set(field, selection)

        citationDataChanged()
    }

    fun showDatePickerDialog(field: Int) {
        _showDatePickerDialog.value = field
    }

    fun onDatePickerDialogShown() {
        _showDatePickerDialog.value = -1
    }

    fun onDoneClicked() {
        // The !! relies on _generatedCitation starting as "" and always being set from
        // generateCitation.
        val citationLength: Int = _generatedCitation.value!!.length

        // TODO Check citation validity
        if (citationLength > 0) {
            saveCitation() // Save Citation
            // The save coroutine is launched before navigating home, and the insert runs to the end
            // even when leaving the screen clears viewModelScope.
            _navigateToHome.value = true
        }
        else {
            _showNoTextEnteredToast.value = true
        }
    }

    fun onRefreshClick() {
        val fields = mutableMapOf<Int, Any>()

        // The reset seeds one contributor of the first type the layout allows, as the form opens.
        layoutData.value?.firstOrNull { it.contributorTypes != null }?.contributorTypes?.first()
            ?.let { fields.getOrInitContributorList().add(Contributor(contributorType = it)) }

        // A fresh map replaces the old one, so this assignment notifies observers by itself.
        _citationFields.value = fields

        citationDataChanged()
        updateRemoveContributorButton()
    }

    fun onHomeNavigated() {
        _navigateToHome.value = false
    }

    fun onNotSavedDialogShown() {
        _showNotSavedDialog.value = false
    }

    fun onNoTextEnteredToastShown() {
        _showNoTextEnteredToast.value = false
    }

    fun onBackClicked() {
        // An empty generated citation means nothing is lost, so the app goes home without asking.
        val citationLength: Int = _generatedCitation.value!!.length

        // NOTE: Should this also display if just certain (required) fields were entered?
        if (citationLength > 0) {
            _showNotSavedDialog.value = true
        }
        else {
            _navigateToHome.value = true
        }
    }

    fun onExitDialogPositiveClicked() {
        _navigateToHome.value = true
    }

    fun timeElementOnClick(field: Int) {
        _showTimePickerDialog.value = field
    }

    fun onTimePickerDialogShown() {
        _showTimePickerDialog.value = -1
    }

    fun onTimePicked(field: Int, hour: Int, minute: Int) {
        // The date parts stay today's and the seconds are left as they are; only the hour and
        // minute come from the picker.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute

        _citationFields.value?.set(field, calendar)

        _citationFields.notifyObserver()

        citationDataChanged()
    }

    fun onContributorDialogItemClicked(position: Int) {
        // position indexes contributorTypes directly, which works because
        // getNewContributorDialogList keeps the same order; for example, item 2 gives
        // contributorTypes[2].
        val contributorRow = layoutData.value?.first { it.contributorTypes != null }

        val type =
                if (contributorRow != null) contributorRow.contributorTypes?.get(position)
                else null

        if (type != null) addContributor(Contributor(contributorType = type))
    }

    /**
     * Returns string resource ids, one per allowed type, in layout order. A type code without a
     * mapping throws.
     */
    private fun getNewContributorDialogList(): List<Int> {
        val contributorRow = layoutData.value?.first { it.contributorTypes != null }
        val validTypes = contributorRow?.contributorTypes
        val contributorStringList = mutableListOf<Int>()

        if (validTypes != null) {
            // Contributor type codes mapped to their display names
            for (type in validTypes) {
                when (type) {
                    Contributor.AUTHOR -> contributorStringList.add(R.string.contributor_author)
                    Contributor.EDITOR -> contributorStringList.add(R.string.contributor_editor)
                    Contributor.TRANSLATOR -> contributorStringList.add(R.string.contributor_translator)
                    Contributor.ORGANIZATION -> contributorStringList.add(R.string.contributor_organization)
                    Contributor.DIRECTOR -> contributorStringList.add(R.string.contributor_director)
                    Contributor.ARTIST -> contributorStringList.add(R.string.contributor_artist)
                    Contributor.PERFORMER -> contributorStringList.add(R.string.contributor_performer)
                    Contributor.COMPLETE_WORK_AUTHOR -> contributorStringList.add(R.string.contributor_complete_work_author)
                    Contributor.SECTION_AUTHOR -> contributorStringList.add(R.string.contributor_section_author)
                    Contributor.REVIEW_AUTHOR -> contributorStringList.add(R.string.contributor_review_author)
                    Contributor.WORK_AUTHOR -> contributorStringList.add(R.string.contributor_work_author)
                    Contributor.WORK_EDITOR -> contributorStringList.add(R.string.contributor_work_editor)
                    else -> throw IllegalStateException("Cannot find contributor type for '$type'")
                }
            }
        }

        return contributorStringList
    }

    private fun initializeContributorElement() {
        val contributorRow = layoutData.value?.first { it.contributorTypes != null }
        val validTypes = contributorRow?.contributorTypes

        // first throws on an empty type list; a null list skips seeding.
        val firstType = validTypes?.first()

        if (firstType != null) citationFields.value?.getOrInitContributorList()?.add(Contributor(contributorType = firstType))
    }

    private fun citationDataChanged() {
        // The result may be empty; onDoneClicked and onBackClicked treat an empty result as no
        // citation entered.
        val generatedCitationValue: String = generateCitation()
        _generatedCitation.value = generatedCitationValue
    }

    // TODO change from 'Calendar.getInstance' to actual date
    private fun saveCitation() {
        val title = getCitationTitle()
        // The saved date is the moment of saving, and the text is the current generated citation.
        val citation: Citation = Citation(
                date = Calendar.getInstance(),
                title = title,
                citation = _generatedCitation.value!!
        )

        viewModelScope.launch {
            withContext(NonCancellable) { database.insertCitation(citation) }
        }
    }

    private fun updateRemoveContributorButton() {
        citationFields.value?.let {
            // The button is enabled only when more than one contributor exists: 2 gives true, and
            // 1 gives false.
            _removeContributorEnabled.value = it.getOrInitContributorList().size > 1
        }
    }

    private fun generateCitation(): String {
        // The !! is valid because init assigns the map before any edit can call this.
        val citationData: MutableMap<Int, Any> = _citationFields.value!!

        return generator.generate(citationData, styleAndSource.split("|")[1])
    }

    private fun resolveLayout(styleAndSource: String): List<Row> {
        return getLayoutData(styleAndSource)
    }

    // TODO This should reside elsewhere; put that in generator
    private fun getCitationTitle(): String {
        // The fallback title is the source part capitalized; for "s|book" it is "Book".
        val source = styleAndSource.split("|")[1]
        var title =  source.capitalize(Locale.getDefault())

        // TODO Improve; currently works under the naive assumption that the layout contains only the required information
        val workTitle = citationFields.value?.get(7) as String?
        val websiteTitle = citationFields.value?.get(1) as String?

        if (!workTitle.isNullOrBlank()){
            title = workTitle
        }
        else if (!websiteTitle.isNullOrBlank()) {
            title = websiteTitle
        }

        return title
    }

    init {
        // Layout must be set before the map and seeding, since initializeContributorElement reads
        // layoutData.
        _layoutData.value = resolveLayout(styleAndSource)
        _citationFields.value = mutableMapOf()

        // Field 0 marks the contributor row
        if (_layoutData.value?.firstOrNull { it.firstField == 0 } != null) {
            initializeContributorElement()
        }
    }
}
