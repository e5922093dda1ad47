/*
 * Binds a view tree built from the activity_more_info layout to one holder object, with a typed,
 * final field for each required child view. Both inflate overloads create the tree and end in
 * bind, and bind can also take a tree inflated elsewhere. Bind looks up all 27 child ids in a
 * fixed order under the given root and calls the private constructor only when every lookup
 * succeeds. Otherwise the first failed lookup ends in a NullPointerException naming that id. The
 * holder keeps the references it was given, so it reflects the tree as it stood when bind ran.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

/**
 * Instances can only come from bind, since the constructor is private, so every instance has
 * passed the full lookup of its child views.
 */
public final class ActivityMoreInfoBinding implements ViewBinding {
  /**
   * Bind casts the root to LinearLayout, so a layout whose outermost element is of any other type
   * cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is never null once the holder exists, because bind stops
   * before construction when any lookup returns null.
   */
  @NonNull
  public final LinearLayout gmAddressAndServerInfoLinearLayout;

  @NonNull
  public final TextView gmAddressTitleTextView;

  @NonNull
  public final TextView gmAddressValueTextView;

  @NonNull
  public final TextView gmLabelTextView;

  /**
   * Its id has no _textView suffix, so the field name is the id as written, as with portNumber.
   */
  @NonNull
  public final TextView ipNumber;

  @NonNull
  public final TextView manufacturerTitleTextView;

  @NonNull
  public final TextView manufacturerValueTextView;

  @NonNull
  public final TextView popGazDayTextView;

  @NonNull
  public final TextView popGazDayValueTextView;

  @NonNull
  public final TextView portNumber;

  @NonNull
  public final TextView registrationIntervalValueTextView;

  /**
   * Its id is registrationIntervaltextView with no underscore, so the field keeps the lowercase t,
   * unlike registrationIntervalValueTextView, whose id has one.
   */
  @NonNull
  public final TextView registrationIntervaltextView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView serialNumberTitleTextView;

  @NonNull
  public final TextView serialNumberValueTextView;

  @NonNull
  public final TextView textView1;

