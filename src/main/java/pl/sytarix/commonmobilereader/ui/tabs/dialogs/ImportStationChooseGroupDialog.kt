package pl.sytarix.commonmobilereader.ui.tabs.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.Realm.RealmService

class ImportStationChooseGroupDialog(
    val path: String = "",
    val positiveCallback: (path: String, groupName: String) -> Unit = { _, _ -> }
) : DaggerDialogFragment() {

    companion object {
        const val TAG = "ImportStationChooseGroupDialog"
    }

    @Inject
    lateinit var realmService: RealmService

    /**
     * The system recreates a shown dialog (after a turn of the device, or a restored process)
     * through the no-argument constructor, which leaves out what this one was given, so that copy
     * closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Wybierz grupę")
        val groups = realmService.getGroups()
        // Names keep the order of groups, so the clicked index maps straight back to a name.
        val groupsAdapter = groups.map {
            it.name
        }.toTypedArray()
        // The callback receives the group's name, not its pk. A list item click closes an
        // AlertDialog itself. With no groups the list is empty and only Cancel remains.
        builder.setItems(groupsAdapter) { _, item ->
            positiveCallback(path, groupsAdapter[item])
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        return dialog
    }
}
