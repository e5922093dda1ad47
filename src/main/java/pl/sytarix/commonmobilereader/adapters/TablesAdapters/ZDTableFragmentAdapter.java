/*
 * Lists ZDElement entries. Each row shows the entry's code, its description and the names of the
 * DPElement parameters attached to it. A ViewHolder kept in each row's tag caches the views, and
 * build refills them for each position. setElements swaps the list without notifying the widget.
 */
package pl.sytarix.commonmobilereader.adapters.TablesAdapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;

public class ZDTableFragmentAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ZDElement> zdElementList;

    public ZDTableFragmentAdapter(Activity activity, List<ZDElement> zdElementList) {
        this.mActivity = activity;
        this.zdElementList = zdElementList;
    }

    @Override
    public int getCount() {
        return zdElementList.size();
    }

    @Override
    public Object getItem(int position) {
        return zdElementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.gm_functions_list_item_without_type_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.build(position);
        return convertView;
    }

    private class ViewHolder{
        TextView id, name, value;
        LinearLayout mainLL;

        public ViewHolder(View convertView) {
            this.id = (TextView) convertView.findViewById(R.id.idItem_textView);
            this.name = (TextView) convertView.findViewById(R.id.nameItem_textView);
            this.value = (TextView) convertView.findViewById(R.id.value_textView);
            this.mainLL = (LinearLayout) convertView.findViewById(R.id.mainFunctions_linearLayout);
        }

        public void build(int item) {
            ZDElement zdElement = zdElementList.get(item);
            // The id column shows the element's code, not its list position.
            id.setText(String.valueOf(zdElement.getCode()));
            name.setText(zdElement.getDescription());

            // Each parameter name is followed by a newline, so names A and B give "A\nB\n", ending
            // in a line break. An element with no parameters leaves the column empty.
            String dpElementsValue = "";
            List<DPElement> dpElements = zdElement.getParameters();
            for(DPElement dpElement :dpElements) {
                dpElementsValue += dpElement.getName() + "\n";
            }

            value.setText(dpElementsValue);

            // Stripe colour alternates by even or odd position. Both branches set a colour, so a
            // recycled row is always reset.
            if(item % 2 == 0){
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.listItemColor));
            } else {
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.customBackgroundColor));
            }
        }
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller has to trigger the
     * redraw itself.
     */
    public void setElements(List<ZDElement> zdElementList) {
        this.zdElementList = zdElementList;
    }
}
