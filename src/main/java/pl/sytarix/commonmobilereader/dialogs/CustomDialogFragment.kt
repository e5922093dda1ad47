package pl.sytarix.commonmobilereader.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class CustomDialogFragment (
    private var title: String = "",
    private var message: String = "",
    private val positiveCallback: (() -> Unit)? = null,
    private val negativeCallback: (() -> Unit)? = null
) : DialogFragment() {

    companion object {
        const val TAG = "CustomDialogFragment"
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
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(title)
        builder.setMessage(message)
        // A button is added only when its callback is non-null. With both callbacks null, the
        // dialog shows title and message with no buttons.
        positiveCallback?.let {
            builder.setPositiveButton("Ok") { _, _ ->
                it()
            }
        }
        negativeCallback?.let {
            builder.setNegativeButton("Nie") { _, _ ->
                it()
            }
        }

        return builder.create()
    }
}
