/*
 * Shows DPElement rows, each with the element's index, its name and a scaled numeric value with
 * its unit. getView inflates a row only when there is none to recycle, and keeps its views in a
 * ViewHolder on the row's tag, so a reused row is only rebound through build. setFilteredData
 * swaps the backing list and asks the list widget to redraw, so positions always index into the
 * current list.
 */
package pl.sytarix.commonmobilereader.adapters.DataReadingAdapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;

public class CountersAndCurrentDataFragmentAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<DPElement> dpElementList;
    /**
     * Always prints four decimal places, so 0.125 shows as 0.1250.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0000");

    public CountersAndCurrentDataFragmentAdapter(Activity activity, List<DPElement> dpElementList) {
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

        // A null convertView means there is no row to recycle; otherwise the ViewHolder stored in
        // the tag below is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_current_and_counters_data_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.build(position);
        return convertView;
    }

    private class ViewHolder{
        private TextView id, name, value;
        private LinearLayout mainLL;

        public ViewHolder(View convertView) {
            this.id = (TextView) convertView.findViewById(R.id.id);
            this.name = (TextView) convertView.findViewById(R.id.name);
            this.value = (TextView) convertView.findViewById(R.id.value);
            this.mainLL = (LinearLayout) convertView.findViewById(R.id.mainFunctions_linearLayout);
        }

        public void build(int position) {
            DPElement dpElement = dpElementList.get(position);
            id.setText(String.valueOf(dpElement.getIndex()));
            name.setText(dpElement.getName());
            try {
                // A null value shows fixed placeholder text and never reaches parseDouble.
                if (dpElement.getValue() == null) {
                    value.setText("Brak danej");
                } else {
                    // The stored string is multiplied by ten to the power of the element's
                    // expression. For value "12.5" with expression -2 this gives 0.125, printed as
                    // "0.1250", then a space and the unit with each ß turned into an apostrophe.
                    value.setText(decimalFormat.format((Double.parseDouble(dpElement.getValue()) * Math.pow(10, dpElement.getExpression()))) + " " + dpElement.getUnit().replace("ß", "'"));
                }
            } catch (Exception e) {
                value.setText(dpElement.getValue() + " " + dpElement.getUnit());
            }

            // Even positions use listItemColor and odd positions use customBackgroundColor. Both
            // branches set a colour, so a recycled row never keeps the stripe of its earlier
            // position.
            if(position % 2 == 0){
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.listItemColor));
            } else {
                mainLL.setBackgroundColor(mActivity.getResources().getColor(R.color.customBackgroundColor));
            }
        }
    }

    /**
     * Keeps the given list by reference. notifyDataSetChanged makes the widget ask for getCount
     * and rows again.
     */
    public void setFilteredData(List<DPElement> dpElementList) {
        this.dpElementList = dpElementList;
        notifyDataSetChanged();
    }
}
