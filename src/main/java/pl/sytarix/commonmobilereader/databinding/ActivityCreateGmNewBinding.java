/*
 * Holds typed references to the widgets of the activity_create_gm_new layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout and passes it to bind, which can also
 * be called on an existing tree. bind looks up each required ID in a fixed order and throws,
 * naming the first one missing; otherwise it hands every view to the private constructor. Every
 * field is final, and all IDs come from the imported R class.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

/**
 * Unlike ActivityCreateGmBinding, the root here is a ConstraintLayout, and besides input widgets
 * the fields include plain TextViews and a Group helper.
 */
public final class ActivityCreateGmNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner baundRateSpinner;

  @NonNull
  public final Spinner connectionProtocolSpinner;

  @NonNull
  public final EditText destinationAddress;

  /**
   * A ConstraintLayout Group is a helper rather than a parent view, and its visibility is applied
   * to the views it references in the layout. Changing it can therefore hide or show widgets that
   * other fields here also hold.
   */
  @NonNull
  public final Group group;

  /**
   * The four address parts are separate EditTexts under ipAddress_1 to ipAddress_4. This binding
   * has no container field for them.
   */
  @NonNull
  public final EditText ipAddress1;

  @NonNull
  public final EditText ipAddress2;

  @NonNull
  public final EditText ipAddress3;

  @NonNull
  public final EditText ipAddress4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Spinner pairedDevicesBtSpinner;

  @NonNull
  public final EditText portNumber;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Fields and lookups follow the string order of the IDs, so textView10 and textView13 come
   * before textView4.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind after all lookups succeed. Parameters of the same type sit
   * side by side, so the order must match the argument list in bind exactly.
   */
  private ActivityCreateGmNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner baundRateSpinner, @NonNull Spinner connectionProtocolSpinner,
      @NonNull EditText destinationAddress, @NonNull Group group, @NonNull EditText ipAddress1,
      @NonNull EditText ipAddress2, @NonNull EditText ipAddress3, @NonNull EditText ipAddress4,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull Spinner pairedDevicesBtSpinner, @NonNull EditText portNumber,
      @NonNull ScrollView scrollView, @NonNull TextView textView1, @NonNull TextView textView10,
      @NonNull TextView textView13, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.baundRateSpinner = baundRateSpinner;
    this.connectionProtocolSpinner = connectionProtocolSpinner;
    this.destinationAddress = destinationAddress;
    this.group = group;
    this.ipAddress1 = ipAddress1;
    this.ipAddress2 = ipAddress2;
    this.ipAddress3 = ipAddress3;
    this.ipAddress4 = ipAddress4;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.pairedDevicesBtSpinner = pairedDevicesBtSpinner;
    this.portNumber = portNumber;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_gm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be a ConstraintLayout, since it is cast when the object is built. Each
   * found view must be of its declared class, since each result is cast as soon as it is found.
   */
  @NonNull
  public static ActivityCreateGmNewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // The first failing lookup in this order is reported. For example, with toolbar absent but
      // everything else present, every earlier lookup passes and the message ends in id/toolbar.
      id = R.id.baundRateSpinner;
      Spinner baundRateSpinner = (Spinner) rootView.findViewById(id);
      if (baundRateSpinner == null) {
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

      id = R.id.group;
      // Group is looked up like any view, so the Group element must carry this ID in the layout.
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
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

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups passed. The root cast comes last, so a root of another type fails here with
      // ClassCastException rather than the missing-view message.
      return new ActivityCreateGmNewBinding((ConstraintLayout) rootView, baundRateSpinner,
          connectionProtocolSpinner, destinationAddress, group, ipAddress1, ipAddress2, ipAddress3,
          ipAddress4, linearLayout, linearLayout2, pairedDevicesBtSpinner, portNumber, scrollView,
          textView1, textView10, textView13, textView4, textView5, textView6, textView7, textView8,
          textView9, toolbar);
    }
    // id holds the ID of the failed lookup, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
