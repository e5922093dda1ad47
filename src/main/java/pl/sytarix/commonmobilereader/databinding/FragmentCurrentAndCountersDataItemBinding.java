/*
 * Binds one row of the fragment_current_and_counters_data_item layout: a CheckBox, id, name and
 * value TextViews, and a value EditText inside a LinearLayout root. bind finds the children by ID
 * and throws on the first one it cannot find. The root is kept twice, as the private root and as
 * the public mainFunctionsLinearLayout.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentCurrentAndCountersDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox functionCheckBox;

  @NonNull
  public final TextView id;

  /**
   * Refers to the same object as getRoot, because bind takes it from the root view itself rather
   * than from a lookup.
   */
  @NonNull
  public final LinearLayout mainFunctionsLinearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  @NonNull
  public final EditText valueEditText;

  private FragmentCurrentAndCountersDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox functionCheckBox, @NonNull TextView id,
      @NonNull LinearLayout mainFunctionsLinearLayout, @NonNull TextView name,
      @NonNull TextView value, @NonNull EditText valueEditText) {
    this.rootView = rootView;
    this.functionCheckBox = functionCheckBox;
    this.id = id;
    this.mainFunctionsLinearLayout = mainFunctionsLinearLayout;
    this.name = name;
    this.value = value;
    this.valueEditText = valueEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentAndCountersDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row root receives no layout parameters from its XML until it is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentAndCountersDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_current_and_counters_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentAndCountersDataItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break reports the first missing view. For example, a row
    // whose value_editText is absent ends the message with that ID's resource name.
    missingId: {
      id = R.id.function_checkBox;
      CheckBox functionCheckBox = rootView.findViewById(id);
      if (functionCheckBox == null) {
        break missingId;
      }

      id = R.id.id;
      // Stored as id_ because the local id already holds the resource ID.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so this view can never be reported as missing.
      // The cast runs before the remaining lookups, so a non-LinearLayout root throws
      // ClassCastException before name, value or value_editText are checked.
      LinearLayout mainFunctionsLinearLayout = (LinearLayout) rootView;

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

      id = R.id.value_editText;
      EditText valueEditText = rootView.findViewById(id);
      if (valueEditText == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through mainFunctionsLinearLayout, as a field, so
      // the two references are identical.
      return new FragmentCurrentAndCountersDataItemBinding((LinearLayout) rootView,
          functionCheckBox, id_, mainFunctionsLinearLayout, name, value, valueEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
