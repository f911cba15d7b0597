/*
 * Shows the saved citations in a list and lets the user copy, delete or share them through a
 * contextual action bar opened by a long click. The list and the one-shot requests to open the
 * new-citation sheet, share or copy all arrive as HomeViewModel LiveData, which this fragment
 * observes. After handling a request it calls back into the view model. The view model and its
 * observers are set up in onCreateView before the binding is inflated, and the binding and adapter
 * are wired in onViewCreated. The open action mode is kept in actionMode and finished whenever the
 * screen stops, the sheet opens or showEmptyLayout emits.
 */
package com.daltatia.citationcreator.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.AppDatabase
import com.daltatia.citationcreator.data.Citation
import com.daltatia.citationcreator.data.CitationDao
import com.daltatia.citationcreator.databinding.FragmentHomeBinding
import com.daltatia.citationcreator.util.ShareToClipboardActivity
import com.daltatia.citationcreator.util.changeStatusBarColor

/**
 * Implements the adapter's listener so that item clicks, long clicks, deselection and per-item
 * share all come back to this fragment.
 */
class HomeFragment : Fragment(), CitationAdapter.CitationAdapterListener {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Non-null only while the contextual action bar is open. It is set by the callback's create
     * and prepare steps and cleared on destroy, which keeps a long click from starting a second
     * mode.
     */
    private var actionMode: ActionMode? = null

    /**
     * Created once per fragment instance rather than per view, so the same adapter is reattached
     * whenever the view is recreated.
     */
    private val citationAdapter = CitationAdapter(listener = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private val actionModeCallback = object : ActionMode.Callback {
        // Inflates the selection menu, switches the status bar to its action-mode color and tells
        // the adapter to enter selection mode. Returning true is what lets the mode open.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            inflater.inflate(R.menu.menu_home_action_mode, menu)
            requireActivity().changeStatusBarColor(toActionMode = true)
            actionMode = mode
            citationAdapter.actionModeStarted()
            return true
        }

        // Hides the FAB each time the mode is prepared. Returning false reports that the menu
        // itself was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            actionMode = mode
            binding.extendedFab.hide()
            return false
        }

