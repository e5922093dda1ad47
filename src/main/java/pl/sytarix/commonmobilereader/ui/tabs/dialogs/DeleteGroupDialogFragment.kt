package pl.sytarix.commonmobilereader.ui.tabs.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.Realm.RealmService

/**
 * Confirmation only: nothing is deleted here, and removal is left to onGroupRemoveClicked.
 */
class DeleteGroupDialogFragment(
    val groupPk: Long = 0,
    val onGroupRemoveClicked: (groupPk: Long) -> Unit = {})
    : DaggerDialogFragment() {

    companion object {
        const val TAG = "DeleteGroupDialogFragment"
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
        val alertDialog = AlertDialog.Builder(activity)

        alertDialog.setTitle(R.string.remove_group_title)
        alertDialog.setMessage(R.string.remove_group_message)

        // Only the positive button invokes the callback, passing the same groupPk; the negative
        // button and back dismiss without it.
        alertDialog.setPositiveButton(R.string.remove_counter_yes) { dialog, which ->
            onGroupRemoveClicked(groupPk)
            dialog.dismiss()
        }

        alertDialog.setNegativeButton(R.string.remove_counter_no) { dialog, which ->
            dialog.dismiss()
        }

        val dialog = alertDialog.create()

        return dialog
    }
}
