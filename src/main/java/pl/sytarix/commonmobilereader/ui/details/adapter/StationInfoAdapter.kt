/*
 * Holder for the station-info row, built from its view binding; DetailsAdapter hands it each item
 * through bind.
 */
package pl.sytarix.commonmobilereader.ui.details.adapter

import pl.sytarix.commonmobilereader.databinding.AdapterStationInfoBinding
import pl.sytarix.commonmobilereader.ui.details.data.DetailsAdapterItem

class StationInfoAdapter(
    val binding: AdapterStationInfoBinding
) : DetailsAdapter.Holder(binding.root) {
    override fun bind(data: DetailsAdapterItem) {
        TODO("Not yet implemented")
    }
}
