package pl.sytarix.commonmobilereader.ui.tabs.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class UpdateDialogFragment(
    private val appVersion: String = "",
    val onPositiveClicked: () -> Unit = {}
) : DialogFragment() {

    companion object {
        const val TAG = "UpdateDialogFragment"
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

        alertDialog.setTitle("Dostępna aktualizacja")
        // appVersion is shown as given; no comparison with the installed version happens here.
        alertDialog.setMessage("Dostępna jest nowa aktualizacja. Czy chcesz ją zainstalować?\n\nNowa wersja: $appVersion")

        alertDialog.setPositiveButton("Tak") { dialog, which ->
            onPositiveClicked()
            // Uses the fragment's dismiss(), which also removes the fragment, not just the dialog.
            dismiss()
        }

        alertDialog.setNegativeButton("Nie") { dialog, which ->
            dismiss()
        }

        val dialog = alertDialog.create()

        return dialog
    }
}
