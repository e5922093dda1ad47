/*
 * Connects the activity_gmlist_localization layout to typed references for eight views. These are
 * the group binding's ids without the group-name row and the progress bar. inflate creates the
 * tree and passes its root to bind, which looks up each id, fails on the first one that is absent,
 * and otherwise builds the binding through the private constructor. The root must be a
 * LinearLayout.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityGmlistLocalizationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view a caller places on screen or into a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsGMListLinearLayout;

  @NonNull
  public final Button cancelDeleteButton;

  @NonNull
  public final Button confrimDeleteButton;

  @NonNull
  public final Spinner gmListSpinner;

  @NonNull
  public final ListView gmListView;

  @NonNull
  public final EditText searchGMListEditText;

  @NonNull
  public final LinearLayout searchLinearLayout;

  @NonNull
  public final TextView textView1;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the final fields can be
   * null.
   */
  private ActivityGmlistLocalizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsGMListLinearLayout, @NonNull Button cancelDeleteButton,
      @NonNull Button confrimDeleteButton, @NonNull Spinner gmListSpinner,
      @NonNull ListView gmListView, @NonNull EditText searchGMListEditText,
      @NonNull LinearLayout searchLinearLayout, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonsGMListLinearLayout = buttonsGMListLinearLayout;
    this.cancelDeleteButton = cancelDeleteButton;
    this.confrimDeleteButton = confrimDeleteButton;
    this.gmListSpinner = gmListSpinner;
    this.gmListView = gmListView;
    this.searchGMListEditText = searchGMListEditText;
    this.searchLinearLayout = searchLinearLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmlistLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false: no layout parameters from a
    // container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmlistLocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the inflater returns the
    // layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_gmlist_localization, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmlistLocalizationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // Lookup order decides which id the exception names when more than one view is missing.
    missingId: {
      id = R.id.buttonsGMList_linearLayout;
      // The search covers rootView itself and every descendant.
      LinearLayout buttonsGMListLinearLayout = rootView.findViewById(id);
      if (buttonsGMListLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancelDelete_button;
      Button cancelDeleteButton = rootView.findViewById(id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.confrimDelete_button;
      Button confrimDeleteButton = rootView.findViewById(id);
      if (confrimDeleteButton == null) {
        break missingId;
      }

      id = R.id.gmList_spinner;
      Spinner gmListSpinner = rootView.findViewById(id);
      if (gmListSpinner == null) {
        break missingId;
      }

      id = R.id.gm_listView;
      ListView gmListView = rootView.findViewById(id);
      if (gmListView == null) {
        break missingId;
      }

      id = R.id.searchGMList_editText;
      EditText searchGMListEditText = rootView.findViewById(id);
      if (searchGMListEditText == null) {
        break missingId;
      }

      id = R.id.search_linearLayout;
      LinearLayout searchLinearLayout = rootView.findViewById(id);
      if (searchLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Casting rootView fails with a ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityGmlistLocalizationBinding((LinearLayout) rootView,
          buttonsGMListLinearLayout, cancelDeleteButton, confrimDeleteButton, gmListSpinner,
          gmListView, searchGMListEditText, searchLinearLayout, textView1);
    }
    // e.g. "pl.sytarix.commonmobilereader:id/textView1" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above, so id holds the one lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
