/*
 * Gives typed, non-null access to the views of the activity_data_reading layout so callers need no
 * lookups of their own. A caller either calls an inflate overload, which always finishes in bind,
 * or passes an already-inflated root straight to bind. bind resolves ten child views by resource
 * ID, in a fixed order, before anything is built. It fails on the first ID it cannot find, so any
 * instance that exists holds every view. getRoot hands back the outer LinearLayout for the caller
 * to display or attach.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityDataReadingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Spinner functionListSpinner;

  @NonNull
  public final TextView functionSubTitleTextView;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final EditText searchFunctionListEditText;

  @NonNull
  public final LinearLayout searchFunctionListLinearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarFirstTitle;

  @NonNull
  public final TextView toolbarSecondTitle;

  /**
   * Private, so bind is the only way to create an instance, and it passes each view only after a
   * non-null check.
   */
  private ActivityDataReadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull Spinner functionListSpinner,
      @NonNull TextView functionSubTitleTextView, @NonNull TextView functionTitle,
      @NonNull EditText searchFunctionListEditText,
      @NonNull LinearLayout searchFunctionListLinearLayout, @NonNull TextView textView1,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarFirstTitle,
      @NonNull TextView toolbarSecondTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.functionListSpinner = functionListSpinner;
    this.functionSubTitleTextView = functionSubTitleTextView;
    this.functionTitle = functionTitle;
    this.searchFunctionListEditText = searchFunctionListEditText;
    this.searchFunctionListLinearLayout = searchFunctionListLinearLayout;
    this.textView1 = textView1;
    this.toolbar = toolbar;
    this.toolbarFirstTitle = toolbarFirstTitle;
    this.toolbarSecondTitle = toolbarSecondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and the caller must place it,
   * for example as the activity's content view.
   */
  @NonNull
  public static ActivityDataReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because with attach on it returns the parent
   * instead of the layout root, and bind needs the root; the parent still supplies layout params.
   */
  @NonNull
  public static ActivityDataReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_reading, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call throws
   * ClassCastException; findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static ActivityDataReadingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, reports its ID.
    int id;
    // Every break leaves this block with id still set to the ID that just failed, skipping the
    // return below.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.functionList_spinner;
      Spinner functionListSpinner = rootView.findViewById(id);
      if (functionListSpinner == null) {
        break missingId;
      }

      id = R.id.functionSubTitle_textView;
      TextView functionSubTitleTextView = rootView.findViewById(id);
      if (functionSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.functionTitle;
      TextView functionTitle = rootView.findViewById(id);
      if (functionTitle == null) {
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

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_first_title;
      TextView toolbarFirstTitle = rootView.findViewById(id);
      if (toolbarFirstTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_secondTitle;
      TextView toolbarSecondTitle = rootView.findViewById(id);
      if (toolbarSecondTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActivityDataReadingBinding((LinearLayout) rootView, contentView,
          functionListSpinner, functionSubTitleTextView, functionTitle, searchFunctionListEditText,
          searchFunctionListLinearLayout, textView1, toolbar, toolbarFirstTitle,
          toolbarSecondTitle);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
