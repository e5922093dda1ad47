/*
 * Holds typed references to the views of the activity_gm layout, so callers can reach its buttons,
 * text views, progress bars, layouts, toolbar and scroll view without their own lookups. An
 * instance comes from inflate, which inflates R.layout.activity_gm and hands the root to bind, or
 * from bind called directly on an inflated root. bind looks up each view in a fixed order and,
 * only if all are found, passes them to the private constructor, which stores them in final
 * fields. getRoot then returns the root LinearLayout. A single absent view makes bind throw
 * instead of returning a partly filled object.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from. Inflating the layout again needs a new binding.
 */
public final class ActivityGmBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind or returned by the inflater, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button fields are only exposed here. The binding sets no listener, text or state on them
   * or on any other view, so all behaviour is attached by the caller.
   */
  @NonNull
  public final Button administrationButton;

  @NonNull
  public final Button counterstDataButton;

  @NonNull
  public final Button currentDataButton;

  @NonNull
  public final Button eventDataButton;

  /**
   * The binding keeps no link between this check box and extraReadOptionsLinearLayout. Any
   * relation between the two, such as one showing or hiding the other, has to be set up by the
   * caller.
   */
  @NonNull
  public final CheckBox extraReadOptionsCheckBox;

  @NonNull
  public final LinearLayout extraReadOptionsLinearLayout;

  @NonNull
  public final LinearLayout gmAddressAndServerInfoLinearLayout;

  /**
   * Title and value text views come in pairs: gmAddress, manufacturer, serialNumber, typeOfDevice,
   * versionOfarrayDP, versionOfarrayZD, versionOfprotocol and versionSoftware. Each half is bound
   * by its own ID, so removing either half from the layout makes bind throw.
   */
  @NonNull
  public final TextView gmAddressTitleTextView;

  @NonNull
  public final TextView gmAddressValueTextView;

  @NonNull
  public final TextView gmLabelTextView;

  @NonNull
  public final TextView ipNumber;

  @NonNull
  public final TextView kwdbValueTextView;

  @NonNull
  public final TextView kwdbtextView;

  @NonNull
  public final TextView manufacturerTitleTextView;

  @NonNull
  public final TextView manufacturerValueTextView;

  @NonNull
  public final TextView popGazDayTextView;

  @NonNull
  public final TextView popGazDayValueTextView;

  /**
   * This is one of the two ProgressBar fields, the other being registrationIntervalProgress. Both
   * start in whatever state the layout declares, since the binding does not touch them.
   */
  @NonNull
  public final ProgressBar popGazProgress;

  @NonNull
  public final TextView portNumber;

  @NonNull
  public final Button readAllDataButton;

  @NonNull
  public final Button recordedDataButton;

  @NonNull
  public final ProgressBar registrationIntervalProgress;

  @NonNull
  public final TextView registrationIntervalValueTextView;

  @NonNull
  public final TextView registrationIntervaltextView;

  @NonNull
  public final Button removeOldData;

  /**
   * All lookups go through rootView.findViewById, which searches the whole tree below the root.
   * Views nested inside this scroll view are therefore found as well.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView serialNumberTitleTextView;

  @NonNull
  public final TextView serialNumberValueTextView;

  /**
   * This view is bound unconditionally like the rest, because bind makes no check of the platform
   * version. Any layout variant picked for activity_gm must contain this ID, or bind throws on
   * devices that load that variant.
   */
  @NonNull
  public final LinearLayout timeBarForAPI10LinearLayout;

  @NonNull
  public final TextView timeInAppTextView;

  @NonNull
  public final TextView timeInGMTextView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view with this ID must
   * be assignable to that class, otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout twoMonthData;

  @NonNull
  public final TextView typeOfDeviceTitleTextView;

  @NonNull
  public final TextView typeOfDeviceValueTextView;

  @NonNull
  public final TextView utcText;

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
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The parameter order matches both the lookup order in bind and the argument
   * list at its return, so adding a view means changing all three in step.
   */
  private ActivityGmBinding(@NonNull LinearLayout rootView, @NonNull Button administrationButton,
      @NonNull Button counterstDataButton, @NonNull Button currentDataButton,
      @NonNull Button eventDataButton, @NonNull CheckBox extraReadOptionsCheckBox,
      @NonNull LinearLayout extraReadOptionsLinearLayout,
      @NonNull LinearLayout gmAddressAndServerInfoLinearLayout,
      @NonNull TextView gmAddressTitleTextView, @NonNull TextView gmAddressValueTextView,
      @NonNull TextView gmLabelTextView, @NonNull TextView ipNumber,
      @NonNull TextView kwdbValueTextView, @NonNull TextView kwdbtextView,
      @NonNull TextView manufacturerTitleTextView, @NonNull TextView manufacturerValueTextView,
      @NonNull TextView popGazDayTextView, @NonNull TextView popGazDayValueTextView,
      @NonNull ProgressBar popGazProgress, @NonNull TextView portNumber,
      @NonNull Button readAllDataButton, @NonNull Button recordedDataButton,
      @NonNull ProgressBar registrationIntervalProgress,
      @NonNull TextView registrationIntervalValueTextView,
      @NonNull TextView registrationIntervaltextView, @NonNull Button removeOldData,
      @NonNull ScrollView scrollView1, @NonNull TextView serialNumberTitleTextView,
      @NonNull TextView serialNumberValueTextView,
      @NonNull LinearLayout timeBarForAPI10LinearLayout, @NonNull TextView timeInAppTextView,
      @NonNull TextView timeInGMTextView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout twoMonthData, @NonNull TextView typeOfDeviceTitleTextView,
      @NonNull TextView typeOfDeviceValueTextView, @NonNull TextView utcText,
      @NonNull TextView versionOfarrayDPTitleTextView,
      @NonNull TextView versionOfarrayDPValueTextView,
      @NonNull TextView versionOfarrayZDTitleTextView,
      @NonNull TextView versionOfarrayZDValueTextView,
      @NonNull TextView versionOfprotocolTitleTextView,
      @NonNull TextView versionOfprotocolValueTextView,
      @NonNull TextView versionSoftwareTitleTextView,
      @NonNull TextView versionSoftwareValueTextView) {
    this.rootView = rootView;
    this.administrationButton = administrationButton;
    this.counterstDataButton = counterstDataButton;
    this.currentDataButton = currentDataButton;
    this.eventDataButton = eventDataButton;
    this.extraReadOptionsCheckBox = extraReadOptionsCheckBox;
    this.extraReadOptionsLinearLayout = extraReadOptionsLinearLayout;
    this.gmAddressAndServerInfoLinearLayout = gmAddressAndServerInfoLinearLayout;
    this.gmAddressTitleTextView = gmAddressTitleTextView;
    this.gmAddressValueTextView = gmAddressValueTextView;
    this.gmLabelTextView = gmLabelTextView;
    this.ipNumber = ipNumber;
    this.kwdbValueTextView = kwdbValueTextView;
    this.kwdbtextView = kwdbtextView;
    this.manufacturerTitleTextView = manufacturerTitleTextView;
    this.manufacturerValueTextView = manufacturerValueTextView;
    this.popGazDayTextView = popGazDayTextView;
    this.popGazDayValueTextView = popGazDayValueTextView;
    this.popGazProgress = popGazProgress;
    this.portNumber = portNumber;
    this.readAllDataButton = readAllDataButton;
    this.recordedDataButton = recordedDataButton;
    this.registrationIntervalProgress = registrationIntervalProgress;
    this.registrationIntervalValueTextView = registrationIntervalValueTextView;
    this.registrationIntervaltextView = registrationIntervaltextView;
    this.removeOldData = removeOldData;
    this.scrollView1 = scrollView1;
    this.serialNumberTitleTextView = serialNumberTitleTextView;
    this.serialNumberValueTextView = serialNumberValueTextView;
    this.timeBarForAPI10LinearLayout = timeBarForAPI10LinearLayout;
    this.timeInAppTextView = timeInAppTextView;
    this.timeInGMTextView = timeInGMTextView;
    this.toolbar = toolbar;
    this.twoMonthData = twoMonthData;
    this.typeOfDeviceTitleTextView = typeOfDeviceTitleTextView;
    this.typeOfDeviceValueTextView = typeOfDeviceValueTextView;
    this.utcText = utcText;
    this.versionOfarrayDPTitleTextView = versionOfarrayDPTitleTextView;
    this.versionOfarrayDPValueTextView = versionOfarrayDPValueTextView;
    this.versionOfarrayZDTitleTextView = versionOfarrayZDTitleTextView;
    this.versionOfarrayZDValueTextView = versionOfarrayZDValueTextView;
    this.versionOfprotocolTitleTextView = versionOfprotocolTitleTextView;
    this.versionOfprotocolValueTextView = versionOfprotocolValueTextView;
    this.versionSoftwareTitleTextView = versionSoftwareTitleTextView;
    this.versionSoftwareValueTextView = versionSoftwareValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the XML root are not resolved against any
   * container. The returned root is detached and must be attached by the caller.
   */
  @NonNull
  public static ActivityGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root receives layout parameters suited to it.
   * Attaching is left false there and done with addView below, because LayoutInflater.inflate
   * returns the parent instead of the inflated view when it attaches, and bind needs the inflated
   * root.
   */
  @NonNull
  public static ActivityGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent is not guarded. The view is added before bind
      // runs, so if bind then throws, the incomplete view stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions are that rootView is a LinearLayout, because of the cast at the return, and that
   * each looked-up ID resolves to a view of the declared type somewhere in its tree.
   */
  @NonNull
  public static ActivityGmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId:
    {
      // id is assigned before each lookup, so after a break it still holds the ID that failed.
      // Because the checks run in the order written here, with several views missing the message
      // names the earliest one. For example, if both administration_button and two_month_data are
      // absent, only administration_button is reported.
      id = R.id.administration_button;
      // findViewById is generic, so a view that exists but has another type is not caught by the
      // null check. The assignment throws a ClassCastException instead of taking the missing-view
      // path.
      Button administrationButton = rootView.findViewById(id);
      if (administrationButton == null) {
        break missingId;
      }

      id = R.id.counterstData_button;
      Button counterstDataButton = rootView.findViewById(id);
      if (counterstDataButton == null) {
        break missingId;
      }

      id = R.id.currentData_button;
      Button currentDataButton = rootView.findViewById(id);
      if (currentDataButton == null) {
        break missingId;
      }

      id = R.id.eventData_button;
      Button eventDataButton = rootView.findViewById(id);
      if (eventDataButton == null) {
        break missingId;
      }

      id = R.id.extraReadOptions_checkBox;
      CheckBox extraReadOptionsCheckBox = rootView.findViewById(id);
      if (extraReadOptionsCheckBox == null) {
        break missingId;
      }

      id = R.id.extraReadOptions_linearLayout;
      LinearLayout extraReadOptionsLinearLayout = rootView.findViewById(id);
      if (extraReadOptionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.gmAddressAndServerInfo_linearLayout;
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

      id = R.id.kwdbValue_textView;
      TextView kwdbValueTextView = rootView.findViewById(id);
      if (kwdbValueTextView == null) {
        break missingId;
      }

      id = R.id.kwdbtextView;
      TextView kwdbtextView = rootView.findViewById(id);
      if (kwdbtextView == null) {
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

      id = R.id.popGazProgress;
      ProgressBar popGazProgress = rootView.findViewById(id);
      if (popGazProgress == null) {
        break missingId;
      }

      id = R.id.portNumber;
      TextView portNumber = rootView.findViewById(id);
      if (portNumber == null) {
        break missingId;
      }

      id = R.id.readAllData_button;
      Button readAllDataButton = rootView.findViewById(id);
      if (readAllDataButton == null) {
        break missingId;
      }

      id = R.id.recordedData_button;
      Button recordedDataButton = rootView.findViewById(id);
      if (recordedDataButton == null) {
        break missingId;
      }

      id = R.id.registrationIntervalProgress;
      ProgressBar registrationIntervalProgress = rootView.findViewById(id);
      if (registrationIntervalProgress == null) {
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

      id = R.id.removeOldData;
      Button removeOldData = rootView.findViewById(id);
      if (removeOldData == null) {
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

      id = R.id.timeBarForAPI10_linearLayout;
      LinearLayout timeBarForAPI10LinearLayout = rootView.findViewById(id);
      if (timeBarForAPI10LinearLayout == null) {
        break missingId;
      }

      id = R.id.timeInApp_textView;
      TextView timeInAppTextView = rootView.findViewById(id);
      if (timeInAppTextView == null) {
        break missingId;
      }

      id = R.id.timeInGM_textView;
      TextView timeInGMTextView = rootView.findViewById(id);
      if (timeInGMTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Field names follow the IDs with underscores turned into camel case, so two_month_data
      // becomes twoMonthData and extraReadOptions_checkBox becomes extraReadOptionsCheckBox. IDs
      // without underscores, such as ipNumber, portNumber and scrollView1, keep their name
      // unchanged.
      id = R.id.two_month_data;
      LinearLayout twoMonthData = rootView.findViewById(id);
      if (twoMonthData == null) {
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

      id = R.id.utc_text;
      TextView utcText = rootView.findViewById(id);
      if (utcText == null) {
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

      // This return is reached only when every lookup gave a non-null view. Changing the root
      // element of activity_gm away from LinearLayout breaks this cast at run time, and would also
      // need rootView and getRoot to change type.
      return new ActivityGmBinding((LinearLayout) rootView, administrationButton,
          counterstDataButton, currentDataButton, eventDataButton, extraReadOptionsCheckBox,
          extraReadOptionsLinearLayout, gmAddressAndServerInfoLinearLayout, gmAddressTitleTextView,
          gmAddressValueTextView, gmLabelTextView, ipNumber, kwdbValueTextView, kwdbtextView,
          manufacturerTitleTextView, manufacturerValueTextView, popGazDayTextView,
          popGazDayValueTextView, popGazProgress, portNumber, readAllDataButton,
          recordedDataButton, registrationIntervalProgress, registrationIntervalValueTextView,
          registrationIntervaltextView, removeOldData, scrollView1, serialNumberTitleTextView,
          serialNumberValueTextView, timeBarForAPI10LinearLayout, timeInAppTextView,
          timeInGMTextView, toolbar, twoMonthData, typeOfDeviceTitleTextView,
          typeOfDeviceValueTextView, utcText, versionOfarrayDPTitleTextView,
          versionOfarrayDPValueTextView, versionOfarrayZDTitleTextView,
          versionOfarrayZDValueTextView, versionOfprotocolTitleTextView,
          versionOfprotocolValueTextView, versionSoftwareTitleTextView,
          versionSoftwareValueTextView);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // pl.sytarix.commonmobilereader:id/two_month_data for a missing R.id.two_month_data.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind for every normal
    // return. The exception is unchecked, so inflate passes it to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
