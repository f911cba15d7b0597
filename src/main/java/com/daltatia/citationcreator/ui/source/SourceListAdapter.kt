/*
 * Feeds an ExpandableListView from a flat list. Each entry is read as a GroupSource, and each
 * group's optional children list supplies the child rows. Replacing data invalidates the list so
 * it rebuilds from the new entries. Row views are reused through convertView, and ids are not
 * stable, so rows are identified only by position.
 */
package com.daltatia.citationcreator.ui.source

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.daltatia.citationcreator.R

class SourceListAdapter : BaseExpandableListAdapter() {

    /**
     * Every entry must be a GroupSource, because each lookup below casts to it.
     */
    var data = emptyList<SourceItem>()
        set(value) {
            field = value
            notifyDataSetInvalidated()

        }

    override fun getGroupCount(): Int = data.size

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null children list counts as zero children.
        return (data[groupPosition] as GroupSource).children?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): GroupSource {
        return data[groupPosition] as GroupSource
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ChildSource {
        // The list asks for children only below getChildrenCount, so a group reaching here has a
        // non-null list.
        return getGroup(groupPosition).children!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Every id is -1 and hasStableIds is false, so the list cannot use ids to tell rows apart.
        return -1
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return -1
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        // A row is inflated only when there is no recycled view to reuse.
        if (view == null) {
            view = LayoutInflater
                .from(parent!!.context)
                .inflate(R.layout.expandable_list_group_layout, parent, false)
        }

        val source = getGroup(groupPosition)
        val image: ImageView = view!!.findViewById(R.id.source_image)
        val textView: TextView = view.findViewById(R.id.source)
        val groupIndicator : ImageView = view.findViewById(R.id.group_indicator)
        val divider: View = view.findViewById(R.id.divider)

        image.setImageResource(source.imageResId)
        textView.setText(source.stringResId)
        // The expand indicator appears only on groups with at least one child.
        groupIndicator.visibility = if (getChildrenCount(groupPosition) > 0) View.VISIBLE else View.GONE

        groupIndicator.isSelected = isExpanded
        // Only the row at position 4, the fifth group, shows its divider.
        divider.visibility = if (groupPosition == 4) View.VISIBLE else View.GONE

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater
                .from(parent!!.context)
                .inflate(R.layout.expandable_list_child_layout, parent, false)
        }

        val source = getChild(groupPosition, childPosition)
        val textView: TextView = view!!.findViewById(R.id.source)

        textView.setText(source.stringResId)

        return view
    }

    /**
     * Child rows must be selectable for the fragment's child click listener to receive their
     * clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
