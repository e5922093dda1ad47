/*
 * Collects the views of a group header row in a list behind final fields. inflate loads
 * gm_header_list_item_layout, optionally attaches it to a parent, and passes the root to bind.
 * bind looks up the group value text, the header info layout, the group check box and the check
 * box layout in that order, and throws on the first one missing. The root itself serves as both
 * rootView and mainGroupLinearLayout.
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

public final class GmHeaderListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gmGroupValueTextView;

  @NonNull
  public final LinearLayout gmHeaderInfoLinearLayout;

  @NonNull
  public final CheckBox groupCheckBox;

  @NonNull
  public final LinearLayout groupCheckBoxLinearLayout;

  /**
   * This is the same object as rootView; bind does not search for a child with this name.
   */
  @NonNull
  public final LinearLayout mainGroupLinearLayout;

  private GmHeaderListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gmGroupValueTextView, @NonNull LinearLayout gmHeaderInfoLinearLayout,
      @NonNull CheckBox groupCheckBox, @NonNull LinearLayout groupCheckBoxLinearLayout,
      @NonNull LinearLayout mainGroupLinearLayout) {
    this.rootView = rootView;
    this.gmGroupValueTextView = gmGroupValueTextView;
    this.gmHeaderInfoLinearLayout = gmHeaderInfoLinearLayout;
    this.groupCheckBox = groupCheckBox;
    this.groupCheckBoxLinearLayout = groupCheckBoxLinearLayout;
    this.mainGroupLinearLayout = mainGroupLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmHeaderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header without a parent, so it is not attached and its XML layout_ attributes
    // give no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmHeaderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the code below can add the view only when attachToParent
    // is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.gm_header_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmHeaderListItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // This ID comes from pl.sytarix.commonmobilereader.pro.R, not this package's R. The layout
      // must hold a view with that exact ID.
      id = pl.sytarix.commonmobilereader.pro.R.id.gmGroupValue_textView;
      TextView gmGroupValueTextView = rootView.findViewById(id);
      if (gmGroupValueTextView == null) {
        break missingId;
      }

      id = R.id.gmHeaderInfo_linearLayout;
      LinearLayout gmHeaderInfoLinearLayout = rootView.findViewById(id);
      if (gmHeaderInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.group_checkBox;
      CheckBox groupCheckBox = rootView.findViewById(id);
      if (groupCheckBox == null) {
        break missingId;
      }

      // This is checked after group_checkBox, so a layout lacking both reports the check box ID.
      id = R.id.groupCheckBox_linearLayout;
      LinearLayout groupCheckBoxLinearLayout = rootView.findViewById(id);
      if (groupCheckBoxLinearLayout == null) {
        break missingId;
      }

      // Casting instead of looking up means a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout mainGroupLinearLayout = (LinearLayout) rootView;

      return new GmHeaderListItemLayoutBinding((LinearLayout) rootView, gmGroupValueTextView,
          gmHeaderInfoLinearLayout, groupCheckBox, groupCheckBoxLinearLayout, mainGroupLinearLayout);
    }
    // The name comes from the root's resources. An ID from pl.sytarix.commonmobilereader.pro.R
    // that those resources do not know throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
