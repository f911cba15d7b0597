/*
 * Lets ListAdapter diff citation lists. Rows match by citationId, and a matched row is redrawn
 * only when the two Citations are not equal.
 */
package com.daltatia.citationcreator.ui.home

import androidx.recyclerview.widget.DiffUtil
import com.daltatia.citationcreator.data.Citation

object CitationDiffCallback: DiffUtil.ItemCallback<Citation>() {
    override fun areItemsTheSame(oldItem: Citation, newItem: Citation): Boolean {
        return oldItem.citationId == newItem.citationId
    }

    override fun areContentsTheSame(oldItem: Citation, newItem: Citation): Boolean {
        return oldItem == newItem
    }
}
