/*
 * Shows one station's reading reports in a dialog. The reports come from the injected
 * RealmService, sorted by readingTime with the oldest first, and are listed in a RecyclerView.
 * When there are none, the dialog shows a plain message instead. A negative button deletes all of
 * the station's reports through the same service, and the positive button only closes.
 * DaggerDialogFragment injects realmService on attach, so it is set before onCreateDialog reads
 * it.
 */
package pl.sytarix.commonmobilereader.ui.more.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerDialogFragment
import io.realm.Sort
import javax.inject.Inject
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.activities.more.adapters.LastReadRaportDialogAdapter

/**
 * stationId defaults to 0 so that a no-argument constructor exists, and every query and delete
 * below uses it as the station key.
 */
class LastReadRaportDialog(private val stationId: Int = 0) : DaggerDialogFragment() {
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
        alertDialog.setTitle("Raporty odczytów")
        // Ascending order puts the newest report last, which the scroll below relies on.
        val raports = realmService.getRaports(stationId).sort("readingTime", Sort.ASCENDING)

        // A null result and an empty result both get the message only, so no list and no delete
        // button are offered.
        if (raports == null || raports.size == 0) {
            alertDialog.setMessage("Brak odczytów.")
        } else {
            val inflater = requireActivity().layoutInflater
            // The parent is null because the builder attaches this view to the dialog itself.
            val dialogView = inflater.inflate(R.layout.last_read_raport_dialog, null)
            val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerView)

            val lastReadRaportDialogAdapter = LastReadRaportDialogAdapter(raports)


            recyclerView.adapter = lastReadRaportDialogAdapter
            // This tells RecyclerView that changes to the adapter's content never resize the list
            // view.
            recyclerView.setHasFixedSize(true)

            // Start scrolled to the newest report
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // With 5 reports this scrolls to position 4. LinearLayoutManager keeps the pending
            // position and applies it at the first layout, so it can be set before attaching.
            layoutManager.scrollToPosition(raports.size - 1)
            recyclerView.layoutManager = layoutManager

            alertDialog.setView(dialogView)

            // Deleting does not refresh the list, because the dialog closes right after.
            alertDialog.setNegativeButton("Skasuj raporty", { dialog, id ->
                realmService.deleteRaports(stationId)
                dialog.dismiss()
            })
        }

        // The close button is added in both branches.
        alertDialog.setPositiveButton("Zamknij", { dialog, id -> dialog.dismiss() })

        return alertDialog.create()
    }

    @Inject
    lateinit var realmService: RealmService

    companion object {
        const val TAG = "LastReadRaportDialogFragment"
    }
}
