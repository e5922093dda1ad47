/*
 * Lists DPElement rows with a checkbox bound to each element's current-data flag. In edit mode the
 * user can toggle that flag, and the change is written in a Realm transaction. The Realm instance
 * comes from the caller and is used from click handlers, so it must stay open while the list is
 * shown. setFilteredData swaps the backing list and redraws. Each bound row captures the element
 * for its position at bind time.
 */
package pl.sytarix.commonmobilereader.adapters.TablesAdapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;

public class KWDBTableFragmentAdapter extends BaseAdapter {

    private List<DPElement> checkedKWDBElementList = new ArrayList<>();
    private List<DPElement> kwdpElementList;

    private Activity mActivity;
    /**
     * Used for the write on every checkbox click. This class never opens or closes it.
     */
    private Realm mRealm;

    /**
     * Set once at construction. When false, every checkbox is read-only.
     */
    private boolean isEdit;

    public KWDBTableFragmentAdapter(Activity activity, List<DPElement> kwdbElementList, boolean isEdit, Realm realm) {
        this.mActivity = activity;
        this.kwdpElementList = kwdbElementList;
        this.mRealm = realm;
        this.isEdit = isEdit;

    }

    @Override
    public int getCount() {
        return kwdpElementList.size();
    }

    @Override
    public Object getItem(int position) {
        return kwdpElementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.gm_functions_kwdb_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.build(position);
        return convertView;
    }

    /**
     * Keeps the given list by reference and redraws, so later positions index into it.
     */
    public void setFilteredData(List<DPElement> kwdpElementList) {
        this.kwdpElementList = kwdpElementList;
        this.notifyDataSetChanged();
    }

    private class ViewHolder{
        TextView id, name, value, type;
        LinearLayout mainLL;
        CheckBox function_checkBox;

        public ViewHolder(View convertView) {
            this.id = (TextView) convertView.findViewById(R.id.idItem_textView);
            this.name = (TextView) convertView.findViewById(R.id.nameItem_textView);
            this.value = (TextView) convertView.findViewById(R.id.value_textView);
            this.type = (TextView) convertView.findViewById(R.id.typeItem_textView);
            this.function_checkBox = (CheckBox) convertView.findViewById(R.id.function_checkBox);
            this.mainLL = (LinearLayout) convertView.findViewById(R.id.mainFunctions_linearLayout);
        }

        public void build(int item) {
            // Declared final so the click listener below captures this row's element. A recycled
            // row gets a new listener bound to its new element.
            final DPElement dpElement = kwdpElementList.get(item);
            id.setText(String.valueOf(dpElement.getIndex()));
            name.setText(dpElement.getName());
            type.setText(dpElement.getInformation());
            value.setText(dpElement.getUnit());
            // Reflects the stored flag on every bind, so a recycled view never shows the previous
            // row's tick.
            function_checkBox.setChecked(dpElement.isCurrentData());
            // In view mode the box is made both unclickable and disabled. isEdit never changes, so
            // no path needs to enable it again.
            if(!isEdit){
                function_checkBox.setClickable(false);
                function_checkBox.setEnabled(false);
            }
            // Replaces any listener left on this view by an earlier bind.
            function_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // executeTransaction runs synchronously on the calling thread. It commits, or
                    // rolls back if execute throws. The click has already flipped the box, so
                    // inverting the stored flag keeps box and data in step: a false flag becomes
                    // true as the box turns checked.
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            dpElement.setCurrentData(!dpElement.isCurrentData());
                        }
                    });
                }
            });

            // Even rows use listItemColor and odd rows use customBackgroundColor. Both branches
            // set a colour, so reuse never carries over a stripe.
            if(item % 2 == 0){
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.listItemColor));
            } else {
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.customBackgroundColor));
            }
        }
    }
}
