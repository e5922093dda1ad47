/*
 * Wraps the gm_functions_events_list_item_layout layout, with the same seven child fields and
 * lookup order as its horizontal counterpart in this package. bind resolves the date, gmInfo,
 * idItem, nameItem, onItem and value views by ID, in that order. It aborts with a
 * NullPointerException naming the first absent one. The mainEventsFunctionsLinearLayout field is
 * filled with the root view itself, so it needs no ID in the layout.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class GmFunctionsEventsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout gmInfoLinearLayout;

  @NonNull
  public final TextView idItemTextView;

  /**
   * Same object as rootView, since bind assigns the root to it directly.
   */
  @NonNull
  public final LinearLayout mainEventsFunctionsLinearLayout;

  @NonNull
  public final TextView nameItemTextView;

  @NonNull
  public final TextView onItemTextView;

  @NonNull
  public final TextView valueTextView;

  private GmFunctionsEventsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull LinearLayout gmInfoLinearLayout,
      @NonNull TextView idItemTextView, @NonNull LinearLayout mainEventsFunctionsLinearLayout,
      @NonNull TextView nameItemTextView, @NonNull TextView onItemTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.gmInfoLinearLayout = gmInfoLinearLayout;
    this.idItemTextView = idItemTextView;
    this.mainEventsFunctionsLinearLayout = mainEventsFunctionsLinearLayout;
    this.nameItemTextView = nameItemTextView;
    this.onItemTextView = onItemTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmFunctionsEventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_* attributes on the root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmFunctionsEventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below; a true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.gm_functions_events_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmFunctionsEventsListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below leaves the labeled block and lands on the error path, with id
    // set to the ID just searched for. For example, if value_textView is missing, five lookups
    // succeed and the message names value_textView.
    missingId: {
      id = R.id.date_textView;
      TextView dateTextView = (TextView) rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.gmInfo_linearLayout;
      LinearLayout gmInfoLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (gmInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.idItem_textView;
      TextView idItemTextView = (TextView) rootView.findViewById(id);
      if (idItemTextView == null) {
        break missingId;
      }

      // The root stands in for this field, so no ID is checked and a missing layout element cannot
      // fail here.
      LinearLayout mainEventsFunctionsLinearLayout = (LinearLayout) rootView;

      id = R.id.nameItem_textView;
      TextView nameItemTextView = (TextView) rootView.findViewById(id);
      if (nameItemTextView == null) {
        break missingId;
      }

      id = R.id.onItem_textView;
      TextView onItemTextView = (TextView) rootView.findViewById(id);
      if (onItemTextView == null) {
        break missingId;
      }

      id = R.id.value_textView;
      TextView valueTextView = (TextView) rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      // Reached only with every lookup non-null, so each public field of the binding is non-null
      // as annotated.
      return new GmFunctionsEventsListItemLayoutBinding((LinearLayout) rootView, dateTextView,
          gmInfoLinearLayout, idItemTextView, mainEventsFunctionsLinearLayout, nameItemTextView,
          onItemTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
