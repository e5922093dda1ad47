/*
 * Gives typed access to the views of a functions list row that has a check box and no type view.
 * The two inflate overloads load gm_functions_list_item_without_type_layout and pass its root to
 * bind. bind resolves the check box, then the ID, name and value views, in a fixed order, and
 * throws on the first one it cannot find. The root has to be a LinearLayout, since bind casts it
 * for both rootView and mainFunctionsLinearLayout.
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

public final class GmFunctionsListItemWithoutTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox functionCheckBox;

  @NonNull
  public final TextView idItemTextView;

  /**
   * bind sets this to the root view rather than finding it by ID, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainFunctionsLinearLayout;

  @NonNull
  public final TextView nameItemTextView;

  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final TextView valueTextView;

  private GmFunctionsListItemWithoutTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox functionCheckBox, @NonNull TextView idItemTextView,
      @NonNull LinearLayout mainFunctionsLinearLayout, @NonNull TextView nameItemTextView,
      @NonNull EditText valueEditText, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.functionCheckBox = functionCheckBox;
    this.idItemTextView = idItemTextView;
    this.mainFunctionsLinearLayout = mainFunctionsLinearLayout;
    this.nameItemTextView = nameItemTextView;
    this.valueEditText = valueEditText;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmFunctionsListItemWithoutTypeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the row detached, and it gets its LayoutParams from the container the caller later
    // adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmFunctionsListItemWithoutTypeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to shape the LayoutParams. Passing attachToParent as
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gm_functions_list_item_without_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmFunctionsListItemWithoutTypeLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // The check box is looked up first, so when it is absent its ID is reported no matter what
      // else is missing.
      id = R.id.function_checkBox;
      CheckBox functionCheckBox = rootView.findViewById(id);
      if (functionCheckBox == null) {
        break missingId;
      }

      id = R.id.idItem_textView;
      TextView idItemTextView = rootView.findViewById(id);
      if (idItemTextView == null) {
        break missingId;
      }

      LinearLayout mainFunctionsLinearLayout = (LinearLayout) rootView;

      id = R.id.nameItem_textView;
      TextView nameItemTextView = rootView.findViewById(id);
      if (nameItemTextView == null) {
        break missingId;
      }

      id = R.id.value_editText;
      EditText valueEditText = rootView.findViewById(id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.value_textView;
      TextView valueTextView = rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      return new GmFunctionsListItemWithoutTypeLayoutBinding((LinearLayout) rootView,
          functionCheckBox, idItemTextView, mainFunctionsLinearLayout, nameItemTextView,
          valueEditText, valueTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. An id unknown to
    // these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