  /**
   * This is the androidx.appcompat Toolbar, so the view under this id must be that class or a
   * subclass for the lookup in bind to pass its cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeOfDeviceTitleTextView;

  @NonNull
  public final TextView typeOfDeviceValueTextView;

  @NonNull
  public final TextView versionOfarrayDPTitleTextView;

  @NonNull
  public final TextView versionOfarrayDPValueTextView;

  @NonNull
  public final TextView versionOfarrayZDTitleTextView;

  @NonNull
  public final TextView versionOfarrayZDValueTextView;

  @NonNull
  public final TextView versionOfprotocolTitleTextView;

  @NonNull
  public final TextView versionOfprotocolValueTextView;

  @NonNull
  public final TextView versionSoftwareTitleTextView;

  @NonNull
  public final TextView versionSoftwareValueTextView;

  /**
   * Stores references without checking them; the non-null guarantee comes entirely from bind, its
   * sole caller.
   */
  private ActivityMoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gmAddressAndServerInfoLinearLayout,
      @NonNull TextView gmAddressTitleTextView, @NonNull TextView gmAddressValueTextView,
      @NonNull TextView gmLabelTextView, @NonNull TextView ipNumber,
      @NonNull TextView manufacturerTitleTextView, @NonNull TextView manufacturerValueTextView,
      @NonNull TextView popGazDayTextView, @NonNull TextView popGazDayValueTextView,
      @NonNull TextView portNumber, @NonNull TextView registrationIntervalValueTextView,
      @NonNull TextView registrationIntervaltextView, @NonNull ScrollView scrollView1,
      @NonNull TextView serialNumberTitleTextView, @NonNull TextView serialNumberValueTextView,
      @NonNull TextView textView1, @NonNull Toolbar toolbar,
      @NonNull TextView typeOfDeviceTitleTextView, @NonNull TextView typeOfDeviceValueTextView,
      @NonNull TextView versionOfarrayDPTitleTextView,
      @NonNull TextView versionOfarrayDPValueTextView,
      @NonNull TextView versionOfarrayZDTitleTextView,
      @NonNull TextView versionOfarrayZDValueTextView,
      @NonNull TextView versionOfprotocolTitleTextView,
      @NonNull TextView versionOfprotocolValueTextView,
      @NonNull TextView versionSoftwareTitleTextView,
      @NonNull TextView versionSoftwareValueTextView) {
    this.rootView = rootView;
    this.gmAddressAndServerInfoLinearLayout = gmAddressAndServerInfoLinearLayout;
    this.gmAddressTitleTextView = gmAddressTitleTextView;
    this.gmAddressValueTextView = gmAddressValueTextView;
    this.gmLabelTextView = gmLabelTextView;
    this.ipNumber = ipNumber;
    this.manufacturerTitleTextView = manufacturerTitleTextView;
    this.manufacturerValueTextView = manufacturerValueTextView;
    this.popGazDayTextView = popGazDayTextView;
    this.popGazDayValueTextView = popGazDayValueTextView;
    this.portNumber = portNumber;
    this.registrationIntervalValueTextView = registrationIntervalValueTextView;
    this.registrationIntervaltextView = registrationIntervaltextView;
    this.scrollView1 = scrollView1;
    this.serialNumberTitleTextView = serialNumberTitleTextView;
    this.serialNumberValueTextView = serialNumberValueTextView;
    this.textView1 = textView1;
    this.toolbar = toolbar;
    this.typeOfDeviceTitleTextView = typeOfDeviceTitleTextView;
    this.typeOfDeviceValueTextView = typeOfDeviceValueTextView;
    this.versionOfarrayDPTitleTextView = versionOfarrayDPTitleTextView;
    this.versionOfarrayDPValueTextView = versionOfarrayDPValueTextView;
    this.versionOfarrayZDTitleTextView = versionOfarrayZDTitleTextView;
    this.versionOfarrayZDValueTextView = versionOfarrayZDValueTextView;
    this.versionOfprotocolTitleTextView = versionOfprotocolTitleTextView;
    this.versionOfprotocolValueTextView = versionOfprotocolValueTextView;
    this.versionSoftwareTitleTextView = versionSoftwareTitleTextView;
    this.versionSoftwareValueTextView = versionSoftwareValueTextView;
  }

  /**
   * Returns the same view object that was passed to bind, typed as LinearLayout to satisfy
   * ViewBinding's getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied and the root is left unattached.
   */
  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build the root's layout params from its layout_ attributes, even
   * when the root is not attached to it. When attachToParent is true the parent must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_more_info, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failed lookup still leaves the new view added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child with findViewById, which searches the whole subtree below rootView, so depth
   * in the layout does not matter; if an id occurs more than once, whichever view the search meets
   * first is bound.
   */
  @NonNull
  public static ActivityMoreInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Checks follow this fixed order and stop at the first failure, so only one id is ever
    // reported: with both textView1 and toolbar absent, the error names textView1.
    missingId: {
      id = R.id.gmAddressAndServerInfo_linearLayout;
      // findViewById takes its return type from this variable, so a view found under this id but
      // of another class throws ClassCastException here rather than the missing-view error.
      LinearLayout gmAddressAndServerInfoLinearLayout = rootView.findViewById(id);
      if (gmAddressAndServerInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.gmAddressTitle_textView;
      TextView gmAddressTitleTextView = rootView.findViewById(id);
      if (gmAddressTitleTextView == null) {
        break missingId;
      }

      id = R.id.gmAddressValue_textView;
      TextView gmAddressValueTextView = rootView.findViewById(id);
      if (gmAddressValueTextView == null) {
        break missingId;
      }

      id = R.id.gmLabel_textView;
      TextView gmLabelTextView = rootView.findViewById(id);
      if (gmLabelTextView == null) {
        break missingId;
      }

      id = R.id.ipNumber;
      TextView ipNumber = rootView.findViewById(id);
      if (ipNumber == null) {
        break missingId;
      }

      id = R.id.manufacturerTitle_textView;
      TextView manufacturerTitleTextView = rootView.findViewById(id);
      if (manufacturerTitleTextView == null) {
        break missingId;
      }

      id = R.id.manufacturerValue_textView;
      TextView manufacturerValueTextView = rootView.findViewById(id);
      if (manufacturerValueTextView == null) {
        break missingId;
      }

      id = R.id.popGazDay_textView;
      TextView popGazDayTextView = rootView.findViewById(id);
      if (popGazDayTextView == null) {
        break missingId;
      }

      id = R.id.popGazDayValue_textView;
      TextView popGazDayValueTextView = rootView.findViewById(id);
      if (popGazDayValueTextView == null) {
        break missingId;
      }

      id = R.id.portNumber;
      TextView portNumber = rootView.findViewById(id);
      if (portNumber == null) {
        break missingId;
      }

      id = R.id.registrationIntervalValue_textView;
      TextView registrationIntervalValueTextView = rootView.findViewById(id);
      if (registrationIntervalValueTextView == null) {
        break missingId;
      }

      id = R.id.registrationIntervaltextView;
      TextView registrationIntervaltextView = rootView.findViewById(id);
      if (registrationIntervaltextView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.serialNumberTitle_textView;
      TextView serialNumberTitleTextView = rootView.findViewById(id);
      if (serialNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.serialNumberValue_textView;
      TextView serialNumberValueTextView = rootView.findViewById(id);
      if (serialNumberValueTextView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same typed lookup applies here: a platform android.widget.Toolbar under this id would
      // fail the cast, since only the appcompat Toolbar class or its subclasses fit.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeOfDeviceTitle_textView;
      TextView typeOfDeviceTitleTextView = rootView.findViewById(id);
      if (typeOfDeviceTitleTextView == null) {
        break missingId;
      }

      id = R.id.typeOfDeviceValue_textView;
      TextView typeOfDeviceValueTextView = rootView.findViewById(id);
      if (typeOfDeviceValueTextView == null) {
        break missingId;
      }

      id = R.id.versionOfarrayDPTitle_textView;
      TextView versionOfarrayDPTitleTextView = rootView.findViewById(id);
      if (versionOfarrayDPTitleTextView == null) {
        break missingId;
      }

      id = R.id.versionOfarrayDPValue_textView;
      TextView versionOfarrayDPValueTextView = rootView.findViewById(id);
      if (versionOfarrayDPValueTextView == null) {
        break missingId;
      }

      id = R.id.versionOfarrayZDTitle_textView;
      TextView versionOfarrayZDTitleTextView = rootView.findViewById(id);
      if (versionOfarrayZDTitleTextView == null) {
        break missingId;
      }

      id = R.id.versionOfarrayZDValue_textView;
      TextView versionOfarrayZDValueTextView = rootView.findViewById(id);
      if (versionOfarrayZDValueTextView == null) {
        break missingId;
      }

      id = R.id.versionOfprotocolTitle_textView;
      TextView versionOfprotocolTitleTextView = rootView.findViewById(id);
      if (versionOfprotocolTitleTextView == null) {
        break missingId;
      }

      id = R.id.versionOfprotocolValue_textView;
      TextView versionOfprotocolValueTextView = rootView.findViewById(id);
      if (versionOfprotocolValueTextView == null) {
        break missingId;
      }

      id = R.id.versionSoftwareTitle_textView;
      TextView versionSoftwareTitleTextView = rootView.findViewById(id);
      if (versionSoftwareTitleTextView == null) {
        break missingId;
      }

      id = R.id.versionSoftwareValue_textView;
      TextView versionSoftwareValueTextView = rootView.findViewById(id);
      if (versionSoftwareValueTextView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views. The root is cast last, so a root that is
      // not a LinearLayout throws ClassCastException only after its children were all found.
      return new ActivityMoreInfoBinding((LinearLayout) rootView, gmAddressAndServerInfoLinearLayout,
          gmAddressTitleTextView, gmAddressValueTextView, gmLabelTextView, ipNumber,
          manufacturerTitleTextView, manufacturerValueTextView, popGazDayTextView,
          popGazDayValueTextView, portNumber, registrationIntervalValueTextView,
          registrationIntervaltextView, scrollView1, serialNumberTitleTextView,
          serialNumberValueTextView, textView1, toolbar, typeOfDeviceTitleTextView,
          typeOfDeviceValueTextView, versionOfarrayDPTitleTextView, versionOfarrayDPValueTextView,
          versionOfarrayZDTitleTextView, versionOfarrayZDValueTextView,
          versionOfprotocolTitleTextView, versionOfprotocolValueTextView,
          versionSoftwareTitleTextView, versionSoftwareValueTextView);
    }
    // Converts the numeric value held in id into its full package:type/entry resource name, so the
    // message shows a name ending in id/ plus the layout id, such as id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind, or of inflate, which then gets no holder; a
    // partial tree is never bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
