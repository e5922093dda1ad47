/*
 * RecyclerView adapter over a fixed list of DetailsAdapterItem. Every position reports the single
 * STATION_INFO type, which onCreateViewHolder turns into a StationInfoAdapter holder.
 * onBindViewHolder then passes the item at that position to the holder's bind.
 */
package pl.sytarix.commonmobilereader.ui.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.sytarix.commonmobilereader.databinding.AdapterStationInfoBinding
import pl.sytarix.commonmobilereader.ui.details.data.DetailsAdapterItem

class DetailsAdapter(
    private val detailsAdapterItems: List<DetailsAdapterItem>
) : RecyclerView.Adapter<DetailsAdapter.Holder>() {

    companion object ItemViewType {
        private const val STATION_INFO = 1
    }

    /**
     * This common base lets onBindViewHolder call bind on any holder without knowing its concrete
     * type.
     */
    abstract class Holder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: DetailsAdapterItem)
    }

    override fun getItemCount() = detailsAdapterItems.size

    override fun getItemViewType(position: Int) = STATION_INFO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Any view type other than STATION_INFO throws, so each new type needs its own branch
        // here.
        return when (viewType) {
            STATION_INFO -> StationInfoAdapter(
                AdapterStationInfoBinding.inflate(LayoutInflater.from(parent.context))
            )
            else -> throw IllegalStateException("ViewHolder not defined for viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(detailsAdapterItems[position])
    }

}
