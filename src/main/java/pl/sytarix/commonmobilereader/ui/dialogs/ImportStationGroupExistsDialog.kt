package pl.sytarix.commonmobilereader.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to overwrite a station with the same address in the group. On confirmation, path
 * and groupName go back unchanged to onPositiveClicked.
 */
class ImportStationGroupExistsDialog(val path : String, val groupName: String, val onPositiveClicked: (String, String) -> Unit) : DialogFragment() {
    companion object {
        const val TAG = "ImportStationGroupExistsDialog"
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