        // Each action hands the adapter's current selection to the view model and then finishes
        // the mode, which runs onDestroyActionMode to restore the screen.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_copy -> {
                    homeViewModel.onCopyClicked(citationAdapter.getSelectedCitations())
                    mode.finish()
                    true
                }
                R.id.action_delete -> {
                    homeViewModel.onDeleteClicked(citationAdapter.getSelectedCitations())
                    mode.finish()
                    true
                }
                R.id.action_share -> {
                    homeViewModel.onShareClicked(citationAdapter.getSelectedCitations())
                    mode.finish()
                    true
                }
                else -> false
            }
        }

        // Reverses onCreateActionMode: it restores the status bar, takes the adapter out of
        // selection mode and shows the FAB again. Clearing actionMode lets the next long click
        // open a new mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            requireActivity().changeStatusBarColor(toActionMode = false)
            citationAdapter.actionModeClosed()
            binding.extendedFab.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
    }

    /**
     * Sets fade-through exit and return transitions, then navigates if the item id matches a
     * navigation destination. When nothing matches it falls back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) : Boolean {

        exitTransition = MaterialFadeThrough().apply {
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong() }
        returnTransition = MaterialFadeThrough().apply {
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong() }

        val navController = findNavController()
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        // requireNotNull throws if the fragment is not attached to an activity.
        val application = requireNotNull(this.activity).application

        val dataSource: CitationDao = AppDatabase.getInstance(application).citationDao

        val viewModelFactory : HomeViewModelFactory = HomeViewModelFactory(application, dataSource)

        // Scoped to this fragment, so the same HomeViewModel is returned across view recreation.
        // The factory supplies the application and the citation DAO.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        homeViewModel.citationListOrderedByDate.observe(viewLifecycleOwner,
            Observer { citations ->
                citationAdapter.submitList(citations)
            })

        homeViewModel.navigateToNewCitationBottomSheet.observe(viewLifecycleOwner,
                Observer {
                    // Acts only on true. It calls onNewCitationBottomSheetNavigated afterwards so
                    // that the same emission does not navigate twice.
                    if (it) {

                        // Elevation-scale transitions are set only when the nav controller already
                        // has a current destination.
                        if (findNavController().currentDestination != null) {

                            exitTransition = MaterialElevationScale(false).apply {
                                duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
                            }

                            reenterTransition = MaterialElevationScale(true).apply {
                                duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
                            }

                            enterTransition = MaterialElevationScale(true).apply {
                                duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
                            }
                        }

                        findNavController()
                                .navigate(
                                    HomeFragmentDirections.actionHomeFragmentToCitationSourceBottomSheet())

                        // Closes any open selection so that it does not remain behind the bottom
                        // sheet.
                        actionMode?.finish()

                        homeViewModel.onNewCitationBottomSheetNavigated()
                    }
        })

        // Any emission, whatever its value, ends the action mode.
        homeViewModel.showEmptyLayout.observe(viewLifecycleOwner, {

            // close actionMode here

            actionMode?.finish()
        })

        homeViewModel.navigateToShare.observe(viewLifecycleOwner, {

            // Builds a copy-to-clipboard entry for the chooser. The HTML goes into EXTRA_HTML_TEXT
            // and a plain-text version into EXTRA_TEXT; for example, "<i>Title</i>" becomes
            // "Title".
            val sendIntent = Intent(requireContext(), ShareToClipboardActivity::class.java)
            if (it != null) {
                sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, it)
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            }

            // additional intent
            val labeledIntent = LabeledIntent(
                sendIntent,
                requireActivity().packageName,
                R.string.copy_intent_label, R.drawable.copy_black_24px
            )

            // Passed as EXTRA_INITIAL_INTENTS so that the copy entry appears in the chooser
            // alongside the normal share targets.
            val extraIntents = arrayOf(labeledIntent)

            // A null emission starts nothing and leaves the event unacknowledged.
            if (it != null) {
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_HTML_TEXT, it)
                    putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(it,
                            HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_email_subject))
                    type = "text/html"
                }

                requireActivity().startActivity(
                    Intent.createChooser(shareIntent, resources.getString(R.string.share_title))
                    .apply { putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
                    })

                // Called only after the chooser has been launched.
                homeViewModel.onShareNavigated()
            }
        })

        homeViewModel.copyCitations.observe(viewLifecycleOwner, {

            // Same null rule as share: nothing is copied and nothing is acknowledged when the
            // value is null.
            if (it != null) {
                val clipboard = requireActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE) as ClipboardManager

                // clipboard copies html whose applications appropriately applies style,
                // as well as the plain text version
                val clip = ClipData.newHtmlText(
                    /* label = */ null,
                    /* text = */ HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                    /* htmlText =*/ it)

                clipboard.setPrimaryClip(clip)

                val toast = Toast.makeText(
                    requireContext(),
                    R.string.citation_copied_toast_msg,
                    Toast.LENGTH_SHORT
                )
                toast.show()
                // Acknowledges the copy after the clip is set and the toast is shown.
                homeViewModel.onCitationsCopied()
            }
        })

        // Inflated after the observers are registered. The action-mode callback reads the binding,
        // so a mode can only open once this has run.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Lets LiveData expressions in the layout update with the view lifecycle and exposes
            // the view model to the layout.
            lifecycleOwner = this@HomeFragment
            homeViewModel = this@HomeFragment.homeViewModel
        }

        val recyclerView = binding.recyclerView
        recyclerView.adapter = citationAdapter

        val extendedFab = binding.extendedFab

        // initiate fab-on-scroll-hiding
        extendedFab.also {
            // Hands the FAB to a scroll listener on the recycler view.
            recyclerView.addOnScrollListener(ExtendingFabOnScrollListener(it))
        }

        // Keeps the soft keyboard hidden when this screen is shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }


    /**
     * Ends the action mode when the screen stops, so a selection does not survive leaving it.
     */
    override fun onStop() {
        super.onStop()
        actionMode?.finish()
    }



    /**
     * Plain clicks are ignored.
     */
    override fun onCitationClicked(citation: Citation) {
        
    }

    override fun onCitationLongClicked(citation: Citation) {
        // Start the CAB using the ActionMode.Callback defined above
        if (actionMode == null) {
            // startActionMode calls onCreateActionMode, which stores the mode in actionMode.
            requireActivity().startActionMode(actionModeCallback)
        }
    }

    /**
     * The adapter reports that the selection became empty, so the mode is closed.
     */
    override fun onAllCitationsDeselected() {
        
        actionMode?.finish()
    }

    override fun onShareClicked(citation: Citation) {
        // Wraps the single item's citationId in a list so it follows the same view-model path as a
        // multi-selection share.
        homeViewModel.onShareClicked(listOf(citation.citationId))
    }



}
