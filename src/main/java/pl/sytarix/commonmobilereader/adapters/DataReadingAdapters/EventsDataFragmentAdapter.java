/*
 * Lists recorded events, one row per EventData. Each row shows the row's position, the event code,
 * a start-to-end time span and a description found in the ZDElement entries by code. Rows are
 * recycled through a ViewHolder kept in the view tag. build reads the event at its position
 * straight from the RealmList every time. The ZDElement list is only read, with one linear search
 * for each row that is bound.
 */
package pl.sytarix.commonmobilereader.adapters.DataReadingAdapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.realm.RealmList;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;

public class EventsDataFragmentAdapter extends BaseAdapter {

    private Activity mActivity;
    private RealmList<EventData> eventsData;
    /**
     * Lookup table for event descriptions, searched from the start on every bind, so binding cost
     * grows with its size.
     */
    private List<ZDElement> zdElementsList;

    /**
     * Prints zero-padded day.month.year, then 24-hour hours:minutes.
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");

    public EventsDataFragmentAdapter(Activity activity, RealmList<EventData> eventsData, List<ZDElement> zdElementList) {
        this.mActivity = activity;
        this.eventsData = eventsData;
        this.zdElementsList = zdElementList;
    }

    @Override
    public int getCount() {
        // Row count follows eventsData only; the size of the description list has no effect.
        return eventsData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_event_data_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.build(position);
        return convertView;
    }

    private class ViewHolder {
        private TextView id, code, timeFromTo, name;
        private LinearLayout mainLL;

        public ViewHolder(View view) {
            this.id = (TextView) view.findViewById(R.id.id);
            this.code = (TextView) view.findViewById(R.id.code);
            this.timeFromTo = (TextView) view.findViewById(R.id.timeFromTo);
            this.name = (TextView) view.findViewById(R.id.name);
            this.mainLL = (LinearLayout) view.findViewById(R.id.mainFunctions_linearLayout);
        }

        public void build(int position) {
            // The id column shows the zero-based list position, not a field of the event.
            id.setText(String.valueOf(position));
            code.setText(String.valueOf(eventsData.get(position).getCode()));

            // A Joda DateTime built this way uses the device's default time zone, so the printed
            // times depend on that zone.
            DateTime dateStart = new DateTime(eventsData.get(position).getStart());
            DateTime dateEnd = new DateTime(eventsData.get(position).getEnd());

            // Start and end are stacked on separate lines, with a dashed line between them.
            timeFromTo.setText(dateTimeFormatter.print(dateStart) + "\n --------------------- \n" + dateTimeFormatter.print(dateEnd));
            name.setText(getEventNameByCode(eventsData.get(position)));

            // Even positions get listItemColor and odd positions customBackgroundColor. Both
            // branches set a colour, so a recycled row is always reset.
            if (position % 2 == 0) {
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.listItemColor));
            } else {
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.customBackgroundColor));
            }
        }

        /**
         * Returns the description of the first ZDElement whose code matches the event's code under
         * ==. With no match, or an empty list, the name column stays blank.
         */
        private String getEventNameByCode(EventData item) {
            for (ZDElement data : zdElementsList) {
                if (data.getCode() == item.getCode()) {
                    return data.getDescription();
                }
            }
            return "";
        }
    }
}
