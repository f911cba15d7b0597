package com.daltatia.citationcreator.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Shrinks the extended FAB while the list scrolls down and extends it again when it scrolls up.
 */
class ExtendingFabOnScrollListener(
    private val fab: ExtendedFloatingActionButton
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && fab.isExtended) {
            fab.shrink()
        } else if (dy < 0 && !fab.isExtended) {
            fab.extend()
        }
    }
}
