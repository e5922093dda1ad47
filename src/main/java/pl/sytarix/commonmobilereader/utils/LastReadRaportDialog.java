/*
 * Shows a dialog listing the stored reports for one gazmodemId, oldest first by readingTime. With
 * no reports it shows only a message and a close button. Otherwise it fills a vertical
 * RecyclerView through LastReadRaportDialogAdapter, starts scrolled to the newest entry, and adds
 * a button that calls realmService.deleteRaports for that id before dismissing.
 */
package pl.sytarix.commonmobilereader.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;
import io.realm.Sort;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Raport;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.activities.more.adapters.LastReadRaportDialogAdapter;

public class LastReadRaportDialog {

    public static void showLastReadRaportDialog(RealmService realmService, Activity activity, int gazmodemId){

       final AlertDialog.Builder lastReadRaportDialog = new AlertDialog.Builder(activity);
        lastReadRaportDialog.setTitle("Raporty odczytów");

        RealmResults<Raport> raports = realmService.getRaports(gazmodemId).sort("readingTime", Sort.ASCENDING);

        if(raports == null || raports.size() == 0){
            lastReadRaportDialog.setMessage("Brak odczytów.");
        }else{

            // Inflated with a null parent because the dialog, not an existing view group, hosts
            // this layout.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.last_read_raport_dialog , null);

            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
            LastReadRaportDialogAdapter lastReadRaportDialogAdapter = new LastReadRaportDialogAdapter(raports);
            recyclerView.setAdapter(lastReadRaportDialogAdapter);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);

            // Setting the position before setLayoutManager works because LinearLayoutManager keeps
            // it as a pending scroll for its first layout. size()-1 is valid because this branch
            // runs only for a non-empty list.
            layoutManager.scrollToPosition(raports.size()-1);

            recyclerView.setLayoutManager(layoutManager);
            lastReadRaportDialog.setView(dialogView);

            lastReadRaportDialog.setNegativeButton("Skasuj raporty", (dialogInterface, i) -> {
                realmService.deleteRaports(gazmodemId);
                dialogInterface.dismiss();
            });
        }

        lastReadRaportDialog.setPositiveButton("Zamknij", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });


        AlertDialog alertDialog = lastReadRaportDialog.create();
        alertDialog.show();
    }
}
