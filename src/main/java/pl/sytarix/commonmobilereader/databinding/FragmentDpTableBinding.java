/*
 * Binds the fragment_dp_table layout: a LinearLayout root with a ListView table, an empty-state
 * TextView, a Spinner, a search EditText inside its own LinearLayout, and a TextView. Each inflate
 * method inflates the layout and passes the root to bind. bind finds all six children by ID in a
 * fixed order and throws a NullPointerException naming the first one absent, so a returned binding
 * has every field set.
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

public final class FragmentDpTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dpTable;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Spinner functionListSpinner;

  @NonNull
  public final EditText searchFunctionListEditText;

  /**
   * Looked up from the root like every other child. The EditText inside it is found from the root
   * too, not through this layout.
   */
  @NonNull
  public final LinearLayout searchFunctionListLinearLayout;

  @NonNull
  public final TextView textView1;

  private FragmentDpTableBinding(@NonNull LinearLayout rootView, @NonNull ListView dpTable,
      @NonNull TextView emptyView, @NonNull Spinner functionListSpinner,
      @NonNull EditText searchFunctionListEditText,
      @NonNull LinearLayout searchFunctionListLinearLayout, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.dpTable = dpTable;
    this.emptyView = emptyView;
    this.functionListSpinner = functionListSpinner;
    this.searchFunctionListEditText = searchFunctionListEditText;
    this.searchFunctionListLinearLayout = searchFunctionListLinearLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpTableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDpTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. The addView call below does so only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_dp_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpTableBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: dpTable, emptyView, functionList_spinner, searchFunctionList_editText,
    // searchFunctionList_linearLayout, textView1. id always holds the one being tried, so if the
    // spinner and textView1 are both absent, only the spinner's resource name appears in the
    // message.
    missingId: {
      id = R.id.dpTable;
      // findViewById checks the root itself and then its descendants, so nesting depth does not
      // matter.
      ListView dpTable = rootView.findViewById(id);
      if (dpTable == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.functionList_spinner;
      Spinner functionListSpinner = rootView.findViewById(id);
      if (functionListSpinner == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_editText;
      EditText searchFunctionListEditText = rootView.findViewById(id);
      if (searchFunctionListEditText == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_linearLayout;
      LinearLayout searchFunctionListLinearLayout = rootView.findViewById(id);
      if (searchFunctionListLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentDpTableBinding((LinearLayout) rootView, dpTable, emptyView,
          functionListSpinner, searchFunctionListEditText, searchFunctionListLinearLayout,
          textView1);
    }
    // Turns the int ID into its full resource name, in the form package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
