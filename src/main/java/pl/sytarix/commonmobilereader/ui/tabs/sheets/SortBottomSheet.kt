/*
 * Builds the sort sheet's view from SheetsTabsSortBinding, takes the view model from the hosting
 * TabsActivity, and wires each of the three rows to pass a comparator to sortStations and then
 * close the sheet.
 */
package pl.sytarix.commonmobilereader.ui.tabs.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pl.sytarix.commonmobilereader.databinding.SheetsTabsSortBinding
import pl.sytarix.commonmobilereader.ui.tabs.TabsActivity
import pl.sytarix.commonmobilereader.ui.tabs.TabsViewModel
import pl.sytarix.commonmobilereader.ui.tabs.data.GazmodemItem

/**
 * Orders the main screen's stations by name, GM address or last reading. The check box marks the
 * GM address order, the one the list starts with.
 */
class SortBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SheetsTabsSortBinding.inflate(inflater, container, false)
        // The cast requires the sheet to be shown from a TabsActivity; any other host throws
        // ClassCastException.
        val viewModel = (requireActivity() as TabsActivity).viewModel
        // Kotlin == calls equals against the shared constant, so after a name or last-reading sort
        // the box shows unchecked.
        binding.gmAddressCheckbox.isChecked = viewModel.stationOrder == TabsViewModel.BY_GM_ADDRESS
        binding.nameSort.setOnClickListener { sortBy(viewModel, compareBy { it.gazmodem.ownName }) }
        binding.gmAddressSort.setOnClickListener { sortBy(viewModel, TabsViewModel.BY_GM_ADDRESS) }
        binding.lastReadSort.setOnClickListener {
            // compareByDescending ranks null below any value, so stations with no details or no
            // reading time go to the end.
            sortBy(viewModel, compareByDescending { it.gazmodem.details?.lastReadingTime })
        }
        return binding.root
    }

    private fun sortBy(viewModel: TabsViewModel, order: Comparator<GazmodemItem>) {
        viewModel.sortStations(order)
        dismiss()
    }
}
