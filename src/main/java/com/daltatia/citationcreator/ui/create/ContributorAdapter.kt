/*
 * Shows an editable list of contributors, using a layout with first and last name boxes or a
 * layout with one name box depending on each contributor's type. Each view holder registers its
 * text watchers once, when it is created. Binding only moves the watchers' stored position and
 * refills the boxes, so a recycled holder reports edits for its new row. Edits leave through
 * ContributorAdapterListener as a position, a first-or-last flag and the text, and the adapter
 * itself never edits contributors. A redraw happens only when a new list is assigned.
 */
package com.daltatia.citationcreator.ui.create

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.Contributor

const val VIEW_TYPE_TWO_NAMES = 0
const val VIEW_TYPE_ONE_NAME = 1

class ContributorAdapter(
    private val listener: ContributorAdapterListener,
    val rowIndex: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a list redraws every row; nothing here diffs the old list against the new one.
     */
    var contributors = listOf<Contributor>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = contributors.size

    /**
     * Every contributor type other than those two gets the two-name layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Contributor types 13 and 3 are entered as a single name
        return if (contributors[position].contributorType != Contributor.AGENCY_SUBDIVISION_COMMITTEE
            && contributors[position].contributorType != Contributor.ORGANIZATION
        ) VIEW_TYPE_TWO_NAMES else VIEW_TYPE_ONE_NAME
    }

    /**
     * The view types come only from getItemViewType, so the else branch is reached only if that
     * method starts returning another value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TWO_NAMES -> {
                val twoNamesView = inflater.inflate(
                    R.layout.contributor_two_names_item_layout,
                    parent,
                    false
                )
                TwoNamesViewHolder(twoNamesView, rowIndex, listener)
            }
            VIEW_TYPE_ONE_NAME -> {
                val oneNameView = inflater.inflate(
                    R.layout.contributor_one_name_item_layout,
                    parent,
                    false
                )
                OneNameViewHolder(oneNameView, rowIndex, listener)
            }
            else -> throw IllegalStateException("Cannot instantiate View Holder for view type: '$viewType'")
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type; the two checks never both
     * match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TwoNamesViewHolder) {
            holder.bind(position, contributors[position])
        }

        if (holder is OneNameViewHolder) {
            holder.bind(position, contributors[position])
        }
    }

    class TwoNamesViewHolder(
        private val view: View,
        private val rowIndex: Int,
        listener: ContributorAdapterListener
    ) : RecyclerView.ViewHolder(view) {
        val first: TextInputLayout = view.findViewById(R.id.contributorFirst)
        val last: TextInputLayout = view.findViewById(R.id.contributorLast)
        val image: ImageView = view.findViewById(R.id.contributorImage)
        /**
         * Each holder has one watcher per box, and the Boolean says which name the edits belong
         * to.
         */
        val firstWatcher: ContributorTextWatcher = ContributorTextWatcher(listener, true)
        val lastWatcher: ContributorTextWatcher = ContributorTextWatcher(listener, false)

        init {
            first.editText?.addTextChangedListener(firstWatcher)
            last.editText?.addTextChangedListener(lastWatcher)
        }

        /**
         * updatePosition must run before setText below, because setText fires the watchers and
         * they report under the stored position.
         */
        fun bind(position: Int, contributor: Contributor) {
            firstWatcher.updatePosition(position = position)
            lastWatcher.updatePosition(position = position)
            val context = view.context
            first.hint =
                "${context.getString(contributor.nameStringResource)} ${context.getString(R.string.contributor_first_name_hint)}"
            last.hint =
                "${context.getString(contributor.nameStringResource)} ${context.getString(R.string.contributor_last_name_hint)}"

            // Only the very first item of the first row gets no top margin; for example, position
            // 0 with rowIndex 1 still gets element_row_margin_top.
            val height =
                if (position == 0 && rowIndex == 0) 0 else context.resources.getDimensionPixelSize(
                    R.dimen.element_row_margin_top
                )
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height

            // These calls fire onTextChanged, which sends the bound values back to the listener
            // for this position.
            first.editText?.setText(contributor.first)
            last.editText?.setText(contributor.last)

            // Only the first contributor shows the image. INVISIBLE keeps its space, so the name
            // boxes of later items stay aligned under the first.
            if (position != 0) {
                image.visibility = View.INVISIBLE
            } else {
                image.visibility = View.VISIBLE
            }
        }

        /**
         * Inner class of the holder. One instance lives as long as its holder and is reused across
         * binds.
         */
        inner class ContributorTextWatcher(
            private val listener: ContributorAdapterListener,
            val watchFirstName: Boolean,
        ) : TextWatcher {
            /**
             * Stays 0 until the first bind, so edits made before binding would be reported as row
             * 0.
             */
            private var position: Int = 0
            fun updatePosition(position: Int) {
                this.position = position
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            /**
             * Exactly one of the two branches runs, and it passes watchFirstName on as the
             * firstName flag.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (watchFirstName) {
                    listener.updateContributor(
                        position = position,
                        firstName = true,
                        newText = s.toString()
                    )
                }

                if (!watchFirstName) {
                    listener.updateContributor(
                        position = position,
                        firstName = false,
                        newText = s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }
        }
    }

    /**
     * Holder for single-name contributors, with the same bind order and margin rules as
     * TwoNamesViewHolder.
     */
    class OneNameViewHolder(
        private val view: View,
        private val rowIndex: Int,
        listener: ContributorAdapterListener
    ) : RecyclerView.ViewHolder(view) {
        val name: TextInputLayout = view.findViewById(R.id.name)
        val image: ImageView = view.findViewById(R.id.contributorImage)
        val watcher: ContributorTextWatcher = ContributorTextWatcher(listener)

        init {
            name.editText?.addTextChangedListener(watcher)
        }

        fun bind(position: Int, contributor: Contributor) {
            watcher.updatePosition(position = position)

            val context = view.context
            name.hint = context.getString(contributor.nameStringResource)

            val height =
                if (position == 0 && rowIndex == 0) 0 else context.resources.getDimensionPixelSize(
                    R.dimen.element_row_margin_top
                )
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height

            // The single name is stored in and read from the first-name slot.
            name.editText?.setText(contributor.first)

            if (position != 0) {
                image.visibility = View.INVISIBLE
            } else {
                image.visibility = View.VISIBLE
            }
        }

        inner class ContributorTextWatcher(
            private val listener: ContributorAdapterListener
        ) : TextWatcher {
            private var position: Int = 0
            fun updatePosition(position: Int) {
                this.position = position
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            /**
             * Always reports firstName = true, matching the slot that bind fills from
             * contributor.first.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener.updateContributor(
                    position = position,
                    firstName = true,
                    newText = s.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }
        }
    }

    /**
     * Implemented by the owner of the list; it receives every keystroke, including the echoes
     * caused by binding.
     */
    interface ContributorAdapterListener {
        fun updateContributor(position: Int, firstName: Boolean, newText: String)
    }
}
