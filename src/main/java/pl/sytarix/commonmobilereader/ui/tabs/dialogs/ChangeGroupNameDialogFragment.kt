package pl.sytarix.commonmobilereader.ui.tabs.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.Realm.RealmService

/**
 * Constructor arguments are used directly by onCreateDialog; groupPk must belong to an existing
 * group.
 */
class ChangeGroupNameDialogFragment(
    val groupPk: Long = 0,
    val onGroupNameChangeClicked: () -> Unit = {}
) : DaggerDialogFragment() {

    companion object {
        const val TAG = "ChangeGroupNameDialogFragment"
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
        val dialogView = this.layoutInflater.inflate(R.layout.edit_text_dialog, null)
        alertDialog.setView(dialogView)

        val groups = realmService.getGroups()
        // first() throws NoSuchElementException when no group has groupPk.
        val group = groups.filter { it.pk == groupPk }.first()
        val edt = dialogView.findViewById<EditText>(R.id.edit1)
        // Pre-fills the current name, so confirming without edits submits the same name.
        edt.setText(group.name)

        alertDialog.setTitle("Zmień nazwę grupy")
        alertDialog.setMessage("Wpisz nową nazwę grupy")

        alertDialog.setPositiveButton("Zmień") { dialog, which ->
            // A group name can't be empty (as when a station is added): the old name stays.
            if (edt.text.isEmpty()) {
                Toast.makeText(activity, R.string.fieldGroupNameCantBeEmpty, Toast.LENGTH_SHORT).show()
                return@setPositiveButton
            }
            realmService.changeGroupName(groupPk.toInt(), edt.text.toString())
            onGroupNameChangeClicked()
            dialog.dismiss()
        }

        alertDialog.setNegativeButton("Anuluj") { dialog, which ->
            dialog.dismiss()
        }

        val dialog = alertDialog.create()

        return dialog
    }
}
