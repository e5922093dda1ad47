package pl.sytarix.commonmobilereader.ui.tabs.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import pl.sytarix.commonmobilereader.R

class GroupStationOptionsDialogFragment(
    val groupPk: Long = 0,
    val onChangeGroupNameClicked: (groupPk: Long) -> Unit = {},
    val onDeleteGroupClicked: (groupPk: Long) -> Unit = {}
) : DialogFragment() {

    companion object {
        const val TAG = "GroupStationOptionsDialogFragment"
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

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Order is significant: index 0 is rename and 1 is delete in the click handler, so both
        // lists must change together.
        val options = arrayOf(
            "Zmień nazwę grupy",
            "Usuń grupę"
        )

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.choose_group_operation)
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> onChangeGroupNameClicked(groupPk)
                1 -> onDeleteGroupClicked(groupPk)
            }
            // Dismissed after either choice; any other index does nothing.
            dialog.dismiss()
        }
        val dialog = builder.create()
        return dialog
    }
}
