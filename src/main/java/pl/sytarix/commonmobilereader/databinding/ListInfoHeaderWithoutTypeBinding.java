/*
 * Binds the list_info_header_without_type layout into one object with a final field per view: a
 * LinearLayout root, nested LinearLayouts, a CheckBox and TextViews. It resolves the same IDs as
 * ListInfoHeaderBinding, except that typeItemInfo_textView is neither looked up nor held. Both
 * inflate overloads build the tree and hand its root to bind. bind checks the IDs in a fixed order
 * and either returns a full binding or throws, naming the first ID not found. Each call to bind
 * does fresh lookups and shares no state.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ListInfoHeaderWithoutTypeBinding implements ViewBinding {
  /**
   * Same view as listInfoHeaderWithoutType; both come from the rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeHorItemTextView;

  @NonNull
  public final TextView codeItemTextView;

  @NonNull
  public final TextView dateHorTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout eventHorizontalListInfoLinearLayout;

  @NonNull
  public final LinearLayout eventListInfoLinearLayout;

  @NonNull
  public final TextView idItemInfoTextView;

  @NonNull
  public final CheckBox itemInfoCheckBox;

  /**
   * Set by casting the root rather than by an ID lookup, so it always refers to the same view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout listInfoHeaderWithoutType;

  @NonNull
  public final LinearLayout listInfoLinearLayout;

  @NonNull
  public final TextView nameHorItemTextView;

  @NonNull
  public final TextView nameItemInfoTextView;

  @NonNull
  public final TextView nameItemTextView;

  @NonNull
  public final TextView onHorItemTextView;

  @NonNull
  public final TextView onItemTextView;

  @NonNull
  public final LinearLayout recordedLinearLayout;

  @NonNull
  public final TextView recordedNameItemInfoTextView;

  @NonNull
  public final TextView recordedParametrItemInfoTextView;

  @NonNull
  public final TextView valueHorTextView;

  @NonNull
  public final TextView valueItemInfoTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Private, so instances come only from bind, once all twenty looked-up views have been found.
   */
  private ListInfoHeaderWithoutTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeHorItemTextView, @NonNull TextView codeItemTextView,
      @NonNull TextView dateHorTextView, @NonNull TextView dateTextView,
      @NonNull LinearLayout eventHorizontalListInfoLinearLayout,
      @NonNull LinearLayout eventListInfoLinearLayout, @NonNull TextView idItemInfoTextView,
      @NonNull CheckBox itemInfoCheckBox, @NonNull LinearLayout listInfoHeaderWithoutType,
      @NonNull LinearLayout listInfoLinearLayout, @NonNull TextView nameHorItemTextView,
      @NonNull TextView nameItemInfoTextView, @NonNull TextView nameItemTextView,
      @NonNull TextView onHorItemTextView, @NonNull TextView onItemTextView,
      @NonNull LinearLayout recordedLinearLayout,
      @NonNull TextView recordedNameItemInfoTextView,
      @NonNull TextView recordedParametrItemInfoTextView, @NonNull TextView valueHorTextView,
      @NonNull TextView valueItemInfoTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.codeHorItemTextView = codeHorItemTextView;
    this.codeItemTextView = codeItemTextView;
    this.dateHorTextView = dateHorTextView;
    this.dateTextView = dateTextView;
    this.eventHorizontalListInfoLinearLayout = eventHorizontalListInfoLinearLayout;
    this.eventListInfoLinearLayout = eventListInfoLinearLayout;
    this.idItemInfoTextView = idItemInfoTextView;
    this.itemInfoCheckBox = itemInfoCheckBox;
    this.listInfoHeaderWithoutType = listInfoHeaderWithoutType;
    this.listInfoLinearLayout = listInfoLinearLayout;
    this.nameHorItemTextView = nameHorItemTextView;
    this.nameItemInfoTextView = nameItemInfoTextView;
    this.nameItemTextView = nameItemTextView;
    this.onHorItemTextView = onHorItemTextView;
    this.onItemTextView = onItemTextView;
    this.recordedLinearLayout = recordedLinearLayout;
    this.recordedNameItemInfoTextView = recordedNameItemInfoTextView;
    this.recordedParametrItemInfoTextView = recordedParametrItemInfoTextView;
    this.valueHorTextView = valueHorTextView;
    this.valueItemInfoTextView = valueItemInfoTextView;
    this.valueTextView = valueTextView;
  }

  /**
   * Returns the LinearLayout root, the view to add to a container or list that shows this header.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no container layout params are applied and the root is left detached.
   */
  @NonNull
  public static ListInfoHeaderWithoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInfoHeaderWithoutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only provides layout params. attachToParent is
    // honoured by the addView call below, which requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.list_info_header_without_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree, itself included, contains every required ID. A
   * view found under one of these IDs with the wrong type throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ListInfoHeaderWithoutTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each step first records the ID in id and only then searches, so after a break id always
      // names the lookup that failed.
      id = R.id.codeHorItem_textView;
      TextView codeHorItemTextView = rootView.findViewById(id);
      if (codeHorItemTextView == null) {
        break missingId;
      }

      id = R.id.codeItem_textView;
      TextView codeItemTextView = rootView.findViewById(id);
      if (codeItemTextView == null) {
        break missingId;
      }

      id = R.id.dateHor_textView;
      TextView dateHorTextView = rootView.findViewById(id);
      if (dateHorTextView == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.eventHorizontalListInfo_linearLayout;
      LinearLayout eventHorizontalListInfoLinearLayout = rootView.findViewById(id);
      if (eventHorizontalListInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.eventListInfo_linearLayout;
      LinearLayout eventListInfoLinearLayout = rootView.findViewById(id);
      if (eventListInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.idItemInfo_textView;
      TextView idItemInfoTextView = rootView.findViewById(id);
      if (idItemInfoTextView == null) {
        break missingId;
      }

      // A view with this ID that is not a CheckBox raises ClassCastException here, not the
      // missing-view error.
      id = R.id.itemInfo_checkBox;
      CheckBox itemInfoCheckBox = rootView.findViewById(id);
      if (itemInfoCheckBox == null) {
        break missingId;
      }

      // The cast happens after the first eight lookups have succeeded; a root that is not a
      // LinearLayout stops bind here with ClassCastException.
      LinearLayout listInfoHeaderWithoutType = (LinearLayout) rootView;

      id = R.id.listInfo_linearLayout;
      LinearLayout listInfoLinearLayout = rootView.findViewById(id);
      if (listInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.nameHorItem_textView;
      TextView nameHorItemTextView = rootView.findViewById(id);
      if (nameHorItemTextView == null) {
        break missingId;
      }

      id = R.id.nameItemInfo_textView;
      TextView nameItemInfoTextView = rootView.findViewById(id);
      if (nameItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.nameItem_textView;
      TextView nameItemTextView = rootView.findViewById(id);
      if (nameItemTextView == null) {
        break missingId;
      }

      id = R.id.onHorItem_textView;
      TextView onHorItemTextView = rootView.findViewById(id);
      if (onHorItemTextView == null) {
        break missingId;
      }

      id = R.id.onItem_textView;
      TextView onItemTextView = rootView.findViewById(id);
      if (onItemTextView == null) {
        break missingId;
      }

      id = R.id.recorded_linearLayout;
      LinearLayout recordedLinearLayout = rootView.findViewById(id);
      if (recordedLinearLayout == null) {
        break missingId;
      }

      // This ID and the next end in _TextView with a capital T, unlike the other text views; they
      // must match the layout spelling exactly.
      id = R.id.recordedNameItemInfo_TextView;
      TextView recordedNameItemInfoTextView = rootView.findViewById(id);
      if (recordedNameItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.recordedParametrItemInfo_TextView;
      TextView recordedParametrItemInfoTextView = rootView.findViewById(id);
      if (recordedParametrItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.valueHor_textView;
      TextView valueHorTextView = rootView.findViewById(id);
      if (valueHorTextView == null) {
        break missingId;
      }

      id = R.id.valueItemInfo_textView;
      TextView valueItemInfoTextView = rootView.findViewById(id);
      if (valueItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.value_textView;
      TextView valueTextView = rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views; the root is cast again for
      // the private field.
      return new ListInfoHeaderWithoutTypeBinding((LinearLayout) rootView, codeHorItemTextView,
          codeItemTextView, dateHorTextView, dateTextView, eventHorizontalListInfoLinearLayout,
          eventListInfoLinearLayout, idItemInfoTextView, itemInfoCheckBox,
          listInfoHeaderWithoutType, listInfoLinearLayout, nameHorItemTextView,
          nameItemInfoTextView, nameItemTextView, onHorItemTextView, onItemTextView,
          recordedLinearLayout, recordedNameItemInfoTextView, recordedParametrItemInfoTextView,
          valueHorTextView, valueItemInfoTextView, valueTextView);
    }
    // For example, if everything through onItem_textView is found but recorded_linearLayout is
    // absent, the loop of checks stops there and the message carries that ID's resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned; the caller gets the ID
    // name instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
