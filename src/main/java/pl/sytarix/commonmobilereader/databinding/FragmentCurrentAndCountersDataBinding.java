/*
 * Binds the fragment_current_and_counters_data layout: a LinearLayout root holding a ListView
 * table, an empty-state TextView, and a header row made of a LinearLayout, a CheckBox and id, name
 * and value TextViews. Each inflate method inflates the layout and passes the root to bind. bind
 * finds all seven children in one pass and throws on the first ID it does not find.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentCurrentAndCountersDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView currentDataTable;

  @NonNull
  public final TextView emptyView;

  /**
   * This field takes its name from R.id.id, so inside bind it clashes with the int local that
   * tracks the current resource ID.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final CheckBox itemInfoCheckBox;

  /**
   * The CheckBox and the id, name and value TextViews are looked up from the root, not from this
   * layout.
   */
  @NonNull
  public final LinearLayout listInfoLinearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private FragmentCurrentAndCountersDataBinding(@NonNull LinearLayout rootView,
      @NonNull ListView currentDataTable, @NonNull TextView emptyView, @NonNull TextView id,
      @NonNull CheckBox itemInfoCheckBox, @NonNull LinearLayout listInfoLinearLayout,
      @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.currentDataTable = currentDataTable;
    this.emptyView = emptyView;
    this.id = id;
    this.itemInfoCheckBox = itemInfoCheckBox;
    this.listInfoLinearLayout = listInfoLinearLayout;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentAndCountersDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent here, so its layout_ attributes do not become layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentAndCountersDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; addView below attaches it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_current_and_counters_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentAndCountersDataBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being looked up, so after a break it holds the first one missing. For
    // example, if name and value are both absent, the message ends with the resource name of
    // R.id.name.
    missingId: {
      id = R.id.currentDataTable;
      ListView currentDataTable = rootView.findViewById(id);
      if (currentDataTable == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.id;
      // The found view is stored as id_ because id is already the int local that holds the
      // resource ID.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.itemInfo_checkBox;
      CheckBox itemInfoCheckBox = rootView.findViewById(id);
      if (itemInfoCheckBox == null) {
        break missingId;
      }

      id = R.id.listInfo_linearLayout;
      LinearLayout listInfoLinearLayout = rootView.findViewById(id);
      if (listInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups and throws ClassCastException for any other
      // root type.
      return new FragmentCurrentAndCountersDataBinding((LinearLayout) rootView, currentDataTable,
          emptyView, id_, itemInfoCheckBox, listInfoLinearLayout, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
