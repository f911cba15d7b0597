/*
 * Inflates the home layout and connects the FAB and the empty-state text to a HomeViewModel once
 * both a lifecycle owner and a view model are set. Each setter stores its value and then calls
 * bind. bind returns early until both are present, so the two may be assigned in either order, and
 * the second assignment does the wiring.
 */
package com.daltatia.citationcreator.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.ui.home.HomeViewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Binding for fragment_home, written out as data binding would generate it: the FAB asks the view
 * model for a new citation, and the empty-state text shows while showEmptyLayout is true.
 */
class FragmentHomeBinding private constructor(
    val root: CoordinatorLayout,
    val recyclerView: RecyclerView,
    val extendedFab: ExtendedFloatingActionButton,
    val emptyLayout: TextView
) {
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bind()
        }

    var homeViewModel: HomeViewModel? = null
        set(value) {
            field = value
            bind()
        }

    private fun bind() {
        // Both guards must pass; until then nothing is wired, and the FAB has no click handler
        // from this binding.
        val owner = lifecycleOwner ?: return
        val viewModel = homeViewModel ?: return
        extendedFab.setOnClickListener { viewModel.onNewCitationClicked() }
        // Every call that gets past both guards adds another observer to the same LiveData.
        // LiveData drops each observer when its owner is destroyed.
        viewModel.showEmptyLayout.observe(owner) { empty ->
            emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, attachToParent) as CoordinatorLayout
            return FragmentHomeBinding(
                root,
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.extended_fab),
                root.findViewById(R.id.empty_layout)
            )
        }
    }
}
