/*
 * Wraps the gm_functions_events_list_item_horizontal_layout layout, holding its LinearLayout root,
 * five TextViews and two LinearLayouts. bind looks up the children by ID one after another and
 * stops at the first null, throwing a NullPointerException with that ID's resource name. One of
 * the two LinearLayout fields is not looked up at all but is the root itself, so rootView and
 * mainEventsFunctionsLinearLayout always refer to the same object.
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

public final class GmFunctionsEventsListItemHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout gmInfoLinearLayout;

  @NonNull
  public final TextView idItemTextView;

  /**
   * Holds the same view as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout mainEventsFunctionsLinearLayout;

  @NonNull
  public final TextView nameItemTextView;

  @NonNull
  public final TextView onItemTextView;

  @NonNull
  public final TextView valueTextView;

  private GmFunctionsEventsListItemHorizontalLayoutBinding(@NonNull LinearLayout rootView,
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
  public static GmFunctionsEventsListItemHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmFunctionsEventsListItemHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // and bind needs that root as its argument.
    View root = inflater.inflate(R.layout.gm_functions_events_list_item_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmFunctionsEventsListItemHorizontalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that the error path after the block can name the view
      // that was missing.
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

      // There is no lookup or null check here because the root is reused directly. id keeps the
      // idItem_textView value, which does no harm because no break can follow before id is set
      // again.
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

      // All six lookups succeeded. The root is cast twice, once here for rootView and once above
      // for mainEventsFunctionsLinearLayout, and both casts throw ClassCastException if it is not
      // a LinearLayout.
      return new GmFunctionsEventsListItemHorizontalLayoutBinding((LinearLayout) rootView,
          dateTextView, gmInfoLinearLayout, idItemTextView, mainEventsFunctionsLinearLayout,
          nameItemTextView, onItemTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
