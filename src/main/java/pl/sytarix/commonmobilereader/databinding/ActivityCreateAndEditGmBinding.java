/*
 * Inflates the layout for creating and editing a gm entry and holds typed references to its root
 * LinearLayout and thirty-six child views. The children are buttons, text fields, check boxes,
 * spinners, image views and nested containers. The two inflate overloads lead to bind, which looks
 * up every child by id in one fixed order and calls the private constructor only after all lookups
 * succeed. A returned binding therefore never holds a missing view. The first id that cannot be
 * found ends binding with a NullPointerException carrying that id's resource name.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityCreateAndEditGmBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as LinearLayout.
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

  /**
   * authorizationData and offlineMode are the two CheckBox views. Their checked state lives in the
   * widgets themselves and is not copied into this object.
   */
  @NonNull
  public final CheckBox authorizationData;

  @NonNull
  public final LinearLayout baundRateContainer;

  /**
   * Four Spinner fields are bound: baundRateSpinner, connectionProtocolSpinner,
   * pairedDeviceUsbSpinner and pairedDevicesBtSpinner. This class sets no adapters or selections
   * on them.
   */
  @NonNull
  public final Spinner baundRateSpinner;

  @NonNull
  public final LinearLayout bluetooth;

  @NonNull
  public final ImageView charts;

  @NonNull
  public final Button chooseGroup;

  @NonNull
  public final Spinner connectionProtocolSpinner;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText destinationAddress;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final EditText gmName;

  @NonNull
  public final LinearLayout gmNameLinearLayout;

  @NonNull
  public final TextView gmNameTextView;

  @NonNull
  public final EditText groupName;

  @NonNull
  public final LinearLayout groupNameLinearLayout;

  @NonNull
  public final TextView groupNameTextView;

  /**
   * innerToolbar is a ConstraintLayout and a separate view from toolbar. toolbar is the AndroidX
   * appcompat Toolbar, not android.widget.Toolbar, so code using it needs the appcompat type.
   */
  @NonNull
  public final ConstraintLayout innerToolbar;

  /**
   * ipAddress is a LinearLayout. The four EditText fields that follow are bound from the ids
   * ipAddress_1 to ipAddress_4, whose underscores are dropped in the field names.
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
   * Private so instances come only from bind. Each argument is stored unchanged in the field of
   * the same name.
   */
  private ActivityCreateAndEditGmBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull EditText authenticationId, @NonNull LinearLayout authenticationLinearLayout,
      @NonNull EditText authenticationPassword, @NonNull CheckBox authorizationData,
      @NonNull LinearLayout baundRateContainer, @NonNull Spinner baundRateSpinner,
      @NonNull LinearLayout bluetooth, @NonNull ImageView charts, @NonNull Button chooseGroup,
      @NonNull Spinner connectionProtocolSpinner, @NonNull ImageView delete,
      @NonNull EditText destinationAddress, @NonNull ImageView edit, @NonNull EditText gmName,
      @NonNull LinearLayout gmNameLinearLayout, @NonNull TextView gmNameTextView,
      @NonNull EditText groupName, @NonNull LinearLayout groupNameLinearLayout,
      @NonNull TextView groupNameTextView, @NonNull ConstraintLayout innerToolbar,
      @NonNull LinearLayout ipAddress, @NonNull EditText ipAddress1, @NonNull EditText ipAddress2,
      @NonNull EditText ipAddress3, @NonNull EditText ipAddress4, @NonNull CheckBox offlineMode,
      @NonNull Spinner pairedDeviceUsbSpinner, @NonNull Spinner pairedDevicesBtSpinner,
      @NonNull EditText portNumber, @NonNull LinearLayout portNumberContainer,
      @NonNull ScrollView scrollView, @NonNull TextView textView1, @NonNull Toolbar toolbar,
      @NonNull Button tryAgainButton, @NonNull LinearLayout usb) {
    // No null checks happen here; the values are non-null only because bind tests every lookup
    // before calling.
    this.rootView = rootView;
    this.addButton = addButton;
    this.authenticationId = authenticationId;
    this.authenticationLinearLayout = authenticationLinearLayout;
    this.authenticationPassword = authenticationPassword;
    this.authorizationData = authorizationData;
    this.baundRateContainer = baundRateContainer;
    this.baundRateSpinner = baundRateSpinner;
    this.bluetooth = bluetooth;
    this.charts = charts;
    this.chooseGroup = chooseGroup;
    this.connectionProtocolSpinner = connectionProtocolSpinner;
    this.delete = delete;
    this.destinationAddress = destinationAddress;
    this.edit = edit;
    this.gmName = gmName;
    this.gmNameLinearLayout = gmNameLinearLayout;
    this.gmNameTextView = gmNameTextView;
    this.groupName = groupName;
    this.groupNameLinearLayout = groupNameLinearLayout;
    this.groupNameTextView = groupNameTextView;
    this.innerToolbar = innerToolbar;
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

  @NonNull
  public static ActivityCreateAndEditGmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAndEditGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment off so the inflater can still build layout parameters
    // that fit it. Attaching happens by hand below, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_create_and_edit_gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so a layout missing a view is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAndEditGmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, so views nested inside scrollView,
      // toolbar or other containers are found as well as direct children.
      id = R.id.addButton;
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

      id = R.id.charts;
      ImageView charts = (ImageView) rootView.findViewById(id);
      if (charts == null) {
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

      id = R.id.delete;
      ImageView delete = (ImageView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.destinationAddress;
      EditText destinationAddress = (EditText) rootView.findViewById(id);
      if (destinationAddress == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = (ImageView) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.gmName;
      EditText gmName = (EditText) rootView.findViewById(id);
      if (gmName == null) {
        break missingId;
      }

      // The layout ids gmName_linearLayout and groupName_linearLayout keep their underscores; only
      // the Java names drop them.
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

      // This id alone is read from the pro package's R class; every other lookup here uses the
      // base R class imported above.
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

      id = R.id.innerToolbar;
      ConstraintLayout innerToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (innerToolbar == null) {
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

      // Reached only after all thirty-six lookups succeed. The cast requires the layout's top view
      // to be a LinearLayout, or a ClassCastException is thrown here.
      return new ActivityCreateAndEditGmBinding((LinearLayout) rootView, addButton, authenticationId,
          authenticationLinearLayout, authenticationPassword, authorizationData, baundRateContainer,
          baundRateSpinner, bluetooth, charts, chooseGroup, connectionProtocolSpinner, delete,
          destinationAddress, edit, gmName, gmNameLinearLayout, gmNameTextView, groupName,
          groupNameLinearLayout, groupNameTextView, innerToolbar, ipAddress, ipAddress1, ipAddress2,
          ipAddress3, ipAddress4, offlineMode, pairedDeviceUsbSpinner, pairedDevicesBtSpinner,
          portNumber, portNumberContainer, scrollView, textView1, toolbar, tryAgainButton, usb);
    }
    // Example: if the layout lacked portNumberContainer, the lookups from addButton through
    // portNumber succeed and id is left at R.id.portNumberContainer. The message then ends with
    // that id's full resource name. getResourceName itself throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
