package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class BackupDialogFragment(
    val positiveCallback: () -> Unit = {},
    val negativeCallback: () -> Unit = {}
) : DialogFragment() {


    companion object {
        const val TAG = "BackupDialogFragment"
    }

    /**
     * The system recreates a shown dialog (after a turn of the device, or a restored process)
     * through the no-argument constructor, which leaves out what this one was given, so that copy
     * closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Only the two buttons invoke a callback; closing the dialog with back or an outside touch
     * calls neither of them.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Backup bazy danych")
        alertDialog.setMessage("Przed aktualizacją zalecamy utworzenie backupu bazy danych. Czy chcesz wykonać?")
        alertDialog.setPositiveButton("Tak") { _, _ ->
            positiveCallback.invoke()
            dismiss()
        }

        alertDialog.setNegativeButton("Nie") { _, _ ->
            negativeCallback.invoke()
            dismiss()
        }
        val dialog = alertDialog.create()
        return dialog

    }

}
