/*
 * Shows the station list in a RecyclerView and, when a row is tapped, opens the station editor
 * once Bluetooth connect permission is held. The view model comes from the hosting activity, and
 * its station list reaches the adapter through LiveData tied to the view lifecycle. The adapter
 * reports taps back through goToDetails, which either asks for the permission or starts the
 * editor.
 */
package pl.sytarix.commonmobilereader.ui.tabs.fragment

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_
import pl.sytarix.commonmobilereader.databinding.FragmentTabsList2Binding
import pl.sytarix.commonmobilereader.ui.tabs.TabsViewModel
import pl.sytarix.commonmobilereader.ui.tabs.adapter.TabsListAdapter

class TabsListFragment: DaggerFragment(), TabsListAdapter.TabsListAdapterCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy and scoped to the activity: it is first read in observeData, after injection, and the
     * same instance is returned to any caller using this activity as owner.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            viewModelFactory
        ).get(TabsViewModel::class.java)
    }

    private lateinit var binding: FragmentTabsList2Binding
    private lateinit var adapter: TabsListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var bluetoothPermissionsLauncher : ActivityResultLauncher<String>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabsList2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: observeData uses adapter, which setAdapter must assign first, and the
        // launcher must be registered before goToDetails can run.
        setAdapter()
        observeData()
        setActivityResults()
    }

    private fun setAdapter() = with(binding) {
        adapter = TabsListAdapter(this@TabsListFragment)
        stationsRecyclerView.adapter = adapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        stationsRecyclerView.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(
            stationsRecyclerView.context,
            linearLayoutManager.orientation
        )
        stationsRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and each new
        // view observes afresh.
        viewModel.stationList.observe(viewLifecycleOwner) { adapter.updateData(it) }
    }

    private fun setActivityResults() {
        // The result is ignored, so after granting the permission the user must tap the station
        // again to open it.
        bluetoothPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    }

    override fun goToDetails(stationId: Long) {
        // Request bluetooth permission
        if(ContextCompat.checkSelfPermission(requireContext(), BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
            bluetoothPermissionsLauncher.launch(BLUETOOTH_CONNECT)
        } else {
            // toInt keeps only the low 32 bits, so ids above Int.MAX_VALUE change value.
            EditGMActivity_.intent(activity)
                .gazmodemId(stationId.toInt())
                .isConnect(true)
                .start()
        }
    }
}
