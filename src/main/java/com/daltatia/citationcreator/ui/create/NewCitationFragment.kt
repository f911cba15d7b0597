package com.daltatia.citationcreator.ui.create

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.android.material.transition.MaterialElevationScale
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.AppDatabase
import com.daltatia.citationcreator.generator.getOrInitContributorList
import com.daltatia.citationcreator.ui.layout.EndIconClickListener
import com.daltatia.citationcreator.ui.layout.LayoutType
import com.daltatia.citationcreator.util.addTextWatcherAndTag
import com.daltatia.citationcreator.util.toReadableDate
import com.daltatia.citationcreator.util.toReadableTime
import java.util.Calendar

/**
 * The fragment that handles citation creation. Contains the primary logic to dynamically display
 * all the layout fields depending on which source was chosen, gives suggestions in fields where
 * applicable, and displays the generated preview. Also handles the user interaction and necessary
 * dialogs involved when wanting to save the finished citation to the database
 */
class NewCitationFragment : Fragment(),
    ContributorAdapter.ContributorAdapterListener,
    EndIconClickListener {

    /**
     * This view model houses the state of the citation being created
     */
    private lateinit var newCitationViewModel: NewCitationViewModel

    /**
     * This property is the text view used to display the generated preview onto the screen
     */
    private lateinit var citationPreview: TextView

    /**
     * This is the recycler view that lists the contributors
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * This is the adapter used by the recycler view
     */
    var contributorAdapter: ContributorAdapter? = null

    /**
     * Keeps track of all the plain text input layouts
     */
    val textInputLayouts: MutableList<TextInputLayout> = mutableListOf()

    /**
     * Keeps track of all the text input layouts that make up a date chooser
     */
    val dateChoosers: MutableList<TextInputLayout> = mutableListOf()

    /**
     * Keeps track of all the text input layouts that make up a time chooser
     */
    val timeChoosers: MutableList<TextInputLayout> = mutableListOf()

    /**
     * Keeps track of the adapter used to help auto-populate date information
     */
    var dateChooserAdapter: ArrayAdapter<String>? = null

    /**
     * This button adds the ability for the user to add more contributors of any type
     */
    private lateinit var addContributorButton: Button

    /**
     * This button can be enabled and disabled depending on how many contributors the user has
     * on their form. Removes the last contributor field.
     */
    private lateinit var removeContributorButton: Button

    /**
     * Inflates our citation creator screen and sets up the view model
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model is built here rather than in onCreate because it needs the database DAO
        // and the navigation argument. onCreate's back callback only uses it after the view
        // exists.
        val application = requireNotNull(this.activity).application
        val dataSource = AppDatabase.getInstance(application).citationDao
        val args = NewCitationFragmentArgs.fromBundle(requireArguments())
        // The chosen format and source come in through the navigation arguments and decide which
        // rows layoutData produces.
        val viewModelFactory = NewCitationViewModelFactory(application, dataSource, args.formatAndSource)
        newCitationViewModel = ViewModelProvider(this, viewModelFactory).get(NewCitationViewModel::class.java)
        return inflater.inflate(R.layout.fragment_new_citation, container, false)
    }

    /**
     * Enables the options menu, handles the back button and sets the transitions
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //enables the options menu including the done button
        setHasOptionsMenu(true)
        //this allows our viewModel to handle back navigation rather than let the system handle it
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                newCitationViewModel.onBackClicked()
            }
        })
        //passes an exit transition this fragment uses
        exitTransition = MaterialElevationScale(false).apply {
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
        }
        enterTransition = MaterialElevationScale(true).apply {
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        citationPreview = view.findViewById(R.id.citationPreview)
        val adContainer: ViewGroup = view.findViewById(R.id.adViewContainer)

        loadAd(adContainer)

        //builds the rows of the form once the layout data is available
        newCitationViewModel.layoutData.observe(viewLifecycleOwner, { newLayout ->
            if (newLayout != null) {
                val mainLayout = view.findViewById<ViewGroup>(R.id.main_layout)
                //if already populated just quits here
                if (mainLayout.childCount > 0) {
                    return@observe
                }
                for ((index, row) in newLayout.withIndex()) {
                    when (row.layoutType) {
                        //if the newLayout type is a dropDown menu we need to separately create the adapter
                        //and specify the resource for the adapter
                        LayoutType.FullDropdown -> {
                            val v = row.inflate(mainLayout, index, this)
                            v.addTextWatcherAndTag(
                                listOfNotNull(row.firstField, row.secondField),
                                newCitationViewModel
                            )
                            //lets us dynamically update the citation as user enters various inputs

                            val dropDownItems = resources.getStringArray(row.dropdownItems!!)
                            val textInputLayout = v.findViewById<TextInputLayout>(R.id.textInputLayout)
                            // The cast is to a non-null type. If the inflated row has no
                            // textInputLayout, or its edit text is not an AutoCompleteTextView,
                            // this line throws.
                            val inputView = textInputLayout?.editText as AutoCompleteTextView
                            val adapter = ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_list_item_1,
                                dropDownItems
                            )
                            //these next lines just prevent the user from manually editing the dropdown content and
                            //instead have to choose one of the options in the dropdown
                            inputView.inputType = InputType.TYPE_NULL
                            // A threshold of 100 characters is never reached while typing, so the
                            // suggestion list opens only from a click, never from text being
                            // filtered.
                            inputView.threshold = 100
                            inputView.setAdapter(adapter)
                            inputView.setOnItemClickListener(
                                DropdownItemClickListener(
                                    row.firstField,
                                    newCitationViewModel,
                                    dropDownItems
                                )
                            )
                            textInputLayouts.add(textInputLayout)
                        }

                        //this case sets up adding info about someone as a contributor
                        LayoutType.Contributor -> {
                            //sets up the recyclerView which is the big space that holds all the contributors the user adds
                            contributorAdapter = ContributorAdapter(this, index)
                            row.inflate(mainLayout, index, this)
                            // The recycler view and buttons are looked up from the fragment root
                            // after the row is inflated into mainLayout, so the inflated row must
                            // contain these ids.
                            recyclerView = view.findViewById(R.id.contributorRecyclerList)
                            recyclerView.adapter = contributorAdapter

                            addContributorButton = view.findViewById(R.id.addContributor)//the add contributor button

                            removeContributorButton = view.findViewById(R.id.removeContributor)//removes last contributor

                            //binds our actions with viewModel functions
                            addContributorButton.setOnClickListener {
                                newCitationViewModel.onAddContributorClicked()
                            }
                            removeContributorButton.setOnClickListener {
                                newCitationViewModel.removeLastContributor()
                            }
                        }

                        LayoutType.FullTimePicker -> {
                            val v = row.inflate(mainLayout, index, this)
                            val input: TextInputLayout = v.findViewById(R.id.textInputLayout)
                            val autoCompleteTextView = input.editText as AutoCompleteTextView
                            timeChoosers.add(input)
                            // With no keyboard input, a click is the only way to set this field.
                            // The click asks the view model to show the time picker for this
                            // field.
                            autoCompleteTextView.inputType = InputType.TYPE_NULL

                            //triggers a dialog to choose a time
                            autoCompleteTextView.setOnClickListener {
                                newCitationViewModel.timeElementOnClick(row.firstField)
                            }

                            // The tag is the field key used by the citationFields observer to find
                            // this picker's Calendar value.
                            input.tag = row.firstField
                        }

                        //in the case of a date picker, there is an initial dropdown of date options
                        LayoutType.FullDatePicker -> {
                            val v = row.inflate(mainLayout, index, this)
                            val input: TextInputLayout = v.findViewById(R.id.textInputLayout)
                            val autoCompleteTextView = input.editText as AutoCompleteTextView
                            autoCompleteTextView.addTextChangedListener(
                                DateChooserTextWatcher(autoCompleteTextView)
                            )
                            dateChoosers.add(input)
                            // Every date row replaces this shared adapter. All of them use the
                            // same option array, so only the most recent instance is kept.
                            dateChooserAdapter = ArrayAdapter(
                                requireContext(),
                                R.layout.simple_dropdown_item,
                                resources.getStringArray(R.array.date_chooser_options)
                            )
                            // TYPE_NULL hides the keyboard, so a date can only be chosen from the
                            // options or through the picker that the click listener opens.
                            autoCompleteTextView.inputType = InputType.TYPE_NULL
                            autoCompleteTextView.setAdapter(dateChooserAdapter)
                            autoCompleteTextView.threshold = 100
                            autoCompleteTextView.onItemClickListener =
                                DateChooserClickListener(row.firstField, newCitationViewModel)
                            //give the input a tag for identification purposes
                            input.tag = row.firstField
                        }

                        //just the default case which should cover the majority of these within a citation
                        else -> {
                            val v = row.inflate(mainLayout, index, this)
                            v.addTextWatcherAndTag(
                                listOfNotNull(row.firstField, row.secondField),
                                newCitationViewModel
                            )
                            val firstTextInput = v.findViewById<TextInputLayout>(R.id.textInputLayout)
                            // Not every default row has a text input layout. Only the ones it
                            // finds are tracked for refreshing.
                            if (firstTextInput != null) {
                                textInputLayouts.add(firstTextInput)
                            }

                            //most will just use the main text input layout, but some have a second one
                            val secondTextInput = v.findViewById<TextInputLayout>(R.id.textInputLayout2)
                            if (secondTextInput != null) {
                                textInputLayouts.add(secondTextInput)
                            }
                        }
                    }
                }
            }
        })

        //checks if the user needs to be shown the toast regarding not entering any text
        newCitationViewModel.showNoTextEnteredToast.observe(viewLifecycleOwner, {
            if (it) {
                Toast.makeText(
                    requireContext(), R.string.no_text_entered, Toast.LENGTH_LONG
                ).show()
                // Acknowledging the toast resets the trigger, so the message is shown once per
                // event.
                newCitationViewModel.onNoTextEnteredToastShown()
            }
        })

        //this is the generated citation fragment in text that appears below
        newCitationViewModel.generatedCitation.observe(viewLifecycleOwner, { citation ->
            if (citation != null) {
                //displays the formatted citation text
                if (citation.isNotEmpty()) {
                    // The preview arrives as HTML, so formatting tags such as italics are
                    // rendered. An empty string shows the placeholder text instead.
                    citationPreview.text = Html.fromHtml(citation)
                } else {
                    citationPreview.setText(R.string.citation_empty)
                }
            }
        })

        //checks if the user needs to be shown a dialog asking about saving, and then shows it
        newCitationViewModel.showNotSavedDialog.observe(viewLifecycleOwner, { result ->
            //if the "exited without saving" dialog needs to be shown
            if (result) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.not_saved_title))
                    .setMessage(getString(R.string.not_saved_msg))
                    //when they choose yes to exit without saving, the view model handles it
                    .setPositiveButton(getString(R.string.not_saved_positive_button)) { _, _ ->
                        newCitationViewModel.onExitDialogPositiveClicked()
                    }

                    //the negative button, when chosen, allows them to continue editing
                    .setNegativeButton(getString(R.string.not_saved_negative_button)) { _, _ -> }
                    .show()

                //lets the view model know the dialog has been shown
                newCitationViewModel.onNotSavedDialogShown()
            }
        })

        //sometimes we just need to navigate to the home screen
        newCitationViewModel.navigateToHome.observe(viewLifecycleOwner, { navigateToHome ->
            if (navigateToHome) {
                //navigate then prepare the viewModel to be ready in case we return
                findNavController().navigate(
                    NewCitationFragmentDirections.actionNewCitationFragmentToHomeFragment()
                )
                // The navigation event is consumed after it is handled. Otherwise, coming back to
                // this screen would replay it and leave again straight away.
                newCitationViewModel.onHomeNavigated()
            }
        })

        //refreshes every input whenever the citation fields change
        newCitationViewModel.citationFields.observe(viewLifecycleOwner, { fields ->
            contributorAdapter?.contributors = fields.getOrInitContributorList()
            // Each layout's tag has to be the Int field key set by addTextWatcherAndTag or by the
            // picker branches. A missing or non-Int tag makes the cast throw. A field with no
            // value sets empty text.
            textInputLayouts.forEach { textInputLayout ->
                textInputLayout.editText?.setText(fields[textInputLayout.tag as Int] as String?)
            }
            dateChoosers.forEach { dateChooser ->
                val date = fields[dateChooser.tag as Int] as Calendar?
                dateChooser.editText?.setText(date?.toReadableDate())
            }
            timeChoosers.forEach { timeChooser ->
                val time = fields[timeChooser.tag as Int] as Calendar?
                timeChooser.editText?.setText(time?.toReadableTime())
            }
        })

        //triggers a dialog to pop up allowing the user to select a date through a picker
        newCitationViewModel.showDatePickerDialog.observe(viewLifecycleOwner, { fieldId ->
            if (fieldId != -1) {
                val fragmentDatePicker = FragmentDatePicker.newInstance { calendar ->
                    newCitationViewModel.updateDateInformation(fieldId, calendar)
                }
                fragmentDatePicker.show(childFragmentManager, "date_picker_dialog")
                newCitationViewModel.onDatePickerDialogShown()
            }
        })

        //shows a picker allowing the user to select a time
        newCitationViewModel.showTimePickerDialog.observe(viewLifecycleOwner, { fieldId ->
            if (fieldId != -1) {
                val picker =
                    MaterialTimePicker.Builder()
                        .setTimeFormat(TimeFormat.CLOCK_12H)
                        .setHour(12)
                        .setMinute(0)
                        .setTitleText(getString(R.string.time_picker_title))
                        .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                        .build()
                picker.addOnPositiveButtonClickListener {
                    newCitationViewModel.onTimePicked(fieldId, picker.hour, picker.minute)
                }
                picker.show(childFragmentManager, "time_picker")
                newCitationViewModel.onTimePickerDialogShown()
            }
        })

        //this removeContributorEnabled observer enables, or disables the remove contributor button
        newCitationViewModel.removeContributorEnabled.observe(viewLifecycleOwner, { enabled ->
            if (::removeContributorButton.isInitialized) {
                removeContributorButton.isEnabled = enabled
            }
        })

        //the list of available contributor types to choose from will typically toggle this
        newCitationViewModel.showNewContributorDialog.observe(viewLifecycleOwner, { contributors ->
            if (contributors != null) {
                //need to first convert the list of ids to strings
                val options = contributors.map { res: Int ->
                    getString(res)
                }.toTypedArray()
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(R.string.contributor_type_dialog_title)
                builder.setItems(options) { _, which ->
                    newCitationViewModel.onContributorDialogItemClicked(which)
                }
                builder.show()
                // The flag is cleared once the dialog is shown, so rotating the screen does not
                // bring up the same dialog again.
                newCitationViewModel.onNewContributorDialogShown()
            }

        })
    }

    /**
     * Drops the rows of the destroyed view, so a recreated view tracks and refreshes only its own
     */
    override fun onDestroyView() {
        super.onDestroyView()
        textInputLayouts.clear()
        dateChoosers.clear()
        timeChoosers.clear()
    }

    /**
     * Inflates the menu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_new_citation, menu)
    }

    /**
     * Has action when done is clicked
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                newCitationViewModel.onDoneClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Updates the key/value pair in the view model's citation fields map when a contributor
     * name changes
     */
    override fun updateContributor(position: Int, firstName: Boolean, newText: String) {
        newCitationViewModel.updateContributor(position, firstName, newText)
    }

    /**
     * Sets up the ad at the bottom of the new citation screen
     */
    private fun loadAd(adContainer: ViewGroup) {
        val layoutParams = adContainer.layoutParams as LinearLayout.LayoutParams
        // The container's height is set to the banner height before loading so the layout does not
        // jump when the ad shows. The cast requires the container's parent to be a LinearLayout.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(requireContext())
        val ad = adContainer.findViewById<AdView>(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        // If loading fails, both the ad and its container are collapsed, so no empty space is
        // left. A later successful load makes them visible again.
        ad.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                ad.visibility = View.GONE
                adContainer.visibility = View.GONE
            }

            override fun onAdLoaded() {
                ad.visibility = View.VISIBLE
                adContainer.visibility = View.VISIBLE
            }
        }
        ad.loadAd(adRequest)
    }

    /**
     * When the end icon is clicked, shows a dialog explaining the text input field
     */
    override fun onEndIconClick(textInputLayout: TextInputLayout, helperResId: Int) {
        // The dialog title places the field's hint into a formatted string resource. The message
        // comes from the helper text resource that belongs to the row.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.helper_text_dialog_title, textInputLayout.hint))
            .setMessage(helperResId)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .create().show()
    }

    companion object {
        /**
         * Creates a new instance of this fragment
         * @return NewCitationFragment instance
         */
        @JvmStatic
        fun newInstance(): NewCitationFragment {
            return NewCitationFragment()
        }
    }
}
