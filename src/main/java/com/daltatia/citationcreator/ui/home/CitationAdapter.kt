/*
 * Shows citations as checkable cards in a RecyclerView and supports a multi-select mode. Each card
 * renders the citation's HTML text. The actionMode flag and selectedCitationIds are shared by
 * every view holder and read on each bind. Outside action mode a click goes to the listener.
 * Inside it a click toggles the card's selection. When the last checked card is unchecked, the
 * listener hears that nothing is selected.
 */
package com.daltatia.citationcreator.ui.home

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.daltatia.citationcreator.data.Citation
import com.daltatia.citationcreator.databinding.CitationItemCardLayoutBinding

class CitationAdapter(private val listener: CitationAdapterListener): ListAdapter<Citation, CitationAdapter.CitationViewHolder>(
    CitationDiffCallback
) {

    interface CitationAdapterListener {
        fun onCitationClicked(citation: Citation)
        fun onShareClicked(citation: Citation)
        fun onCitationLongClicked(citation: Citation)
        fun onAllCitationsDeselected()
    }

    /**
     * Every bound holder reads this for its click behaviour and share button, so changing it needs
     * the full rebind done by actionModeStarted and actionModeClosed.
     */
    internal var actionMode = false
    /**
     * Kept outside the views so that recycled holders can restore their checked state in bind;
     * cardChecked's contains test keeps ids unique.
     */
    private val selectedCitationIds = mutableListOf<Long>()


    fun actionModeStarted() {
        actionMode = true
        notifyDataSetChanged()
    }

    fun actionModeClosed() {
        selectedCitationIds.clear()
        actionMode = false
        notifyDataSetChanged()
    }

    fun getSelectedCitations(): List<Long> {
        // Returns a copy, so later toggles do not change a list the caller already holds.
        return selectedCitationIds.toList()
    }

    private fun checkIfAnyCitationSelected() {
        // For example, unchecking the only selected card drops the size to 0 and notifies the
        // listener, but only while action mode is on.
        if (selectedCitationIds.size == 0 && actionMode) {
            listener.onAllCitationsDeselected()
        }
    }

    private fun updateShareButtonVisibility(shareButton: ImageButton) {
        if (actionMode) {
            // INVISIBLE keeps the button's space, so card layout does not shift when the mode
            // changes.
            shareButton.visibility = View.INVISIBLE
        } else {
            shareButton.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the selection. A present id is unchecked, removed and checked for an empty
     * selection; an absent id is checked and added.
     */
    internal fun cardChecked(cardView: MaterialCardView, id: Long) {
        if (selectedCitationIds.contains(id)) {
            cardView.isChecked = false
            selectedCitationIds.remove(id)
            checkIfAnyCitationSelected()
        } else {
            cardView.isChecked = true
            selectedCitationIds.add(id)
        }
    }

    inner class CitationViewHolder(
        private val binding: CitationItemCardLayoutBinding,
        val listener: CitationAdapterListener
    ): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.listener = listener
        }
        val citationPreview = binding.citationPreview
        val cardView = binding.cardView
        val shareButton = binding.shareButton

        fun bind(citation: Citation) {
            citationPreview.text = Html.fromHtml(citation.citation)



            // Holders are reused for other rows, so the checked state must be reset from the
            // selection on every bind.
            cardView.isChecked = selectedCitationIds.contains(citation.citationId)

            cardView.setOnLongClickListener(object: View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    // A long click toggles the card only outside action mode, and the listener is
                    // told in both cases. Returning true consumes the event.
                    if (!actionMode) {
                        cardChecked(cardView, citation.citationId)
                    }

                    listener.onCitationLongClicked(citation)
                    return true
                }
            })

            cardView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View) {
                    if (actionMode) {
                        cardChecked(cardView, citation.citationId)
                    } else {
                        listener.onCitationClicked(citation)
                    }
                }
            })

            updateShareButtonVisibility(shareButton)

            // executePendingBindings applies the binding now rather than on the next frame, so the
            // recycled view shows this citation right away.
            binding.citation = citation
            binding.executePendingBindings()

        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CitationViewHolder {
        return CitationViewHolder(
            CitationItemCardLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false),
            listener
        )
    }

    override fun onBindViewHolder(holder: CitationViewHolder, position: Int) {
        val citation = getItem(position)
        holder.bind(citation)
    }
}
