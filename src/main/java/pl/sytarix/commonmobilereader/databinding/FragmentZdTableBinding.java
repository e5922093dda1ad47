/*
 * Wraps the fragment_zd_table layout, holding its LinearLayout root and six child views: a
 * spinner, a search EditText with its LinearLayout container, two text views and the ListView with
 * ID zdTable. Either inflate overload builds the tree and passes it to bind. bind looks the six
 * children up in a fixed order and builds the binding only when all are present. The first ID that
 * yields null ends the search, and its resource name goes into a NullPointerException, so a layout
 * missing several views reports only the earliest in this order.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentZdTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Spinner functionListSpinner;

  @NonNull
  public final EditText searchFunctionListEditText;

  @NonNull
  public final LinearLayout searchFunctionListLinearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ListView zdTable;

  private FragmentZdTableBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull Spinner functionListSpinner, @NonNull EditText searchFunctionListEditText,
      @NonNull LinearLayout searchFunctionListLinearLayout, @NonNull TextView textView1,
      @NonNull ListView zdTable) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.functionListSpinner = functionListSpinner;
    this.searchFunctionListEditText = searchFunctionListEditText;
    this.searchFunctionListLinearLayout = searchFunctionListLinearLayout;
    this.textView1 = textView1;
    this.zdTable = zdTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZdTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZdTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters during inflation. The root is
    // added to the parent separately and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_zd_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZdTableBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so after a break id names exactly the view
    // that was missing. For example, if only zdTable is absent, the first five lookups pass and
    // the message names zdTable.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.functionList_spinner;
      Spinner functionListSpinner = (Spinner) rootView.findViewById(id);
      if (functionListSpinner == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_editText;
      EditText searchFunctionListEditText = (EditText) rootView.findViewById(id);
      if (searchFunctionListEditText == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_linearLayout;
      LinearLayout searchFunctionListLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (searchFunctionListLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.zdTable;
      ListView zdTable = (ListView) rootView.findViewById(id);
      if (zdTable == null) {
        break missingId;
      }

      // Only reached when all six lookups return views; the root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new FragmentZdTableBinding((LinearLayout) rootView, emptyView, functionListSpinner,
          searchFunctionListEditText, searchFunctionListLinearLayout, textView1, zdTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
