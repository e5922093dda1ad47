/*
 * Shows DPElement rows with index, name, information and unit, in a row layout that also holds a
 * checkbox. A ViewHolder kept in each row's tag caches the views, so a recycled row is only
 * rebound through build. The checkbox is looked up but never set or given a listener here, so it
 * keeps the state the layout gives it. setElements swaps the backing list.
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

import java.util.List;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;

public class DPTableFragmentAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<DPElement> dpElementList;

    public DPTableFragmentAdapter(Activity activity, List<DPElement> dpElementList) {
        this.mActivity = activity;
        this.dpElementList = dpElementList;
    }

    @Override
    public int getCount() {
        return dpElementList.size();
    }

    @Override
    public Object getItem(int position) {
        return dpElementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.gm_functions_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.build(position);
        return convertView;
    }

    private class ViewHolder{
        TextView id, name, value, type;
        LinearLayout mainLL;
        /**
         * Found in the row layout but not read or changed by build.
         */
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
            DPElement dpElement = dpElementList.get(item);
            id.setText(String.valueOf(dpElement.getIndex()));
            name.setText(dpElement.getName());
            // The type column gets the element's information text.
            type.setText(dpElement.getInformation());
            // The column named value receives the unit string, not a reading.
            value.setText(dpElement.getUnit());

            // Alternating stripe colours by even or odd position. Both branches set a colour, so
            // recycled rows never keep a stale one.
            if(item % 2 == 0){
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.listItemColor));
            } else {
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.customBackgroundColor));
            }

        }
    }

    /**
     * Replaces the list without calling notifyDataSetChanged. The caller must trigger a redraw
     * before the widget shows the new rows, although getCount already reports the new size.
     */
    public void setElements(List<DPElement> dpElementList){
        this.dpElementList = dpElementList;
    }
}
