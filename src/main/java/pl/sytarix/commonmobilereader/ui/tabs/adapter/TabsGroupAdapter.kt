/*
 * Shows a list of groups, one row per group with its name. A tap and a long tap each pass the
 * group's pk to the callback. updateData replaces the whole content and redraws every row.
 */
package pl.sytarix.commonmobilereader.ui.tabs.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.Realm.Models.Groups
import pl.sytarix.commonmobilereader.extensions.inflate

class TabsGroupAdapter(val callback: TabsGroupAdapterCallback) : RecyclerView.Adapter<TabsGroupAdapter.TabsGroupHolder>() {
    /**
     * This is the adapter's own copy, so later changes to the caller's list show only after the
     * next updateData.
     */
    private val groups = mutableListOf<Groups>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabsGroupHolder {
        val inflatedView = parent.inflate(R.layout.gm_header_list_item_layout, false)
        return TabsGroupHolder(inflatedView)
    }

    fun updateData(groups: List<Groups>) {
        this.groups.clear()
        this.groups.addAll(groups)

        // A full refresh rebinds all rows, with no per-item animation.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: TabsGroupHolder, position: Int) {
        val group = groups[position]
        holder.build(group)
    }

    inner class TabsGroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun build(group: Groups) {
            // Holders are reused, so the listeners are set again on each bind to replace those of
            // the row's previous group.
            itemView.setOnClickListener { callback.onGroupClicked(group.pk) }
            // Returning true marks the long tap as consumed.
            itemView.setOnLongClickListener { callback.onGroupLongClicked(group.pk); true }
            itemView.findViewById<TextView>(R.id.gmGroupValue_textView).text = group.name
        }
    }

    interface TabsGroupAdapterCallback {
        fun onGroupClicked(groupPk: Long)
        fun onGroupLongClicked(groupPk: Long)
    }
}
