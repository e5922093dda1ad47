/*
 * Gives typed access to the two check boxes of the mac_or_csv_dialog layout. Both inflate
 * overloads inflate that layout and hand the result to bind, which finds each required child by ID
 * and builds the binding. The root view must be a LinearLayout because bind casts it. If a child
 * is missing, bind throws a NullPointerException naming that view's resource.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class MacOrCsvDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox csvCheckBox;

  @NonNull
  public final CheckBox macCheckBox;

  private MacOrCsvDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox csvCheckBox,
      @NonNull CheckBox macCheckBox) {
    this.rootView = rootView;
    this.csvCheckBox = csvCheckBox;
    this.macCheckBox = macCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MacOrCsvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MacOrCsvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind gets the view it expects. Attaching is done by hand below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.mac_or_csv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MacOrCsvDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.csvCheckBox;
      CheckBox csvCheckBox = rootView.findViewById(id);
      if (csvCheckBox == null) {
        break missingId;
      }

      id = R.id.macCheckBox;
      CheckBox macCheckBox = rootView.findViewById(id);
      if (macCheckBox == null) {
        break missingId;
      }

      return new MacOrCsvDialogBinding((LinearLayout) rootView, csvCheckBox, macCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
