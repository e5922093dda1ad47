/*
 * Binds the fragment_administration layout: a LinearLayout root, a ListView, an info row made of a
 * LinearLayout with a CheckBox and two TextViews, and a second LinearLayout with a title TextView
 * and a value TextView. Each inflate method inflates the layout and passes the result to bind.
 * bind finds all eight children by ID in one pass and throws a NullPointerException naming the
 * first one it does not find, so a binding never holds a null view.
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

public final class FragmentAdministrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView administrationListView;

  @NonNull
  public final TextView idItemInfoTextView;

  @NonNull
  public final CheckBox itemInfoCheckBox;

  /**
   * Holds the info row: itemInfoCheckBox, idItemInfoTextView and typeItemInfoTextView, each looked
   * up from the root.
   */
  @NonNull
  public final LinearLayout listInfoLinearLayout;

  /**
   * Holds the title and value TextViews that follow. All three are looked up from the root, not
   * from this layout, so each ID must be unique in the whole tree.
   */
  @NonNull
  public final LinearLayout sumAdminGasCompositionLinearLayout;

  @NonNull
  public final TextView sumAdminGasCompositionTitleTextView;

  @NonNull
  public final TextView sumAdminGasCompositionValueTextView;

  @NonNull
  public final TextView typeItemInfoTextView;

  private FragmentAdministrationBinding(@NonNull LinearLayout rootView,
      @NonNull ListView administrationListView, @NonNull TextView idItemInfoTextView,
      @NonNull CheckBox itemInfoCheckBox, @NonNull LinearLayout listInfoLinearLayout,
      @NonNull LinearLayout sumAdminGasCompositionLinearLayout,
      @NonNull TextView sumAdminGasCompositionTitleTextView,
      @NonNull TextView sumAdminGasCompositionValueTextView,
      @NonNull TextView typeItemInfoTextView) {
    this.rootView = rootView;
    this.administrationListView = administrationListView;
    this.idItemInfoTextView = idItemInfoTextView;
    this.itemInfoCheckBox = itemInfoCheckBox;
    this.listInfoLinearLayout = listInfoLinearLayout;
    this.sumAdminGasCompositionLinearLayout = sumAdminGasCompositionLinearLayout;
    this.sumAdminGasCompositionTitleTextView = sumAdminGasCompositionTitleTextView;
    this.sumAdminGasCompositionValueTextView = sumAdminGasCompositionValueTextView;
    this.typeItemInfoTextView = typeItemInfoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from the XML until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdministrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate itself never attaches the view; addView below
    // does that only when asked. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_administration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order, and id is updated before each one. The exception
    // reports only the first absent view, even when several are missing. For example, if both
    // listInfo_linearLayout and typeItemInfo_textView are absent, only listInfo_linearLayout is
    // named.
    missingId: {
      // findViewById searches the root and all of its descendants, so a child may sit at any depth
      // under the root.
      id = R.id.administration_listView;
      ListView administrationListView = rootView.findViewById(id);
      if (administrationListView == null) {
        break missingId;
      }

      id = R.id.idItemInfo_textView;
      TextView idItemInfoTextView = rootView.findViewById(id);
      if (idItemInfoTextView == null) {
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

      id = R.id.sumAdminGasComposition_LinearLayout;
      LinearLayout sumAdminGasCompositionLinearLayout = rootView.findViewById(id);
      if (sumAdminGasCompositionLinearLayout == null) {
        break missingId;
      }

      id = R.id.sumAdminGasCompositionTitle_textView;
      TextView sumAdminGasCompositionTitleTextView = rootView.findViewById(id);
      if (sumAdminGasCompositionTitleTextView == null) {
        break missingId;
      }

      id = R.id.sumAdminGasCompositionValue_textView;
      TextView sumAdminGasCompositionValueTextView = rootView.findViewById(id);
      if (sumAdminGasCompositionValueTextView == null) {
        break missingId;
      }

      id = R.id.typeItemInfo_textView;
      TextView typeItemInfoTextView = rootView.findViewById(id);
      if (typeItemInfoTextView == null) {
        break missingId;
      }

      // All eight references are non-null when this line runs. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentAdministrationBinding((LinearLayout) rootView, administrationListView,
          idItemInfoTextView, itemInfoCheckBox, listInfoLinearLayout,
          sumAdminGasCompositionLinearLayout, sumAdminGasCompositionTitleTextView,
          sumAdminGasCompositionValueTextView, typeItemInfoTextView);
    }
    // getResourceName throws Resources.NotFoundException if id does not resolve in the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
