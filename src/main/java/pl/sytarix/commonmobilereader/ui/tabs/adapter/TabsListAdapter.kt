/*
 * Shows one row per GazmodemItem with its address, own name, group name and last reading time.
 * Tapping a row passes the gazmodem's pk to goToDetails. updateData replaces the whole list and
 * redraws every row. The last-reading text turns green when it falls on today's calendar date and
 * red otherwise. It reads "Brak odczytu" when there is no time or its year is before 2000.
 */
package pl.sytarix.commonmobilereader.ui.tabs.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import org.joda.time.DateTime
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.extensions.inflate
import pl.sytarix.commonmobilereader.ui.tabs.data.GazmodemItem

class TabsListAdapter(val callback: TabsListAdapterCallback) : RecyclerView.Adapter<TabsListAdapter.TabsListHolder>() {
    private val gazmodems = mutableListOf<GazmodemItem>()
    /**
     * One formatter, using the default locale and time zone, is shared by all binds. It prints
     * hours and minutes first, then day, month and year.
     */
    private val format = SimpleDateFormat("HH:mm dd.MM.yyyy")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabsListHolder {
        val inflatedView = parent.inflate(R.layout.tabs_list_framget_adapter_item, false)
        return TabsListHolder(inflatedView)
    }

    fun updateData(stations: List<GazmodemItem>) {
        this.gazmodems.clear()
        this.gazmodems.addAll(stations)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gazmodems.size

    override fun onBindViewHolder(holder: TabsListHolder, position: Int) {
        val gazmodem = gazmodems[position]
        holder.build(gazmodem)
    }

    inner class TabsListHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun build(gazmodemItem: GazmodemItem) {
            itemView.setOnClickListener { callback.goToDetails(gazmodemItem.gazmodem.pk) }
            // gmAddress is turned into text with toString before it is shown.
            itemView.findViewById<TextView>(R.id.gmAddress).text = gazmodemItem.gazmodem.gmAddress.toString()
            itemView.findViewById<TextView>(R.id.ownName).text = gazmodemItem.gazmodem.ownName
            itemView.findViewById<TextView>(R.id.groupName).text = gazmodemItem.groupName

            // A null lastReadingTime (never read) makes Joda use the current time, so both checks
            // below test for null first.
            val dateTime = DateTime(gazmodemItem.gazmodem.details.lastReadingTime)
            // The check compares calendar fields, not elapsed time, so a reading at 23:59 turns
            // red one minute later at midnight.
            val currentDateTime = DateTime()

            // Green when the last reading falls on today's day, month and year, red otherwise
            if (gazmodemItem.gazmodem.details.lastReadingTime != null && currentDateTime.dayOfMonth == dateTime.dayOfMonth
                    && currentDateTime.monthOfYear == dateTime.monthOfYear && currentDateTime.year == dateTime.year) {
                itemView.findViewById<TextView>(R.id.lastRecord_textView).setTextColor(Color.parseColor("#4caf50"))
            } else {
                itemView.findViewById<TextView>(R.id.lastRecord_textView).setTextColor(Color.parseColor("#d32f2f"))
            }


            // No time or a year before 2000 marks a station that has never been read
            if (gazmodemItem.gazmodem.details.lastReadingTime == null || dateTime.year < 2000) {
                // The colour comes from the check above, so a pre-2000 time shows this text in
                // red, since its year never matches the current one.
                itemView.findViewById<TextView>(R.id.lastRecord_textView).text = "Brak odczytu"
            } else {
                // The original lastReadingTime is formatted here, not the Joda value.
                itemView.findViewById<TextView>(R.id.lastRecord_textView).text = format.format(gazmodemItem.gazmodem.details.lastReadingTime)
            }

        }
    }

    interface TabsListAdapterCallback {
        fun goToDetails(stationId: Long)
    }
}
