/*
 * Inflates the citation card layout, looks up its views by id and fills the title and date from a
 * Citation when executePendingBindings runs. Set citation and listener before calling
 * executePendingBindings. The share click reads listener only when the button is tapped, so a
 * listener assigned after binding is still used. The citation, by contrast, is captured at bind
 * time.
 */
package com.daltatia.citationcreator.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.Citation
import com.daltatia.citationcreator.ui.home.CitationAdapter
import com.daltatia.citationcreator.util.bindCitationDate
import com.google.android.material.card.MaterialCardView

/**
 * Binding for citation_item_card_layout, written out as data binding would generate it: the card
 * shows the citation's title and date, and its share button shares that citation.
 */
class CitationItemCardLayoutBinding private constructor(
    val root: MaterialCardView,
    val cardView: MaterialCardView,
    val title: TextView,
    val date: TextView,
    val citationPreview: TextView,
    val shareButton: ImageButton
) {
    var listener: CitationAdapter.CitationAdapterListener? = null

    var citation: Citation? = null

    fun executePendingBindings() {
        // With no citation set the call returns early, so whatever text and click handler the
        // views already had stay in place.
        val item = citation ?: return
        title.text = item.title
        date.bindCitationDate(item.date)
        // The handler captures this item, so a card reused for a different citation shares the
        // wrong one until it is bound again.
        shareButton.setOnClickListener { listener?.onShareClicked(item) }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CitationItemCardLayoutBinding {
            // The cast throws ClassCastException if the layout's root view is not a
            // MaterialCardView.
            val root = inflater.inflate(R.layout.citation_item_card_layout, parent, attachToParent) as MaterialCardView
            return CitationItemCardLayoutBinding(
                root,
                root.findViewById(R.id.card_view),
                root.findViewById(R.id.title),
                root.findViewById(R.id.date),
                root.findViewById(R.id.citation_preview),
                root.findViewById(R.id.share_button)
            )
        }
    }
}
