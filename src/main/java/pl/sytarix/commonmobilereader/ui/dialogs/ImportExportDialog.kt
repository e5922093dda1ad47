package pl.sytarix.commonmobilereader.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import pl.sytarix.commonmobilereader.R

class ImportExportDialog(val onExportDialog: () -> Unit = {},
                         val onImportDialog: () -> Unit = {},
                         val onSendDialog: () -> Unit = {}) : DialogFragment() {
    companion object {
        const val TAG = "IMPORT_EXPORT_DIALOG"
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
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // Item order sets the index given to the click listener: 0 runs onExportDialog, 1 runs
        // onImportDialog and 2 runs onSendDialog.
        val items = arrayOf(
                requireActivity().resources.getString(R.string.wykonaj_kopi_bazy_danych),
                requireActivity().resources.getString(R.string.odtw_rz_dane_z_kopii_bazy_danych),
                requireActivity().resources.getString(R.string.send_database_to_mail))
        builder.setTitle(requireActivity().resources.getString(R.string.kopia_bazy_danych))
        builder.setItems(items) { _, index ->
            when(index) {
                0 -> onExportDialog()
                1 -> onImportDialog()
                2 -> onSendDialog()
            }
        }
        // The empty listener only lets the button close the dialog.
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        return builder.create()
    }
}
