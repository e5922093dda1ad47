/*
 * Wraps the gm_functions_kwdb_list_item layout, holding its LinearLayout root, a CheckBox, an
 * EditText and four TextViews. The inflate overloads feed the new tree to bind, which finds six of
 * the children by ID in order. It throws a NullPointerException naming the first one it cannot
 * find. The seventh field, mainFunctionsLinearLayout, is the root itself, so it and rootView
 * always point to one view object.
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

public final class GmFunctionsKwdbListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox functionCheckBox;

  @NonNull
  public final TextView idItemTextView;

  /**
   * Assigned from the root in bind rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout mainFunctionsLinearLayout;

  @NonNull
  public final TextView nameItemTextView;

  @NonNull
  public final TextView typeItemTextView;

  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final TextView valueTextView;

  private GmFunctionsKwdbListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox functionCheckBox, @NonNull TextView idItemTextView,
      @NonNull LinearLayout mainFunctionsLinearLayout, @NonNull TextView nameItemTextView,
      @NonNull TextView typeItemTextView, @NonNull EditText valueEditText,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.functionCheckBox = functionCheckBox;
    this.idItemTextView = idItemTextView;
    this.mainFunctionsLinearLayout = mainFunctionsLinearLayout;
    this.nameItemTextView = nameItemTextView;
    this.typeItemTextView = typeItemTextView;
    this.valueEditText = valueEditText;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmFunctionsKwdbListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmFunctionsKwdbListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the item root itself, which is what bind expects;
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.gm_functions_kwdb_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmFunctionsKwdbListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the missing view. If
    // value_editText is missing, for instance, the checks stop there and value_textView is never
    // searched.
    missingId: {
      id = R.id.function_checkBox;
      CheckBox functionCheckBox = (CheckBox) rootView.findViewById(id);
      if (functionCheckBox == null) {
        break missingId;
      }

      id = R.id.idItem_textView;
      TextView idItemTextView = (TextView) rootView.findViewById(id);
      if (idItemTextView == null) {
        break missingId;
      }

      // Reuses the root rather than searching. id still holds the idItem_textView value, but no
      // break occurs before the next assignment.
      LinearLayout mainFunctionsLinearLayout = (LinearLayout) rootView;

      id = R.id.nameItem_textView;
      TextView nameItemTextView = (TextView) rootView.findViewById(id);
      if (nameItemTextView == null) {
        break missingId;
      }

      id = R.id.typeItem_textView;
      TextView typeItemTextView = (TextView) rootView.findViewById(id);
      if (typeItemTextView == null) {
        break missingId;
      }

      id = R.id.value_editText;
      // The cast throws ClassCastException, not the missing-view NullPointerException, if the view
      // with this ID exists but is not an EditText.
      EditText valueEditText = (EditText) rootView.findViewById(id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.value_textView;
      TextView valueTextView = (TextView) rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      return new GmFunctionsKwdbListItemBinding((LinearLayout) rootView, functionCheckBox,
          idItemTextView, mainFunctionsLinearLayout, nameItemTextView, typeItemTextView,
          valueEditText, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
