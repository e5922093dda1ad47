/*
 * Lets the user pick which of four data groups go into a station's CSV file. Every box starts
 * ticked, and each change is recorded in a shared boolean array. On OK, the read date and the four
 * flags, in label order, go to onDpPicked; Cancel closes without calling it. The station's DP
 * elements from readDate onward are also read through RealmService.
 */
package pl.sytarix.commonmobilereader.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import dagger.android.support.DaggerDialogFragment
import io.realm.Realm
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import pl.sytarix.commonmobilereader.Realm.Models.DPElement
import pl.sytarix.commonmobilereader.Realm.RealmService

class CsvDpElementsDialog(
    val stationId:Int = 0,
    val readDate: Date = Date(),
    val onDpPicked: (Date, List<Boolean>) -> Unit = { _, _ -> }
):DaggerDialogFragment() {
    companion object {
        const val TAG = "CSV_DP_ELEMENTS_DIALOG"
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
        val realm = Realm.getDefaultInstance()
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Wybierz dane które mają zostać dodane do pliku CSV")

        val dpDetails = realmService.getRegistrationDataElementsFromTime(realm,stationId,readDate)
        val dpDetailsRead = ArrayList<DPElement>()
        dpDetailsRead.addAll(dpDetails)
        // The Realm instance is opened only for this query and is closed before the dialog is
        // built.
        realm.close()

        val dpElements=arrayOf("Dane Rejestrowane","Dane bieżące","Dane liczników","Zdarzenia")
        val selectedElements = booleanArrayOf(true,true,true,true)


        // Index which follows the label order, so selectedElements[0] belongs to the first label,
        // and so on for the rest.
        alertDialog.setMultiChoiceItems(dpElements,selectedElements
        ) { dialog, which, isChecked ->
            selectedElements[which] = isChecked
        }
        alertDialog.setPositiveButton("OK") { dialog, _ ->
            onDpPicked(readDate,selectedElements.toList())
            dialog.dismiss()
        }
        alertDialog.setNegativeButton("Anuluj",null)

        return alertDialog.create()
    }
}
