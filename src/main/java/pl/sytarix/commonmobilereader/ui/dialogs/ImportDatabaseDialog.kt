package pl.sytarix.commonmobilereader.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ImportDatabaseDialog(
    val onPositiveClicked: () -> Unit = {}
) : DialogFragment() {

        companion object {
        const val TAG = "ImportDatabaseDialog"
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Import bazy danych")
        alertDialog.setMessage("Import bazy danych wymaga ponownego uruchomienia aplikacji. Aplikacja teraz się zamknie.")
        // The only button: onPositiveClicked runs before the dialog is dismissed.
        alertDialog.setPositiveButton("Rozumiem") { dialog, _ ->
            onPositiveClicked()
            dismiss()
        }
        return alertDialog.create()
    }
}
