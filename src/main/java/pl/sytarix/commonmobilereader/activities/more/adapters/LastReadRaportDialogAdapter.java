/*
 * Binds a RealmResults list of Raport records to RecyclerView rows, inflating one
 * last_read_raport_dialog_item layout per record. getItemCount and onBindViewHolder read the
 * results on each call, so the row count and contents follow whatever the RealmResults holds when
 * binding happens. Each holder fills its five text fields from a single record.
 */
package pl.sytarix.commonmobilereader.activities.more.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Raport;

public class LastReadRaportDialogAdapter extends RecyclerView.Adapter<LastReadRaportDialogAdapter.LastReadRaportHolder> {
    private RealmResults<Raport> raports;

    public LastReadRaportDialogAdapter(RealmResults<Raport> raports) {
        this.raports = raports;
    }

    @Override
    public LastReadRaportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.last_read_raport_dialog_item, parent, false);
        return new LastReadRaportHolder(v);
    }

    @Override
    public void onBindViewHolder(LastReadRaportHolder holder, int position) {
        holder.build(raports.get(position));
    }

    @Override
    public int getItemCount() {
        return raports.size();
    }

    class LastReadRaportHolder extends RecyclerView.ViewHolder {
        private DateFormat df;
        private TextView readingTime;
        private TextView lastDateInDatabase;
        private TextView lastDateInGM;
        private TextView lastIndexInDatabase;
        private TextView lastIndexInGM;

        LastReadRaportHolder(View v) {
            super(v);
            // Each holder owns its own formatter. The pattern gives month.day hour:minute in the
            // default time zone, e.g. 5 March at 14:07 becomes "03.05 14:07".
            df = new SimpleDateFormat("MM.dd HH:mm");
            readingTime = (TextView) v.findViewById(R.id.readingTime);
            lastDateInDatabase = (TextView) v.findViewById(R.id.lastDateInDatabase);
            lastDateInGM = (TextView) v.findViewById(R.id.lastDateInGM);
            lastIndexInDatabase = (TextView) v.findViewById(R.id.lastIndexInDatabase);
            lastIndexInGM = (TextView) v.findViewById(R.id.lastIndexInGM);
        }

        public void build(Raport raport) {
            // Each date is formatted in its own try, so if one date fails to format, that field
            // shows the fixed placeholder text and the other fields are still filled.
            try {
                readingTime.setText(df.format(raport.getReadingTime()));
            } catch (Exception e) {
                readingTime.setText("BRAK DANEJ");
            }
            try {
                lastDateInDatabase.setText(df.format(raport.getLastDateInDatabase()));
            } catch (Exception e) {
                lastDateInDatabase.setText("BRAK DANEJ");
            }
            try {
                lastDateInGM.setText(df.format(raport.getLastDateInGM()));
            } catch (Exception e) {
                lastDateInGM.setText("BRAK DANEJ");
            }
            // The two indices are shown as plain numbers through String.valueOf, with no
            // placeholder fallback.
            lastIndexInDatabase.setText(String.valueOf(raport.getLastIndexInDatabase()));
            lastIndexInGM.setText(String.valueOf(raport.getLastIndexInGM()));
        }
    }
}
