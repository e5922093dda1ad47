/*
 * Maps the widgets of the activity_functions layout onto typed, final fields so callers can reach
 * each widget without looking it up themselves. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called directly on a view that is already inflated. bind
 * searches the root for every required id in a fixed order and builds an instance through the
 * private constructor only when all of them are found; otherwise it throws, naming the first id
 * that was absent. After construction an instance only holds references, and getRoot hands back
 * the root view.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

/**
 * View binding for the activity_functions layout.
 */
public final class ActivityFunctionsBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to LinearLayout; it is private and reached only through
   * getRoot, while every other view is a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout KWDBSavingButtonsLinearLayout;

  @NonNull
  public final LinearLayout KWDBSetUPButtonsLinearLayout;

  /**
   * The P views form a group of CheckBox, Spinner, label TextView and value TextView. T, VE, Vb,
   * Vm, dVb, dVm and rez1 to rez3 follow the same four-part pattern, which makes it easy to loop
   * over them or change them together.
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

  /**
   * This CheckBox is bound from R.id.VBaw_checkBox, with a capital B. The Spinner and TextViews of
   * the Vbaw group further down use a lowercase b, so a search by name alone will miss one or the
   * other.
   */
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

  /**
   * The Vbaw group declares no CheckBox of its own under that spelling; VBawCheckBox above is the
   * only CheckBox whose name carries those letters.
   */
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
   * The dP group has a Spinner and two TextViews here, and its CheckBox is the field dpCheckBox
   * with a lowercase p.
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
   * Bound from R.id.dp_checkBox. The other dP views use R.id.dP_..., so both spellings have to be
   * kept when the layout ids are renamed.
   */
  @NonNull
  public final CheckBox dpCheckBox;

  /**
   * The function list widgets are a Spinner, a ListView and an EditText with its container. This
   * class only binds them; it fills no adapters and attaches no listeners.
   */
  @NonNull
  public final Spinner functionListSpinner;

  @NonNull
  public final ListView functionListView;

  @NonNull
  public final TextView functionSubTitleTextView;

  @NonNull
  public final TextView functionTitleTextView;

  @NonNull
  public final Button okButton;

  /**
   * recordedDataLinearLayout and recordedScrollView are bound separately, so code that adds rows
   * to one does not have to look up the other.
   */
  @NonNull
  public final LinearLayout recordedDataLinearLayout;

  @NonNull
  public final ScrollView recordedScrollView;

  /**
   * The reset, set-up and saving buttons are three independent Button fields. Their containers,
   * KWDBSetUPButtonsLinearLayout and KWDBSavingButtonsLinearLayout, are bound as fields of their
   * own as well.
   */
  @NonNull
  public final Button resetKWDBButton;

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
   * Bound from R.id.rez3_textView with a lowercase t, while rez1 and rez2 use ..._TextView. Both
   * spellings must stay in step with the layout.
   */
  @NonNull
  public final TextView rez3TextView;

  @NonNull
  public final TextView rez3ValueTextView;

  @NonNull
  public final Button savingKWDBButton;

  @NonNull
  public final EditText searchFunctionListEditText;

  @NonNull
  public final LinearLayout searchFunctionListLinearLayout;

  @NonNull
  public final Button setUpKWDBButton;

  /**
   * Bound by the plain id R.id.textView1, the only field whose name matches its resource id
   * exactly.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional, and many
   * of them share a type (TextView, Spinner, CheckBox). If two of the same type are swapped, the
   * code still compiles but the fields point at the wrong widgets, so this parameter list and the
   * call in bind must change together.
   */
  private ActivityFunctionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout KWDBSavingButtonsLinearLayout,
      @NonNull LinearLayout KWDBSetUPButtonsLinearLayout, @NonNull CheckBox PCheckBox,
      @NonNull Spinner PSpinner, @NonNull TextView PTextView, @NonNull TextView PValueTextView,
      @NonNull CheckBox TCheckBox, @NonNull Spinner TSpinner, @NonNull TextView TTextView,
      @NonNull TextView TValueTextView, @NonNull CheckBox VBawCheckBox,
      @NonNull CheckBox VECheckBox, @NonNull Spinner VESpinner, @NonNull TextView VETextView,
      @NonNull TextView VEValueTextView, @NonNull CheckBox VbCheckBox, @NonNull Spinner VbSpinner,
      @NonNull TextView VbTextView, @NonNull TextView VbValueTextView,
      @NonNull Spinner VbawSpinner, @NonNull TextView VbawTextView,
      @NonNull TextView VbawValueTextView, @NonNull CheckBox VmCheckBox,
      @NonNull Spinner VmSpinner, @NonNull TextView VmTextView,
      @NonNull TextView VmValueTextView, @NonNull Spinner dPSpinner,
      @NonNull TextView dPTextView, @NonNull TextView dPValueTextView,
      @NonNull CheckBox dVbCheckBox, @NonNull Spinner dVbSpinner, @NonNull TextView dVbTextView,
      @NonNull TextView dVbValueTextView, @NonNull CheckBox dVmCheckBox,
      @NonNull Spinner dVmSpinner, @NonNull TextView dVmTextView,
      @NonNull TextView dVmValueTextView, @NonNull CheckBox dpCheckBox,
      @NonNull Spinner functionListSpinner, @NonNull ListView functionListView,
      @NonNull TextView functionSubTitleTextView, @NonNull TextView functionTitleTextView,
      @NonNull Button okButton, @NonNull LinearLayout recordedDataLinearLayout,
      @NonNull ScrollView recordedScrollView, @NonNull Button resetKWDBButton,
      @NonNull CheckBox rez1CheckBox, @NonNull Spinner rez1Spinner,
      @NonNull TextView rez1TextView, @NonNull TextView rez1ValueTextView,
      @NonNull CheckBox rez2CheckBox, @NonNull Spinner rez2Spinner,
      @NonNull TextView rez2TextView, @NonNull TextView rez2ValueTextView,
      @NonNull CheckBox rez3CheckBox, @NonNull Spinner rez3Spinner,
      @NonNull TextView rez3TextView, @NonNull TextView rez3ValueTextView,
      @NonNull Button savingKWDBButton, @NonNull EditText searchFunctionListEditText,
      @NonNull LinearLayout searchFunctionListLinearLayout, @NonNull Button setUpKWDBButton,
      @NonNull TextView textView1) {
    // No null checks are done here. Every argument was already tested against null in bind before
    // this constructor was called.
    this.rootView = rootView;
    this.KWDBSavingButtonsLinearLayout = KWDBSavingButtonsLinearLayout;
    this.KWDBSetUPButtonsLinearLayout = KWDBSetUPButtonsLinearLayout;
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
    this.functionListSpinner = functionListSpinner;
    this.functionListView = functionListView;
    this.functionSubTitleTextView = functionSubTitleTextView;
    this.functionTitleTextView = functionTitleTextView;
    this.okButton = okButton;
    this.recordedDataLinearLayout = recordedDataLinearLayout;
    this.recordedScrollView = recordedScrollView;
    this.resetKWDBButton = resetKWDBButton;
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
    this.savingKWDBButton = savingKWDBButton;
    this.searchFunctionListEditText = searchFunctionListEditText;
    this.searchFunctionListLinearLayout = searchFunctionListLinearLayout;
    this.setUpKWDBButton = setUpKWDBButton;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind. When inflate was used, that is the root of
    // the freshly inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. With no parent, the inflater cannot
    // build layout params for the root, so the caller must supply them or add the view somewhere
    // that does.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If attachToParent is true, the
   * parent.addView call below runs on the parent whatever its value.
   */
  @NonNull
  public static ActivityFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that fit the parent's type.
    // false is passed so the inflater returns the inflated root itself and not the parent, which
    // it would do if it attached the view.
    View root = inflater.inflate(R.layout.activity_functions, parent, false);
    // Attaching happens here, after inflation, so that root stays the inflated layout. That same
    // root is what bind casts and stores, whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind depends only on root and its descendants, so attaching the view first does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Can be used on any view that holds the activity_functions hierarchy. rootView must itself be a
   * LinearLayout, because the cast in the constructor call below throws ClassCastException for any
   * other type.
   */
  @NonNull
  public static ActivityFunctionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // The labelled block is not a loop. Each break jumps straight to the lines after the block,
    // skipping the return, so the method either returns a full binding or throws.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was just
      // looked up and failed. The name reported in the exception comes from this value.
      id = R.id.KWDBSavingButtons_linearLayout;
      // findViewById checks rootView and all of its descendants, and returns null when no view has
      // the id. That null is what sends control to the exception.
      LinearLayout KWDBSavingButtonsLinearLayout = rootView.findViewById(id);
      if (KWDBSavingButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.KWDBSetUPButtons_linearLayout;
      LinearLayout KWDBSetUPButtonsLinearLayout = rootView.findViewById(id);
      if (KWDBSetUPButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.P_checkBox;
      CheckBox PCheckBox = rootView.findViewById(id);
      if (PCheckBox == null) {
        break missingId;
      }

      id = R.id.P_Spinner;
      Spinner PSpinner = rootView.findViewById(id);
      if (PSpinner == null) {
        break missingId;
      }

      id = R.id.P_TextView;
      TextView PTextView = rootView.findViewById(id);
      if (PTextView == null) {
        break missingId;
      }

      id = R.id.PValue_TextView;
      TextView PValueTextView = rootView.findViewById(id);
      if (PValueTextView == null) {
        break missingId;
      }

      id = R.id.T_checkBox;
      CheckBox TCheckBox = rootView.findViewById(id);
      if (TCheckBox == null) {
        break missingId;
      }

      id = R.id.T_Spinner;
      Spinner TSpinner = rootView.findViewById(id);
      if (TSpinner == null) {
        break missingId;
      }

      id = R.id.T_TextView;
      TextView TTextView = rootView.findViewById(id);
      if (TTextView == null) {
        break missingId;
      }

      id = R.id.TValue_TextView;
      TextView TValueTextView = rootView.findViewById(id);
      if (TValueTextView == null) {
        break missingId;
      }

      id = R.id.VBaw_checkBox;
      CheckBox VBawCheckBox = rootView.findViewById(id);
      if (VBawCheckBox == null) {
        break missingId;
      }

      id = R.id.VE_checkBox;
      CheckBox VECheckBox = rootView.findViewById(id);
      if (VECheckBox == null) {
        break missingId;
      }

      id = R.id.VE_Spinner;
      Spinner VESpinner = rootView.findViewById(id);
      if (VESpinner == null) {
        break missingId;
      }

      id = R.id.VE_TextView;
      TextView VETextView = rootView.findViewById(id);
      if (VETextView == null) {
        break missingId;
      }

      id = R.id.VEValue_TextView;
      TextView VEValueTextView = rootView.findViewById(id);
      if (VEValueTextView == null) {
        break missingId;
      }

      id = R.id.Vb_checkBox;
      CheckBox VbCheckBox = rootView.findViewById(id);
      if (VbCheckBox == null) {
        break missingId;
      }

      id = R.id.Vb_Spinner;
      Spinner VbSpinner = rootView.findViewById(id);
      if (VbSpinner == null) {
        break missingId;
      }

      id = R.id.Vb_TextView;
      TextView VbTextView = rootView.findViewById(id);
      if (VbTextView == null) {
        break missingId;
      }

      id = R.id.VbValue_TextView;
      TextView VbValueTextView = rootView.findViewById(id);
      if (VbValueTextView == null) {
        break missingId;
      }

      id = R.id.Vbaw_Spinner;
      Spinner VbawSpinner = rootView.findViewById(id);
      if (VbawSpinner == null) {
        break missingId;
      }

      id = R.id.Vbaw_TextView;
      TextView VbawTextView = rootView.findViewById(id);
      if (VbawTextView == null) {
        break missingId;
      }

      id = R.id.VbawValue_TextView;
      TextView VbawValueTextView = rootView.findViewById(id);
      if (VbawValueTextView == null) {
        break missingId;
      }

      id = R.id.Vm_checkBox;
      CheckBox VmCheckBox = rootView.findViewById(id);
      if (VmCheckBox == null) {
        break missingId;
      }

      id = R.id.Vm_Spinner;
      Spinner VmSpinner = rootView.findViewById(id);
      if (VmSpinner == null) {
        break missingId;
      }

      id = R.id.Vm_TextView;
      TextView VmTextView = rootView.findViewById(id);
      if (VmTextView == null) {
        break missingId;
      }

      id = R.id.VmValue_TextView;
      TextView VmValueTextView = rootView.findViewById(id);
      if (VmValueTextView == null) {
        break missingId;
      }

      id = R.id.dP_Spinner;
      Spinner dPSpinner = rootView.findViewById(id);
      if (dPSpinner == null) {
        break missingId;
      }

      id = R.id.dP_TextView;
      TextView dPTextView = rootView.findViewById(id);
      if (dPTextView == null) {
        break missingId;
      }

      id = R.id.dPValue_TextView;
      TextView dPValueTextView = rootView.findViewById(id);
      if (dPValueTextView == null) {
        break missingId;
      }

      id = R.id.dVb_checkBox;
      CheckBox dVbCheckBox = rootView.findViewById(id);
      if (dVbCheckBox == null) {
        break missingId;
      }

      id = R.id.dVb_Spinner;
      Spinner dVbSpinner = rootView.findViewById(id);
      if (dVbSpinner == null) {
        break missingId;
      }

      id = R.id.dVb_TextView;
      TextView dVbTextView = rootView.findViewById(id);
      if (dVbTextView == null) {
        break missingId;
      }

      id = R.id.dVbValue_TextView;
      TextView dVbValueTextView = rootView.findViewById(id);
      if (dVbValueTextView == null) {
        break missingId;
      }

      id = R.id.dVm_checkBox;
      CheckBox dVmCheckBox = rootView.findViewById(id);
      if (dVmCheckBox == null) {
        break missingId;
      }

      id = R.id.dVm_Spinner;
      Spinner dVmSpinner = rootView.findViewById(id);
      if (dVmSpinner == null) {
        break missingId;
      }

      id = R.id.dVm_TextView;
      TextView dVmTextView = rootView.findViewById(id);
      if (dVmTextView == null) {
        break missingId;
      }

      id = R.id.dVmValue_TextView;
      TextView dVmValueTextView = rootView.findViewById(id);
      if (dVmValueTextView == null) {
        break missingId;
      }

      // The ids in this run do not follow one pattern (dp versus dP, checkBox versus Spinner).
      // Each line has to match the layout's spelling exactly, or that lookup returns null.
      id = R.id.dp_checkBox;
      CheckBox dpCheckBox = rootView.findViewById(id);
      if (dpCheckBox == null) {
        break missingId;
      }

      id = R.id.functionList_spinner;
      Spinner functionListSpinner = rootView.findViewById(id);
      if (functionListSpinner == null) {
        break missingId;
      }

      id = R.id.function_listView;
      ListView functionListView = rootView.findViewById(id);
      if (functionListView == null) {
        break missingId;
      }

      id = R.id.functionSubTitle_textView;
      TextView functionSubTitleTextView = rootView.findViewById(id);
      if (functionSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.functionTitle_textView;
      TextView functionTitleTextView = rootView.findViewById(id);
      if (functionTitleTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recordedData_linearLayout;
      LinearLayout recordedDataLinearLayout = rootView.findViewById(id);
      if (recordedDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.recorded_scrollView;
      ScrollView recordedScrollView = rootView.findViewById(id);
      if (recordedScrollView == null) {
        break missingId;
      }

      id = R.id.resetKWDB_button;
      Button resetKWDBButton = rootView.findViewById(id);
      if (resetKWDBButton == null) {
        break missingId;
      }

      id = R.id.rez1_checkBox;
      CheckBox rez1CheckBox = rootView.findViewById(id);
      if (rez1CheckBox == null) {
        break missingId;
      }

      id = R.id.rez1_Spinner;
      Spinner rez1Spinner = rootView.findViewById(id);
      if (rez1Spinner == null) {
        break missingId;
      }

      id = R.id.rez1_TextView;
      TextView rez1TextView = rootView.findViewById(id);
      if (rez1TextView == null) {
        break missingId;
      }

      id = R.id.rez1Value_TextView;
      TextView rez1ValueTextView = rootView.findViewById(id);
      if (rez1ValueTextView == null) {
        break missingId;
      }

      id = R.id.rez2_checkBox;
      CheckBox rez2CheckBox = rootView.findViewById(id);
      if (rez2CheckBox == null) {
        break missingId;
      }

      id = R.id.rez2_Spinner;
      Spinner rez2Spinner = rootView.findViewById(id);
      if (rez2Spinner == null) {
        break missingId;
      }

      id = R.id.rez2_TextView;
      TextView rez2TextView = rootView.findViewById(id);
      if (rez2TextView == null) {
        break missingId;
      }

      id = R.id.rez2Value_TextView;
      TextView rez2ValueTextView = rootView.findViewById(id);
      if (rez2ValueTextView == null) {
        break missingId;
      }

      id = R.id.rez3_checkBox;
      CheckBox rez3CheckBox = rootView.findViewById(id);
      if (rez3CheckBox == null) {
        break missingId;
      }

      id = R.id.rez3_Spinner;
      Spinner rez3Spinner = rootView.findViewById(id);
      if (rez3Spinner == null) {
        break missingId;
      }

      // Here the id ends in _textView, lower case, unlike the rez1 and rez2 ids. A layout edit
      // that makes the spelling uniform needs this line changed to match.
      id = R.id.rez3_textView;
      TextView rez3TextView = rootView.findViewById(id);
      if (rez3TextView == null) {
        break missingId;
      }

      id = R.id.rez3Value_TextView;
      TextView rez3ValueTextView = rootView.findViewById(id);
      if (rez3ValueTextView == null) {
        break missingId;
      }

      id = R.id.savingKWDB_button;
      Button savingKWDBButton = rootView.findViewById(id);
      if (savingKWDBButton == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_editText;
      EditText searchFunctionListEditText = rootView.findViewById(id);
      if (searchFunctionListEditText == null) {
        break missingId;
      }

      id = R.id.searchFunctionList_linearLayout;
      LinearLayout searchFunctionListLinearLayout = rootView.findViewById(id);
      if (searchFunctionListLinearLayout == null) {
        break missingId;
      }

      id = R.id.setUpKWDB_button;
      Button setUpKWDBButton = rootView.findViewById(id);
      if (setUpKWDBButton == null) {
        break missingId;
      }

      // This is the last of the 63 lookups. Reaching the line after its check means every view was
      // found, so the constructor receives no null values.
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded. If rootView is not a LinearLayout, the cast throws
      // here even though all 63 views were present.
      return new ActivityFunctionsBinding((LinearLayout) rootView, KWDBSavingButtonsLinearLayout,
          KWDBSetUPButtonsLinearLayout, PCheckBox, PSpinner, PTextView, PValueTextView, TCheckBox,
          TSpinner, TTextView, TValueTextView, VBawCheckBox, VECheckBox, VESpinner, VETextView,
          VEValueTextView, VbCheckBox, VbSpinner, VbTextView, VbValueTextView, VbawSpinner,
          VbawTextView, VbawValueTextView, VmCheckBox, VmSpinner, VmTextView, VmValueTextView,
          dPSpinner, dPTextView, dPValueTextView, dVbCheckBox, dVbSpinner, dVbTextView,
          dVbValueTextView, dVmCheckBox, dVmSpinner, dVmTextView, dVmValueTextView, dpCheckBox,
          functionListSpinner, functionListView, functionSubTitleTextView, functionTitleTextView,
          okButton, recordedDataLinearLayout, recordedScrollView, resetKWDBButton, rez1CheckBox,
          rez1Spinner, rez1TextView, rez1ValueTextView, rez2CheckBox, rez2Spinner, rez2TextView,
          rez2ValueTextView, rez3CheckBox, rez3Spinner, rez3TextView, rez3ValueTextView,
          savingKWDBButton, searchFunctionListEditText, searchFunctionListLinearLayout,
          setUpKWDBButton, textView1);
    }
    // Reached only through a break. For example, if both Vm_Spinner and textView1 are missing, the
    // block breaks at Vm_Spinner, id still holds that id, and only that name is reported. The name
    // has the package:type/entry form, so it ends in id/Vm_Spinner.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so no caller has to declare it. It also reaches callers
    // of inflate, because inflate returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
