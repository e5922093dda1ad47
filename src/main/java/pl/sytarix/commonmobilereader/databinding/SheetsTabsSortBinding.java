/*
 * Gives typed access to the sort controls of the sheets_tabs_sort layout: one check box and four
 * text views. Callers either inflate the layout through an inflate overload or pass an existing
 * root to bind. Every path ends in bind, which looks up the five children in a fixed order and
 * casts the root to ConstraintLayout. The first child not found stops the lookup and is reported
 * by resource name in a NullPointerException.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class SheetsTabsSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox gmAddressCheckbox;

  @NonNull
  public final TextView gmAddressSort;

  @NonNull
  public final TextView lastReadSort;

  @NonNull
  public final TextView nameSort;

  @NonNull
  public final TextView sortHeader;

  private SheetsTabsSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox gmAddressCheckbox, @NonNull TextView gmAddressSort,
      @NonNull TextView lastReadSort, @NonNull TextView nameSort, @NonNull TextView sortHeader) {
    this.rootView = rootView;
    this.gmAddressCheckbox = gmAddressCheckbox;
    this.gmAddressSort = gmAddressSort;
    this.lastReadSort = lastReadSort;
    this.nameSort = nameSort;
    this.sortHeader = sortHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetsTabsSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to produce layout params
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsTabsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheets_tabs_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsTabsSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return with id still holding the ID
    // that failed. For example, if nameSort is absent, id is R.id.nameSort and the error message
    // names it.
    missingId: {
      id = R.id.gmAddressCheckbox;
      CheckBox gmAddressCheckbox = rootView.findViewById(id);
      if (gmAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.gmAddressSort;
      TextView gmAddressSort = rootView.findViewById(id);
      if (gmAddressSort == null) {
        break missingId;
      }

      id = R.id.lastReadSort;
      TextView lastReadSort = rootView.findViewById(id);
      if (lastReadSort == null) {
        break missingId;
      }

      id = R.id.nameSort;
      TextView nameSort = rootView.findViewById(id);
      if (nameSort == null) {
        break missingId;
      }

      id = R.id.sortHeader;
      TextView sortHeader = rootView.findViewById(id);
      if (sortHeader == null) {
        break missingId;
      }

      return new SheetsTabsSortBinding((ConstraintLayout) rootView, gmAddressCheckbox,
          gmAddressSort, lastReadSort, nameSort, sortHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
