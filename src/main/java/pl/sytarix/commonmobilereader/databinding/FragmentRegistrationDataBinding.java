/*
 * Connects the fragment_registration_data layout to typed final fields, so callers can reach each
 * CheckBox, Spinner, TextView, container, the EditText and the Button without their own
 * findViewById calls. The static inflate methods build the view tree from that layout and hand its
 * root to bind. bind looks up every required id in a fixed order, casts each result to its
 * declared widget class and passes them all to the private constructor. If an id is absent, bind
 * stops at the first one and throws a NullPointerException naming it, so an instance exists only
 * when every field holds a view. No field changes after construction.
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
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

/**
 * Holds plain references to views owned by the inflated tree and adds no listeners or state of its
 * own, so any reachable instance keeps that whole tree in memory.
 */
public final class FragmentRegistrationDataBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts whatever view it is given to LinearLayout, so a
   * layout with a different root class cannot produce an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most widget fields come in groups of four sharing a prefix (P, T, VE, Vb, Vm, dVb, dVm, rez1,
   * rez2, rez3): a CheckBox, a Spinner, a TextView and a ValueTextView. The Vbaw and dP groups
   * have only the last three; VBawCheckBox and dpCheckBox are separate fields whose prefixes
   * differ from those groups in letter case.
   */
  @NonNull
  public final CheckBox PCheckBox;

  @NonNull
  public final Spinner PSpinner;

  @NonNull
  public final TextView PTextView;

  @NonNull
  public final TextView PValueTextView;

  @NonNull
  public final CheckBox TCheckBox;

  @NonNull
  public final Spinner TSpinner;

  @NonNull
  public final TextView TTextView;

  @NonNull
  public final TextView TValueTextView;

  @NonNull
  public final CheckBox VBawCheckBox;

  @NonNull
  public final CheckBox VECheckBox;

  @NonNull
  public final Spinner VESpinner;

  @NonNull
  public final TextView VETextView;

  @NonNull
  public final TextView VEValueTextView;

  @NonNull
  public final CheckBox VbCheckBox;

  @NonNull
  public final Spinner VbSpinner;

  @NonNull
  public final TextView VbTextView;

  @NonNull
  public final TextView VbValueTextView;

  @NonNull
  public final Spinner VbawSpinner;

  @NonNull
  public final TextView VbawTextView;

  @NonNull
  public final TextView VbawValueTextView;

  @NonNull
  public final CheckBox VmCheckBox;

  @NonNull
  public final Spinner VmSpinner;

  @NonNull
  public final TextView VmTextView;

  @NonNull
  public final TextView VmValueTextView;

  /**
   * The dP ids are dP_Spinner, dP_TextView and dPValue_TextView with a capital P, while dpCheckBox
   * is bound from dp_checkBox with a lowercase p; resource ids are case-sensitive, so neither
   * spelling can be derived from the other.
   */
  @NonNull
  public final Spinner dPSpinner;

  @NonNull
  public final TextView dPTextView;

  @NonNull
  public final TextView dPValueTextView;

  @NonNull
  public final CheckBox dVbCheckBox;

  @NonNull
  public final Spinner dVbSpinner;

  @NonNull
  public final TextView dVbTextView;

  @NonNull
  public final TextView dVbValueTextView;

  @NonNull
  public final CheckBox dVmCheckBox;

  @NonNull
  public final Spinner dVmSpinner;

  @NonNull
  public final TextView dVmTextView;

  @NonNull
  public final TextView dVmValueTextView;

  /**
   * Bound from R.id.dp_checkBox; renaming the dP ids in the layout leaves this lookup untouched,
   * and the reverse also holds.
   */
  @NonNull
  public final CheckBox dpCheckBox;

  @NonNull
  public final LinearLayout editKwdb;

  @NonNull
  public final Spinner functionListSpinner;

  @NonNull
  public final LinearLayout recordedDataLinearLayout;

  @NonNull
  public final LinearLayout recordedLinearLayout;

  @NonNull
  public final TextView recordedNameItemInfoTextView;

  @NonNull
  public final TextView recordedParametrItemInfoTextView;

  @NonNull
  public final ScrollView recordedScrollView;

  @NonNull
  public final CheckBox rez1CheckBox;

  @NonNull
  public final Spinner rez1Spinner;

  @NonNull
  public final TextView rez1TextView;

  @NonNull
  public final TextView rez1ValueTextView;

  @NonNull
  public final CheckBox rez2CheckBox;

  @NonNull
  public final Spinner rez2Spinner;

  @NonNull
  public final TextView rez2TextView;

  @NonNull
  public final TextView rez2ValueTextView;

  @NonNull
  public final CheckBox rez3CheckBox;

  @NonNull
  public final Spinner rez3Spinner;

  /**
   * Looked up under rez3_textView with a lowercase t, unlike rez1_TextView and rez2_TextView, so a
   * layout edit that makes the three ids consistent would make bind throw for this one.
   */
  @NonNull
  public final TextView rez3TextView;

  @NonNull
  public final TextView rez3ValueTextView;

  @NonNull
  public final Button saveData;

  @NonNull
  public final EditText searchFunctionListEditText;

  @NonNull
  public final LinearLayout searchFunctionListLinearLayout;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument list in bind's return statement: many neighbouring
   * parameters share a type (runs of TextView and Spinner), so a swap would still compile but wire
   * the wrong view to a field.
   */
  private FragmentRegistrationDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox PCheckBox,
      @NonNull Spinner PSpinner, @NonNull TextView PTextView, @NonNull TextView PValueTextView,
      @NonNull CheckBox TCheckBox, @NonNull Spinner TSpinner, @NonNull TextView TTextView,
      @NonNull TextView TValueTextView, @NonNull CheckBox VBawCheckBox,
      @NonNull CheckBox VECheckBox, @NonNull Spinner VESpinner, @NonNull TextView VETextView,
      @NonNull TextView VEValueTextView, @NonNull CheckBox VbCheckBox, @NonNull Spinner VbSpinner,
      @NonNull TextView VbTextView, @NonNull TextView VbValueTextView, @NonNull Spinner VbawSpinner,
      @NonNull TextView VbawTextView, @NonNull TextView VbawValueTextView,
      @NonNull CheckBox VmCheckBox, @NonNull Spinner VmSpinner, @NonNull TextView VmTextView,
      @NonNull TextView VmValueTextView, @NonNull Spinner dPSpinner, @NonNull TextView dPTextView,
      @NonNull TextView dPValueTextView, @NonNull CheckBox dVbCheckBox,
      @NonNull Spinner dVbSpinner, @NonNull TextView dVbTextView,
      @NonNull TextView dVbValueTextView, @NonNull CheckBox dVmCheckBox,
      @NonNull Spinner dVmSpinner, @NonNull TextView dVmTextView,
      @NonNull TextView dVmValueTextView, @NonNull CheckBox dpCheckBox,
      @NonNull LinearLayout editKwdb, @NonNull Spinner functionListSpinner,
      @NonNull LinearLayout recordedDataLinearLayout, @NonNull LinearLayout recordedLinearLayout,
      @NonNull TextView recordedNameItemInfoTextView,
      @NonNull TextView recordedParametrItemInfoTextView, @NonNull ScrollView recordedScrollView,
      @NonNull CheckBox rez1CheckBox, @NonNull Spinner rez1Spinner,
      @NonNull TextView rez1TextView, @NonNull TextView rez1ValueTextView,
      @NonNull CheckBox rez2CheckBox, @NonNull Spinner rez2Spinner,
      @NonNull TextView rez2TextView, @NonNull TextView rez2ValueTextView,
      @NonNull CheckBox rez3CheckBox, @NonNull Spinner rez3Spinner,
      @NonNull TextView rez3TextView, @NonNull TextView rez3ValueTextView,
      @NonNull Button saveData, @NonNull EditText searchFunctionListEditText,
      @NonNull LinearLayout searchFunctionListLinearLayout, @NonNull TextView textView1) {
    // Only field assignments; no view is read, modified or laid out here, so constructing a
    // binding has no visible effect on the UI.
    this.rootView = rootView;
    this.PCheckBox = PCheckBox;
    this.PSpinner = PSpinner;
    this.PTextView = PTextView;
    this.PValueTextView = PValueTextView;
    this.TCheckBox = TCheckBox;
    this.TSpinner = TSpinner;
    this.TTextView = TTextView;
    this.TValueTextView = TValueTextView;
    this.VBawCheckBox = VBawCheckBox;
    this.VECheckBox = VECheckBox;
    this.VESpinner = VESpinner;
    this.VETextView = VETextView;
    this.VEValueTextView = VEValueTextView;
    this.VbCheckBox = VbCheckBox;
    this.VbSpinner = VbSpinner;
    this.VbTextView = VbTextView;
    this.VbValueTextView = VbValueTextView;
    this.VbawSpinner = VbawSpinner;
    this.VbawTextView = VbawTextView;
    this.VbawValueTextView = VbawValueTextView;
    this.VmCheckBox = VmCheckBox;
    this.VmSpinner = VmSpinner;
    this.VmTextView = VmTextView;
    this.VmValueTextView = VmValueTextView;
    this.dPSpinner = dPSpinner;
    this.dPTextView = dPTextView;
    this.dPValueTextView = dPValueTextView;
    this.dVbCheckBox = dVbCheckBox;
    this.dVbSpinner = dVbSpinner;
    this.dVbTextView = dVbTextView;
    this.dVbValueTextView = dVbValueTextView;
    this.dVmCheckBox = dVmCheckBox;
    this.dVmSpinner = dVmSpinner;
    this.dVmTextView = dVmTextView;
    this.dVmValueTextView = dVmValueTextView;
    this.dpCheckBox = dpCheckBox;
    this.editKwdb = editKwdb;
    this.functionListSpinner = functionListSpinner;
    this.recordedDataLinearLayout = recordedDataLinearLayout;
    this.recordedLinearLayout = recordedLinearLayout;
    this.recordedNameItemInfoTextView = recordedNameItemInfoTextView;
    this.recordedParametrItemInfoTextView = recordedParametrItemInfoTextView;
    this.recordedScrollView = recordedScrollView;
    this.rez1CheckBox = rez1CheckBox;
    this.rez1Spinner = rez1Spinner;
    this.rez1TextView = rez1TextView;
    this.rez1ValueTextView = rez1ValueTextView;
    this.rez2CheckBox = rez2CheckBox;
    this.rez2Spinner = rez2Spinner;
    this.rez2TextView = rez2TextView;
    this.rez2ValueTextView = rez2ValueTextView;
    this.rez3CheckBox = rez3CheckBox;
    this.rez3Spinner = rez3Spinner;
    this.rez3TextView = rez3TextView;
    this.rez3ValueTextView = rez3ValueTextView;
    this.saveData = saveData;
    this.searchFunctionListEditText = searchFunctionListEditText;
    this.searchFunctionListLinearLayout = searchFunctionListLinearLayout;
    this.textView1 = textView1;
  }

  /**
   * Returns the exact view bind received, narrowed from View to LinearLayout through a covariant
   * override of ViewBinding.getRoot().
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes have no parent to build
   * LayoutParams from and are not applied; use the three-argument form when the eventual container
   * is known.
   */
  @NonNull
  public static FragmentRegistrationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate with attachToRoot false lets the inflater create
   * LayoutParams of the parent's class for the root without adding it. The add is done separately,
   * so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentRegistrationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_data, parent, false);
    // Adding here instead of passing attachToParent to the inflater keeps root as the returned
    // view; with attachToRoot true, LayoutInflater returns the parent, which bind would then cast
    // to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any addView, so a layout missing a required id throws only after its root
    // has already been inserted into parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required ids, not only one from inflate;
   * findViewById checks the given view and all its descendants, so the widgets may sit at any
   * depth. The only null check is on the results of the lookups.
   */
  @NonNull
  public static FragmentRegistrationDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every success path ends in the return inside this labeled block, so control reaches the code
    // after it only through a break, with id still holding the constant that was being looked up
    // when the lookup failed.
    missingId: {
      id = R.id.P_checkBox;
      // Each cast assumes the layout declares this id on a view of this class or a subclass; a
      // view of another class under the same id raises ClassCastException here, not the
      // missing-view error below.
      CheckBox PCheckBox = (CheckBox) rootView.findViewById(id);
      if (PCheckBox == null) {
        break missingId;
      }

      id = R.id.P_Spinner;
      Spinner PSpinner = (Spinner) rootView.findViewById(id);
      if (PSpinner == null) {
        break missingId;
      }

      id = R.id.P_TextView;
      TextView PTextView = (TextView) rootView.findViewById(id);
      if (PTextView == null) {
        break missingId;
      }

      id = R.id.PValue_TextView;
      TextView PValueTextView = (TextView) rootView.findViewById(id);
      if (PValueTextView == null) {
        break missingId;
      }

      id = R.id.T_checkBox;
      CheckBox TCheckBox = (CheckBox) rootView.findViewById(id);
      if (TCheckBox == null) {
        break missingId;
      }

      // Example: if the layout had no T_Spinner, the five lookups before it succeed, id is left
      // equal to R.id.T_Spinner, the break skips every later lookup, and the thrown message ends
      // with id/T_Spinner, even if later ids are missing too.
      id = R.id.T_Spinner;
      Spinner TSpinner = (Spinner) rootView.findViewById(id);
      if (TSpinner == null) {
        break missingId;
      }

      id = R.id.T_TextView;
      TextView TTextView = (TextView) rootView.findViewById(id);
      if (TTextView == null) {
        break missingId;
      }

      id = R.id.TValue_TextView;
      TextView TValueTextView = (TextView) rootView.findViewById(id);
      if (TValueTextView == null) {
        break missingId;
      }

      // The id is VBaw_checkBox with a capital B, while the matching Spinner and TextView ids
      // below are Vbaw_Spinner and Vbaw_TextView.
      id = R.id.VBaw_checkBox;
      CheckBox VBawCheckBox = (CheckBox) rootView.findViewById(id);
      if (VBawCheckBox == null) {
        break missingId;
      }

      id = R.id.VE_checkBox;
      CheckBox VECheckBox = (CheckBox) rootView.findViewById(id);
      if (VECheckBox == null) {
        break missingId;
      }

      id = R.id.VE_Spinner;
      Spinner VESpinner = (Spinner) rootView.findViewById(id);
      if (VESpinner == null) {
        break missingId;
      }

      id = R.id.VE_TextView;
      TextView VETextView = (TextView) rootView.findViewById(id);
      if (VETextView == null) {
        break missingId;
      }

      id = R.id.VEValue_TextView;
      TextView VEValueTextView = (TextView) rootView.findViewById(id);
      if (VEValueTextView == null) {
        break missingId;
      }

      id = R.id.Vb_checkBox;
      CheckBox VbCheckBox = (CheckBox) rootView.findViewById(id);
      if (VbCheckBox == null) {
        break missingId;
      }

      id = R.id.Vb_Spinner;
      Spinner VbSpinner = (Spinner) rootView.findViewById(id);
      if (VbSpinner == null) {
        break missingId;
      }

      id = R.id.Vb_TextView;
      TextView VbTextView = (TextView) rootView.findViewById(id);
      if (VbTextView == null) {
        break missingId;
      }

      id = R.id.VbValue_TextView;
      TextView VbValueTextView = (TextView) rootView.findViewById(id);
      if (VbValueTextView == null) {
        break missingId;
      }

      id = R.id.Vbaw_Spinner;
      Spinner VbawSpinner = (Spinner) rootView.findViewById(id);
      if (VbawSpinner == null) {
        break missingId;
      }

      id = R.id.Vbaw_TextView;
      TextView VbawTextView = (TextView) rootView.findViewById(id);
      if (VbawTextView == null) {
        break missingId;
      }

      id = R.id.VbawValue_TextView;
      TextView VbawValueTextView = (TextView) rootView.findViewById(id);
      if (VbawValueTextView == null) {
        break missingId;
      }

      id = R.id.Vm_checkBox;
      CheckBox VmCheckBox = (CheckBox) rootView.findViewById(id);
      if (VmCheckBox == null) {
        break missingId;
      }

      id = R.id.Vm_Spinner;
      Spinner VmSpinner = (Spinner) rootView.findViewById(id);
      if (VmSpinner == null) {
        break missingId;
      }

      id = R.id.Vm_TextView;
      TextView VmTextView = (TextView) rootView.findViewById(id);
      if (VmTextView == null) {
        break missingId;
      }

      id = R.id.VmValue_TextView;
      TextView VmValueTextView = (TextView) rootView.findViewById(id);
      if (VmValueTextView == null) {
        break missingId;
      }

      id = R.id.dP_Spinner;
      Spinner dPSpinner = (Spinner) rootView.findViewById(id);
      if (dPSpinner == null) {
        break missingId;
      }

      id = R.id.dP_TextView;
      TextView dPTextView = (TextView) rootView.findViewById(id);
      if (dPTextView == null) {
        break missingId;
      }

      id = R.id.dPValue_TextView;
      TextView dPValueTextView = (TextView) rootView.findViewById(id);
      if (dPValueTextView == null) {
        break missingId;
      }

      id = R.id.dVb_checkBox;
      CheckBox dVbCheckBox = (CheckBox) rootView.findViewById(id);
      if (dVbCheckBox == null) {
        break missingId;
      }

      id = R.id.dVb_Spinner;
      Spinner dVbSpinner = (Spinner) rootView.findViewById(id);
      if (dVbSpinner == null) {
        break missingId;
      }

      id = R.id.dVb_TextView;
      TextView dVbTextView = (TextView) rootView.findViewById(id);
      if (dVbTextView == null) {
        break missingId;
      }

      id = R.id.dVbValue_TextView;
      TextView dVbValueTextView = (TextView) rootView.findViewById(id);
      if (dVbValueTextView == null) {
        break missingId;
      }

      id = R.id.dVm_checkBox;
      CheckBox dVmCheckBox = (CheckBox) rootView.findViewById(id);
      if (dVmCheckBox == null) {
        break missingId;
      }

      id = R.id.dVm_Spinner;
      Spinner dVmSpinner = (Spinner) rootView.findViewById(id);
      if (dVmSpinner == null) {
        break missingId;
      }

      id = R.id.dVm_TextView;
      TextView dVmTextView = (TextView) rootView.findViewById(id);
      if (dVmTextView == null) {
        break missingId;
      }

      id = R.id.dVmValue_TextView;
      TextView dVmValueTextView = (TextView) rootView.findViewById(id);
      if (dVmValueTextView == null) {
        break missingId;
      }

      id = R.id.dp_checkBox;
      CheckBox dpCheckBox = (CheckBox) rootView.findViewById(id);
      if (dpCheckBox == null) {
        break missingId;
      }

      // LinearLayout lookups, like this one, are cast just as strictly as the widgets, so changing
      // such a container to another layout class in the XML breaks bind.
      id = R.id.edit_kwdb;
      LinearLayout editKwdb = (LinearLayout) rootView.findViewById(id);
      if (editKwdb == null) {
        break missingId;
      }

      id = R.id.functionList_spinner;
      Spinner functionListSpinner = (Spinner) rootView.findViewById(id);
      if (functionListSpinner == null) {
        break missingId;
      }

      id = R.id.recordedData_linearLayout;
      LinearLayout recordedDataLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (recordedDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.recorded_linearLayout;
      LinearLayout recordedLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (recordedLinearLayout == null) {
        break missingId;
      }

      id = R.id.recordedNameItemInfo_TextView;
      TextView recordedNameItemInfoTextView = (TextView) rootView.findViewById(id);
      if (recordedNameItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.recordedParametrItemInfo_TextView;
      TextView recordedParametrItemInfoTextView = (TextView) rootView.findViewById(id);
      if (recordedParametrItemInfoTextView == null) {
        break missingId;
      }

      // The cast requires a ScrollView or a subclass; a NestedScrollView does not extend
      // ScrollView and would fail here.
      id = R.id.recorded_scrollView;
      ScrollView recordedScrollView = (ScrollView) rootView.findViewById(id);
      if (recordedScrollView == null) {
        break missingId;
      }

      id = R.id.rez1_checkBox;
      CheckBox rez1CheckBox = (CheckBox) rootView.findViewById(id);
      if (rez1CheckBox == null) {
        break missingId;
      }

      id = R.id.rez1_Spinner;
      Spinner rez1Spinner = (Spinner) rootView.findViewById(id);
      if (rez1Spinner == null) {
        break missingId;
      }

      id = R.id.rez1_TextView;
      TextView rez1TextView = (TextView) rootView.findViewById(id);
      if (rez1TextView == null) {
        break missingId;
      }

      id = R.id.rez1Value_TextView;
      TextView rez1ValueTextView = (TextView) rootView.findViewById(id);
      if (rez1ValueTextView == null) {
        break missingId;
      }

      id = R.id.rez2_checkBox;
      CheckBox rez2CheckBox = (CheckBox) rootView.findViewById(id);
      if (rez2CheckBox == null) {
        break missingId;
      }

      id = R.id.rez2_Spinner;
      Spinner rez2Spinner = (Spinner) rootView.findViewById(id);
      if (rez2Spinner == null) {
        break missingId;
      }

      id = R.id.rez2_TextView;
      TextView rez2TextView = (TextView) rootView.findViewById(id);
      if (rez2TextView == null) {
        break missingId;
      }

      id = R.id.rez2Value_TextView;
      TextView rez2ValueTextView = (TextView) rootView.findViewById(id);
      if (rez2ValueTextView == null) {
        break missingId;
      }

      id = R.id.rez3_checkBox;
      CheckBox rez3CheckBox = (CheckBox) rootView.findViewById(id);
      if (rez3CheckBox == null) {
        break missingId;
      }

      id = R.id.rez3_Spinner;
      Spinner rez3Spinner = (Spinner) rootView.findViewById(id);
      if (rez3Spinner == null) {
        break missingId;
      }

      id = R.id.rez3_textView;
      TextView rez3TextView = (TextView) rootView.findViewById(id);
      if (rez3TextView == null) {
        break missingId;
      }

      id = R.id.rez3Value_TextView;
      TextView rez3ValueTextView = (TextView) rootView.findViewById(id);
      if (rez3ValueTextView == null) {
        break missingId;
      }

      // A Button lookup; the cast also succeeds for Button subclasses in the layout.
      id = R.id.save_data;
      Button saveData = (Button) rootView.findViewById(id);
      if (saveData == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_editText;
      EditText searchFunctionListEditText = (EditText) rootView.findViewById(id);
      if (searchFunctionListEditText == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_linearLayout;
      LinearLayout searchFunctionListLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (searchFunctionListLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null. The cast of
      // rootView is unchecked until now, so a root that is not a LinearLayout throws
      // ClassCastException here, after all the lookups have run.
      return new FragmentRegistrationDataBinding((LinearLayout) rootView, PCheckBox, PSpinner,
          PTextView, PValueTextView, TCheckBox, TSpinner, TTextView, TValueTextView, VBawCheckBox,
          VECheckBox, VESpinner, VETextView, VEValueTextView, VbCheckBox, VbSpinner, VbTextView,
          VbValueTextView, VbawSpinner, VbawTextView, VbawValueTextView, VmCheckBox, VmSpinner,
          VmTextView, VmValueTextView, dPSpinner, dPTextView, dPValueTextView, dVbCheckBox,
          dVbSpinner, dVbTextView, dVbValueTextView, dVmCheckBox, dVmSpinner, dVmTextView,
          dVmValueTextView, dpCheckBox, editKwdb, functionListSpinner, recordedDataLinearLayout,
          recordedLinearLayout, recordedNameItemInfoTextView, recordedParametrItemInfoTextView,
          recordedScrollView, rez1CheckBox, rez1Spinner, rez1TextView, rez1ValueTextView,
          rez2CheckBox, rez2Spinner, rez2TextView, rez2ValueTextView, rez3CheckBox, rez3Spinner,
          rez3TextView, rez3ValueTextView, saveData, searchFunctionListEditText,
          searchFunctionListLinearLayout, textView1);
    }
    // Resources.getResourceName returns the full package:type/entry form, such as a string ending
    // in :id/T_Spinner for the example above, and throws Resources.NotFoundException if the id is
    // unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block; the message
    // carries the resource name rather than the raw integer id so the offending layout entry can
    // be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
