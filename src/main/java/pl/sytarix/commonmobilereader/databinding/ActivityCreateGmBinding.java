/*
 * Holds typed references to the widgets of the activity_create_gm layout, so activity code reaches
 * each one through a field instead of its own lookup. Every instance is made by bind, either
 * directly on an existing view tree or through inflate, which first builds the tree from the
 * layout and may attach it to a parent. bind resolves each required ID in a fixed order and gives
 * up at the first one that is absent, throwing with that ID's resource name. Only when all are
 * found does it hand them to the private constructor. Instances keep no state beyond these final
 * references.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

/**
 * Wraps one view tree whose root is a LinearLayout. Every public field points at a view found by
 * ID in that tree, and none can be null because bind refuses to build the object otherwise.
 */
public final class ActivityCreateGmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final EditText authenticationId;

  @NonNull
  public final LinearLayout authenticationLinearLayout;

  @NonNull
  public final EditText authenticationPassword;

  @NonNull
  public final CheckBox authorizationData;

  @NonNull
  public final LinearLayout baundRateContainer;

  @NonNull
  public final Spinner baundRateSpinner;

  @NonNull
  public final LinearLayout bluetooth;

  @NonNull
  public final Button chooseGroup;

  @NonNull
  public final Spinner connectionProtocolSpinner;

  @NonNull
  public final EditText destinationAddress;

  @NonNull
  public final EditText gmName;

  /**
   * Found under the ID gmName_linearLayout. Field names drop the underscores of their IDs, as
   * ipAddress1 does for ipAddress_1, so search bind for the ID rather than the field name when
   * renaming views in the layout.
   */
  @NonNull
  public final LinearLayout gmNameLinearLayout;

  @NonNull
  public final TextView gmNameTextView;

  /**
   * The one field resolved through the pl.sytarix.commonmobilereader.pro R class rather than the
   * imported R.
   */
  @NonNull
  public final EditText groupName;

  @NonNull
  public final LinearLayout groupNameLinearLayout;

  @NonNull
  public final TextView groupNameTextView;

  /**
   * A LinearLayout under R.id.ipAddress, separate from the four EditText fields below that are
   * found under ipAddress_1 to ipAddress_4. It carries no text of its own, so entered values are
   * read from those four.
   */
  @NonNull
  public final LinearLayout ipAddress;

  @NonNull
  public final EditText ipAddress1;

  @NonNull
  public final EditText ipAddress2;

  @NonNull
  public final EditText ipAddress3;

  @NonNull
  public final EditText ipAddress4;

  @NonNull
  public final CheckBox offlineMode;

  @NonNull
  public final Spinner pairedDeviceUsbSpinner;

  @NonNull
  public final Spinner pairedDevicesBtSpinner;

  @NonNull
  public final EditText portNumber;

  @NonNull
  public final LinearLayout portNumberContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final LinearLayout usb;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has succeeded.
   * Many parameters share a type, so the order here must match the argument list in bind exactly;
   * a swap would still compile but put the wrong widget in a field.
   */
  private ActivityCreateGmBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull EditText authenticationId, @NonNull LinearLayout authenticationLinearLayout,
      @NonNull EditText authenticationPassword, @NonNull CheckBox authorizationData,
      @NonNull LinearLayout baundRateContainer, @NonNull Spinner baundRateSpinner,
      @NonNull LinearLayout bluetooth, @NonNull Button chooseGroup,
      @NonNull Spinner connectionProtocolSpinner, @NonNull EditText destinationAddress,
      @NonNull EditText gmName, @NonNull LinearLayout gmNameLinearLayout,
      @NonNull TextView gmNameTextView, @NonNull EditText groupName,
      @NonNull LinearLayout groupNameLinearLayout, @NonNull TextView groupNameTextView,
      @NonNull LinearLayout ipAddress, @NonNull EditText ipAddress1, @NonNull EditText ipAddress2,
      @NonNull EditText ipAddress3, @NonNull EditText ipAddress4, @NonNull CheckBox offlineMode,
      @NonNull Spinner pairedDeviceUsbSpinner, @NonNull Spinner pairedDevicesBtSpinner,
      @NonNull EditText portNumber, @NonNull LinearLayout portNumberContainer,
      @NonNull ScrollView scrollView, @NonNull TextView textView1, @NonNull Toolbar toolbar,
      @NonNull Button tryAgainButton, @NonNull LinearLayout usb) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.authenticationId = authenticationId;
    this.authenticationLinearLayout = authenticationLinearLayout;
    this.authenticationPassword = authenticationPassword;
    this.authorizationData = authorizationData;
    this.baundRateContainer = baundRateContainer;
    this.baundRateSpinner = baundRateSpinner;
    this.bluetooth = bluetooth;
    this.chooseGroup = chooseGroup;
    this.connectionProtocolSpinner = connectionProtocolSpinner;
    this.destinationAddress = destinationAddress;
    this.gmName = gmName;
    this.gmNameLinearLayout = gmNameLinearLayout;
    this.gmNameTextView = gmNameTextView;
    this.groupName = groupName;
    this.groupNameLinearLayout = groupNameLinearLayout;
    this.groupNameTextView = groupNameTextView;
    this.ipAddress = ipAddress;
    this.ipAddress1 = ipAddress1;
    this.ipAddress2 = ipAddress2;
    this.ipAddress3 = ipAddress3;
    this.ipAddress4 = ipAddress4;
    this.offlineMode = offlineMode;
    this.pairedDeviceUsbSpinner = pairedDeviceUsbSpinner;
    this.pairedDevicesBtSpinner = pairedDevicesBtSpinner;
    this.portNumber = portNumber;
    this.portNumberContainer = portNumberContainer;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.toolbar = toolbar;
    this.tryAgainButton = tryAgainButton;
    this.usb = usb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent. Without a container the inflater creates no layout
   * parameters for the root, so the layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static ActivityCreateGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the inflater returns the
   * layout's own root rather than parent, while parent still supplies layout parameters for that
   * root. Attaching is then done here with addView, and bind always receives the layout root.
   */
  @NonNull
  public static ActivityCreateGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_gm, parent, false);
    // parent is dereferenced only in this branch, so a non-null parent is required only when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all required IDs; the root itself must be a LinearLayout
   * because of the cast when the object is built. findViewById checks the root and all its
   * descendants, so a lookup succeeds wherever the view sits in the tree.
   */
  @NonNull
  public static ActivityCreateGmBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first failure decides what is reported. For
      // example, if ipAddress_3 is absent while all views checked before it exist, id still holds
      // R.id.ipAddress_3 at the break, the message ends in id/ipAddress_3, and later views are
      // never checked.
      id = R.id.addButton;
      // Each cast assumes the layout declares this widget class for the ID. A view of another
      // class under the same ID throws ClassCastException here instead of producing the
      // missing-view message.
      Button addButton = (Button) rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.authenticationId;
      EditText authenticationId = (EditText) rootView.findViewById(id);
      if (authenticationId == null) {
        break missingId;
      }

      id = R.id.authenticationLinearLayout;
      LinearLayout authenticationLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (authenticationLinearLayout == null) {
        break missingId;
      }

      id = R.id.authenticationPassword;
      EditText authenticationPassword = (EditText) rootView.findViewById(id);
      if (authenticationPassword == null) {
        break missingId;
      }

      id = R.id.authorizationData;
      CheckBox authorizationData = (CheckBox) rootView.findViewById(id);
      if (authorizationData == null) {
        break missingId;
      }

      id = R.id.baundRateContainer;
      LinearLayout baundRateContainer = (LinearLayout) rootView.findViewById(id);
      if (baundRateContainer == null) {
        break missingId;
      }

      id = R.id.baundRateSpinner;
      Spinner baundRateSpinner = (Spinner) rootView.findViewById(id);
      if (baundRateSpinner == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      LinearLayout bluetooth = (LinearLayout) rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.chooseGroup;
      Button chooseGroup = (Button) rootView.findViewById(id);
      if (chooseGroup == null) {
        break missingId;
      }

      id = R.id.connectionProtocolSpinner;
      Spinner connectionProtocolSpinner = (Spinner) rootView.findViewById(id);
      if (connectionProtocolSpinner == null) {
        break missingId;
      }

      id = R.id.destinationAddress;
      EditText destinationAddress = (EditText) rootView.findViewById(id);
      if (destinationAddress == null) {
        break missingId;
      }

      id = R.id.gmName;
      EditText gmName = (EditText) rootView.findViewById(id);
      if (gmName == null) {
        break missingId;
      }

      id = R.id.gmName_linearLayout;
      LinearLayout gmNameLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (gmNameLinearLayout == null) {
        break missingId;
      }

      id = R.id.gmNameTextView;
      TextView gmNameTextView = (TextView) rootView.findViewById(id);
      if (gmNameTextView == null) {
        break missingId;
      }

      // This ID is taken from the pl.sytarix.commonmobilereader.pro R class, not the imported R, so
      // the layout must use that exact value for the lookup to succeed.
      id = pl.sytarix.commonmobilereader.pro.R.id.groupName;
      EditText groupName = (EditText) rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupName_linearLayout;
      LinearLayout groupNameLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (groupNameLinearLayout == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = (TextView) rootView.findViewById(id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      LinearLayout ipAddress = (LinearLayout) rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.ipAddress_1;
      EditText ipAddress1 = (EditText) rootView.findViewById(id);
      if (ipAddress1 == null) {
        break missingId;
      }

      id = R.id.ipAddress_2;
      EditText ipAddress2 = (EditText) rootView.findViewById(id);
      if (ipAddress2 == null) {
        break missingId;
      }

      id = R.id.ipAddress_3;
      EditText ipAddress3 = (EditText) rootView.findViewById(id);
      if (ipAddress3 == null) {
        break missingId;
      }

      id = R.id.ipAddress_4;
      EditText ipAddress4 = (EditText) rootView.findViewById(id);
      if (ipAddress4 == null) {
        break missingId;
      }

      id = R.id.offlineMode;
      CheckBox offlineMode = (CheckBox) rootView.findViewById(id);
      if (offlineMode == null) {
        break missingId;
      }

      id = R.id.pairedDeviceUsbSpinner;
      Spinner pairedDeviceUsbSpinner = (Spinner) rootView.findViewById(id);
      if (pairedDeviceUsbSpinner == null) {
        break missingId;
      }

      id = R.id.pairedDevicesBtSpinner;
      Spinner pairedDevicesBtSpinner = (Spinner) rootView.findViewById(id);
      if (pairedDevicesBtSpinner == null) {
        break missingId;
      }

      id = R.id.portNumber;
      EditText portNumber = (EditText) rootView.findViewById(id);
      if (portNumber == null) {
        break missingId;
      }

      id = R.id.portNumberContainer;
      LinearLayout portNumberContainer = (LinearLayout) rootView.findViewById(id);
      if (portNumberContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      Button tryAgainButton = (Button) rootView.findViewById(id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.usb;
      LinearLayout usb = (LinearLayout) rootView.findViewById(id);
      if (usb == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast only now, so a root that is not a
      // LinearLayout is detected after all lookups, as a ClassCastException rather than the
      // missing-view error.
      return new ActivityCreateGmBinding((LinearLayout) rootView, addButton, authenticationId,
          authenticationLinearLayout, authenticationPassword, authorizationData, baundRateContainer,
          baundRateSpinner, bluetooth, chooseGroup, connectionProtocolSpinner, destinationAddress,
          gmName, gmNameLinearLayout, gmNameTextView, groupName, groupNameLinearLayout,
          groupNameTextView, ipAddress, ipAddress1, ipAddress2, ipAddress3, ipAddress4, offlineMode,
          pairedDeviceUsbSpinner, pairedDevicesBtSpinner, portNumber, portNumberContainer,
          scrollView, textView1, toolbar, tryAgainButton, usb);
    }
    // Reachable only through a break, so id is the ID of the failed lookup. getResourceName turns
    // it into the package:type/entry form, such as a name ending in id/toolbar when the toolbar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller gets either a fully populated object or this
    // exception, whose message names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
