/*
 * Holds direct references to every view of one localization list row, among them the address and
 * name texts, the distance fields, the connect, edit and more-info buttons and a delete check box.
 * inflate loads gm_localization_list_item_layout, attaches it to a parent only when asked, and
 * passes the root to bind. bind runs fifteen child lookups in the alphabetical order of the field
 * names and casts the root in as mainLocalizationLinearLayout. It throws a NullPointerException
 * naming the first lookup that finds nothing. Once built, the binding's fields never change.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class GmLocalizationListItemLayoutBinding implements ViewBinding {
  /**
   * This is the row's top view, returned by getRoot; every view found by ID lies inside it or is
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adressGMTitleTextView;

  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final LinearLayout checkboxLinearLayout;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final CheckBox deleteCheckBox;

  @NonNull
  public final LinearLayout distanceLinearLayout;

  @NonNull
  public final TextView distanceTitleTextView;

  @NonNull
  public final TextView distanceValueTextView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView gmAddress;

  @NonNull
  public final LinearLayout gmInfoLinearLayout;

  @NonNull
  public final TextView labelTitleTextView;

  @NonNull
  public final TextView lastRecordTextView;

  /**
   * bind fills this with the root itself, so it always equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLocalizationLinearLayout;

  @NonNull
  public final Button moreInfoButton;

  @NonNull
  public final TextView ownName;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private GmLocalizationListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adressGMTitleTextView, @NonNull LinearLayout buttonsLinearLayout,
      @NonNull LinearLayout checkboxLinearLayout, @NonNull Button connectButton,
      @NonNull CheckBox deleteCheckBox, @NonNull LinearLayout distanceLinearLayout,
      @NonNull TextView distanceTitleTextView, @NonNull TextView distanceValueTextView,
      @NonNull Button editButton, @NonNull TextView gmAddress,
      @NonNull LinearLayout gmInfoLinearLayout, @NonNull TextView labelTitleTextView,
      @NonNull TextView lastRecordTextView,
      @NonNull LinearLayout mainLocalizationLinearLayout, @NonNull Button moreInfoButton,
      @NonNull TextView ownName) {
    this.rootView = rootView;
    this.adressGMTitleTextView = adressGMTitleTextView;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.checkboxLinearLayout = checkboxLinearLayout;
    this.connectButton = connectButton;
    this.deleteCheckBox = deleteCheckBox;
    this.distanceLinearLayout = distanceLinearLayout;
    this.distanceTitleTextView = distanceTitleTextView;
    this.distanceValueTextView = distanceValueTextView;
    this.editButton = editButton;
    this.gmAddress = gmAddress;
    this.gmInfoLinearLayout = gmInfoLinearLayout;
    this.labelTitleTextView = labelTitleTextView;
    this.lastRecordTextView = lastRecordTextView;
    this.mainLocalizationLinearLayout = mainLocalizationLinearLayout;
    this.moreInfoButton = moreInfoButton;
    this.ownName = ownName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmLocalizationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row comes back detached, and its root's layout_ attributes are not
    // turned into LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmLocalizationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the LayoutParams here. Attachment happens below and only on request, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.gm_localization_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmLocalizationListItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. A layout lacking both connect_button
      // and ownName reports connect_button, since it is checked earlier.
      id = R.id.adressGMTitle_textView;
      TextView adressGMTitleTextView = rootView.findViewById(id);
      if (adressGMTitleTextView == null) {
        break missingId;
      }

      id = R.id.buttons_linearLayout;
      LinearLayout buttonsLinearLayout = rootView.findViewById(id);
      if (buttonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_linearLayout;
      LinearLayout checkboxLinearLayout = rootView.findViewById(id);
      if (checkboxLinearLayout == null) {
        break missingId;
      }

      id = R.id.connect_button;
      Button connectButton = rootView.findViewById(id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.delete_checkBox;
      CheckBox deleteCheckBox = rootView.findViewById(id);
      if (deleteCheckBox == null) {
        break missingId;
      }

      // distance_linearLayout and its two text views are each required, so a layout without the
      // distance section cannot be bound.
      id = R.id.distance_linearLayout;
      LinearLayout distanceLinearLayout = rootView.findViewById(id);
      if (distanceLinearLayout == null) {
        break missingId;
      }

      id = R.id.distanceTitle_textView;
      TextView distanceTitleTextView = rootView.findViewById(id);
      if (distanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.distanceValue_textView;
      TextView distanceValueTextView = rootView.findViewById(id);
      if (distanceValueTextView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      // gmAddress, lastRecord_textView and ownName are resolved from
      // pl.sytarix.commonmobilereader.pro.R. The layout must carry views with those IDs, while the
      // rest use this package's R.
      id = pl.sytarix.commonmobilereader.pro.R.id.gmAddress;
      TextView gmAddress = rootView.findViewById(id);
      if (gmAddress == null) {
        break missingId;
      }

      // gmInfo_linearLayout is found by ID, unlike mainLocalizationLinearLayout, so it must be a
      // descendant of the root or the root itself.
      id = R.id.gmInfo_linearLayout;
      LinearLayout gmInfoLinearLayout = rootView.findViewById(id);
      if (gmInfoLinearLayout == null) {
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

      // This is taken from the root without a lookup, so the missing-view path never reports it. A
      // root of another type fails here with ClassCastException.
      LinearLayout mainLocalizationLinearLayout = (LinearLayout) rootView;

      id = R.id.moreInfo_button;
      Button moreInfoButton = rootView.findViewById(id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = pl.sytarix.commonmobilereader.pro.R.id.ownName;
      TextView ownName = rootView.findViewById(id);
      if (ownName == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order. Many share the TextView, LinearLayout
      // or Button types, so swapping two of a kind would compile and silently bind the wrong view.
      return new GmLocalizationListItemLayoutBinding((LinearLayout) rootView, adressGMTitleTextView,
          buttonsLinearLayout, checkboxLinearLayout, connectButton, deleteCheckBox,
          distanceLinearLayout, distanceTitleTextView, distanceValueTextView, editButton, gmAddress,
          gmInfoLinearLayout, labelTitleTextView, lastRecordTextView, mainLocalizationLinearLayout,
          moreInfoButton, ownName);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its
    // package:type/entry form. An ID these resources lack would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
