/*
 * Gives typed access to the views of one tabs_list_framget_adapter_item row: eight children plus
 * the root itself. The inflate overloads inflate that layout and pass it to bind, which looks up
 * each child by ID in declaration order, casts the root to LinearLayout and builds the binding.
 * Four of the IDs come from the pl.sytarix.commonmobilereader.pro R class rather than this
 * module's R, so those IDs must be present in that resource set for the lookups to succeed. A
 * missing child ends the lookup with a NullPointerException that names its resource.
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

public final class TabsListFramgetAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adressGMTitleTextView;

  @NonNull
  public final TextView gmAddress;

  @NonNull
  public final LinearLayout gmInfoLinearLayout;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupNameTitle;

  @NonNull
  public final TextView labelTitleTextView;

  @NonNull
  public final TextView lastRecordTextView;

  /**
   * Refers to the same view object as rootView; bind assigns it from the root instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout mainLocalizationLinearLayout;

  @NonNull
  public final TextView ownName;

  private TabsListFramgetAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adressGMTitleTextView, @NonNull TextView gmAddress,
      @NonNull LinearLayout gmInfoLinearLayout, @NonNull TextView groupName,
      @NonNull TextView groupNameTitle, @NonNull TextView labelTitleTextView,
      @NonNull TextView lastRecordTextView, @NonNull LinearLayout mainLocalizationLinearLayout,
      @NonNull TextView ownName) {
    this.rootView = rootView;
    this.adressGMTitleTextView = adressGMTitleTextView;
    this.gmAddress = gmAddress;
    this.gmInfoLinearLayout = gmInfoLinearLayout;
    this.groupName = groupName;
    this.groupNameTitle = groupNameTitle;
    this.labelTitleTextView = labelTitleTextView;
    this.lastRecordTextView = lastRecordTextView;
    this.mainLocalizationLinearLayout = mainLocalizationLinearLayout;
    this.ownName = ownName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsListFramgetAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsListFramgetAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root itself. The optional attach
    // happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.tabs_list_framget_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsListFramgetAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adressGMTitle_textView;
      TextView adressGMTitleTextView = rootView.findViewById(id);
      if (adressGMTitleTextView == null) {
        break missingId;
      }

      // This ID is read from the pro R class, unlike its neighbours, so a layout built without
      // that resource set fails here.
      id = pl.sytarix.commonmobilereader.pro.R.id.gmAddress;
      TextView gmAddress = rootView.findViewById(id);
      if (gmAddress == null) {
        break missingId;
      }

      id = R.id.gmInfo_linearLayout;
      LinearLayout gmInfoLinearLayout = rootView.findViewById(id);
      if (gmInfoLinearLayout == null) {
        break missingId;
      }

      id = pl.sytarix.commonmobilereader.pro.R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupNameTitle;
      TextView groupNameTitle = rootView.findViewById(id);
      if (groupNameTitle == null) {
        break missingId;
      }

      id = R.id.labelTitle_textView;
      TextView labelTitleTextView = rootView.findViewById(id);
      if (labelTitleTextView == null) {
        break missingId;
      }

      id = pl.sytarix.commonmobilereader.pro.R.id.lastRecord_textView;
      TextView lastRecordTextView = rootView.findViewById(id);
      if (lastRecordTextView == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast and reused, so this step can
      // never raise the missing-view error.
      LinearLayout mainLocalizationLinearLayout = (LinearLayout) rootView;

      id = pl.sytarix.commonmobilereader.pro.R.id.ownName;
      TextView ownName = rootView.findViewById(id);
      if (ownName == null) {
        break missingId;
      }

      return new TabsListFramgetAdapterItemBinding((LinearLayout) rootView, adressGMTitleTextView,
          gmAddress, gmInfoLinearLayout, groupName, groupNameTitle, labelTitleTextView,
          lastRecordTextView, mainLocalizationLinearLayout, ownName);
    }
    // Reached only through a break, with id set to the last lookup tried; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
