/*
 * Shows station groups and the stations of a chosen group in one RecyclerView, and opens a
 * station's details once Bluetooth connect permission is granted. Setup runs in a fixed order in
 * onViewCreated: adapters are built, groups are requested, the view model's LiveData is observed,
 * and the permission launcher is registered. The view model is shared at activity scope, and the
 * active adapter is swapped whenever viewEvent switches between group view and list view. Both
 * adapters report clicks back to this fragment, which forwards them to the view model or to
 * dialogs.
 */
package pl.sytarix.commonmobilereader.ui.tabs.fragment

import android.Manifest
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
import pl.sytarix.commonmobilereader.databinding.FragmentTabsGroup2Binding
import pl.sytarix.commonmobilereader.ui.tabs.TabsViewModel
import pl.sytarix.commonmobilereader.ui.tabs.adapter.TabsGroupAdapter
import pl.sytarix.commonmobilereader.ui.tabs.adapter.TabsGroupAdapter.TabsGroupAdapterCallback
import pl.sytarix.commonmobilereader.ui.tabs.adapter.TabsListAdapter
import pl.sytarix.commonmobilereader.ui.tabs.adapter.TabsListAdapter.TabsListAdapterCallback
import pl.sytarix.commonmobilereader.ui.tabs.data.TabsViewEnum
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ChangeGroupNameDialogFragment
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.DeleteGroupDialogFragment
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.GroupStationOptionsDialogFragment

class TabsGroupFragment : DaggerFragment(), TabsListAdapterCallback, TabsGroupAdapterCallback {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory;
    private lateinit var binding: FragmentTabsGroup2Binding;

    /**
     * Scoped to the host activity, so other fragments there share this instance. Being lazy, it
     * must not be read before Dagger has injected viewModelFactory.
     */
    internal val viewModel: TabsViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner, viewModelFactory)[TabsViewModel::class.java]
    }

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var tabGroupAdapter: TabsGroupAdapter
    private lateinit var tabListAdapter: TabsListAdapter
;
    private lateinit var bluetoothPermissionsLauncher: ActivityResultLauncher<String>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's own layoutInflater property rather than the inflater
        // argument, and attaches to no parent.
        binding = FragmentTabsGroup2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setObservables, because the observers call updateData on the lateinit
        // adapters and would throw if those were not yet assigned.
        setAdapters()
        initData()
        setObservables()
        setActivityResults()

    }

    private fun setAdapters() {
        tabGroupAdapter = TabsGroupAdapter(this)
        tabListAdapter = TabsListAdapter(this)

        binding.stationsRecyclerView.apply {
            adapter = tabGroupAdapter
            // The manager is kept in a field so that the divider below matches its orientation,
            // which is vertical by default.
            layoutManager = LinearLayoutManager(requireContext()).also {
                this@TabsGroupFragment.linearLayoutManager = it
            }
            val dividerItemDecoration = DividerItemDecoration(
                this.context,
                linearLayoutManager.orientation
            )
            this.addItemDecoration(dividerItemDecoration)
        }
    }


    private fun initData() {
        viewModel.getGazmodemGroups()
    }

    private fun setObservables() {
        // Both adapters are fed on every emission, whichever one is showing, so swapping adapters
        // on viewEvent shows current data without reloading it.
        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            tabGroupAdapter.updateData(groups)
        }
        viewModel.stationsByGroup.observe(viewLifecycleOwner) { stations ->
            tabListAdapter.updateData(stations)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when(event){
                TabsViewEnum.LIST -> binding.stationsRecyclerView.adapter = tabListAdapter
                TabsViewEnum.GROUP -> binding.stationsRecyclerView.adapter = tabGroupAdapter

            }
        }
    }

    private fun setActivityResults() {
        // The result callback is empty, so granting the permission does not open the station. The
        // user has to tap it again.
        bluetoothPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { permi -> }
    }

    override fun goToDetails(stationId: Long) {
        val hasBluetoothConnectPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.BLUETOOTH_CONNECT
        )
        // When the permission is missing, only the request is launched. The details screen opens
        // only on a later tap after the permission is granted.
        if (hasBluetoothConnectPermission == PackageManager.PERMISSION_DENIED) {
            bluetoothPermissionsLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            // Opens the station editor for the given id converted to Int, with isConnect set to
            // true.
            EditGMActivity_.intent(activity).gazmodemId(stationId.toInt()).isConnect(true)
                .start()
        }
    }

    override fun onGroupClicked(groupPk: Long) {
        // The stations found are delivered through stationsByGroup, which feeds tabListAdapter.
        viewModel.getGazmodemsByGroupPk(groupPk)
    }

    override fun onGroupLongClicked(groupPk: Long) {
        // Opens an options dialog for the group. Renaming reloads the group list once the rename
        // dialog calls back. Deleting opens a confirmation dialog, which passes two display
        // strings and the group id to removeGroupWithStations. The inner groupPk parameter shadows
        // the method parameter.
        GroupStationOptionsDialogFragment(groupPk,
            onChangeGroupNameClicked = {
                ChangeGroupNameDialogFragment(it){
                    viewModel.getGazmodemGroups()
                }.show(parentFragmentManager, "ChangeGroupNameDialogFragment")
            }, onDeleteGroupClicked = { groupPk ->
                DeleteGroupDialogFragment(groupPk, onGroupRemoveClicked = { groupId ->
                    viewModel.removeGroupWithStations("Proszę czekać","Trwa usuwanie grupy wraz ze stacjami..",groupId)
                }).show(parentFragmentManager, "DeleteGroupDialogFragment")
            }).show(parentFragmentManager, "GroupStationOptionsDialogFragment")

    }

}
