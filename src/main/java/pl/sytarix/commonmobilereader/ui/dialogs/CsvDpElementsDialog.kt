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
    val stationId:Int,
    val readDate: Date,
    val onDpPicked: (Date, List<Boolean>) -> Unit
):DaggerDialogFragment() {
    companion object {
        const val TAG = "CSV_DP_ELEMENTS_DIALOG"
    }

    @Inject
    lateinit var realmService: RealmService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val realm = Realm.getDefaultInstance()
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Wybierz dane które mają zostać dodane do pliku CSV")

        val dpDetails = realmService.getRegistrationDataElementsFromTime(realm,stationId,readDate)
        val dpDetailsRead = ArrayList<DPElement>()
        dpDetailsRead.addAll(dpDetails)
        realm.close()

        val dpElements=arrayOf("Dane Rejestrowane","Dane bieżące","Dane liczników","Zdarzenia")
        // Same order as dpElements; all four start checked, and onDpPicked receives the flags in
        // this index order.
        val selectedElements = booleanArrayOf(true,true,true,true)


        alertDialog.setMultiChoiceItems(dpElements,selectedElements
        ) { dialog, which, isChecked ->
            selectedElements[which] = isChecked
        }
        alertDialog.setPositiveButton("OK") { dialog, _ ->
            onDpPicked(readDate,selectedElements.toList())
            dialog.dismiss()
        }
        // Cancel only dismisses; onDpPicked is not called.
        alertDialog.setNegativeButton("Anuluj",null)

        return alertDialog.create()
    }
}
