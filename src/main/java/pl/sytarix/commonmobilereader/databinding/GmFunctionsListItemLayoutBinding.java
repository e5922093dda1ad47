/*
 * Wraps one row of the functions list so callers reach its views through fields instead of
 * repeated lookups. inflate builds the row from gm_functions_list_item_layout, adds it to a parent
 * only when asked, and hands the root to bind. bind finds each required child by ID and stops at
 * the first one absent with a NullPointerException naming it. Otherwise it returns an object whose
 * references never change afterwards.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class GmFunctionsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idItemTextView;

  /**
   * This is not a separate child: bind fills it with the root itself, so this field and getRoot
   * return the same LinearLayout.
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

  private GmFunctionsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idItemTextView, @NonNull LinearLayout mainFunctionsLinearLayout,
      @NonNull TextView nameItemTextView, @NonNull TextView typeItemTextView,
      @NonNull EditText valueEditText, @NonNull TextView valueTextView) {
    this.rootView = rootView;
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
  public static GmFunctionsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no LayoutParams until the row
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmFunctionsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the LayoutParams match the parent's
    // type. The add below then runs only on request, and asking for it with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.gm_functions_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmFunctionsListItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.idItem_textView;
      TextView idItemTextView = rootView.findViewById(id);
      if (idItemTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout mainFunctionsLinearLayout = (LinearLayout) rootView;

      id = R.id.nameItem_textView;
      TextView nameItemTextView = rootView.findViewById(id);
      if (nameItemTextView == null) {
        break missingId;
      }

      id = R.id.typeItem_textView;
      TextView typeItemTextView = rootView.findViewById(id);
      if (typeItemTextView == null) {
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

      return new GmFunctionsListItemLayoutBinding((LinearLayout) rootView, idItemTextView,
          mainFunctionsLinearLayout, nameItemTextView, typeItemTextView, valueEditText,
          valueTextView);
    }
    // id still holds the ID that failed, and the checks run top to bottom. So a row lacking both
    // nameItem_textView and value_editText reports only nameItem_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
