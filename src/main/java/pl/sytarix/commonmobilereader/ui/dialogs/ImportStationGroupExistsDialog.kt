package pl.sytarix.commonmobilereader.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to overwrite a station with the same address in the group. On confirmation, path
 * and groupName go back unchanged to onPositiveClicked.
 */
class ImportStationGroupExistsDialog(val path : String = "", val groupName: String = "", val onPositiveClicked: (String, String) -> Unit = { _, _ -> }) : DialogFragment() {
    companion object {
        const val TAG = "ImportStationGroupExistsDialog"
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
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Wykryto duplikat")
        alertDialog.setMessage("W danej grupie znajduje się stacji z tym samym adresem. Chcesz ją nadpisać?")

        alertDialog.setPositiveButton("Tak") { _, _ ->
            onPositiveClicked(path, groupName)
            dismiss()
        }
        alertDialog.setNegativeButton("Nie") { _, _ ->
            dismiss()
        }
        return alertDialog.create()
    }
}
