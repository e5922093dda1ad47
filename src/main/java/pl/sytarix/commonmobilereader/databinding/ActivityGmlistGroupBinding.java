/*
 * Connects the activity_gmlist_group layout to typed view references. inflate builds the view tree
 * from that layout resource and hands its root to bind. bind looks up eleven views by id and
 * passes them, with the root, to the private constructor. Callers that already have the tree can
 * call bind directly, as long as its root is a LinearLayout that contains every listed id. All
 * references are final and set once, so a binding never points at different views later.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityGmlistGroupBinding implements ViewBinding {
  /**
   * Top of the tree; it is private and reachable only through getRoot, which the ViewBinding
   * interface requires.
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
  public final LinearLayout groupNameLinearLayout;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchGMListEditText;

  @NonNull
  public final LinearLayout searchLinearLayout;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so bind is the only way to create an instance, and by then every argument has been
   * checked for null.
   */
  private ActivityGmlistGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsGMListLinearLayout, @NonNull Button cancelDeleteButton,
      @NonNull Button confrimDeleteButton, @NonNull Spinner gmListSpinner,
      @NonNull ListView gmListView, @NonNull LinearLayout groupNameLinearLayout,
      @NonNull TextView groupNameTextView, @NonNull ProgressBar progressBar,
      @NonNull EditText searchGMListEditText, @NonNull LinearLayout searchLinearLayout,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonsGMListLinearLayout = buttonsGMListLinearLayout;
    this.cancelDeleteButton = cancelDeleteButton;
    this.confrimDeleteButton = confrimDeleteButton;
    this.gmListSpinner = gmListSpinner;
    this.gmListView = gmListView;
    this.groupNameLinearLayout = groupNameLinearLayout;
    this.groupNameTextView = groupNameTextView;
    this.progressBar = progressBar;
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
  public static ActivityGmlistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it.
    // Attaching is deferred (false) and done by addView below, so bind receives the same root
    // object in both cases.
    View root = inflater.inflate(R.layout.activity_gmlist_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload always
      // passes false and skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmlistGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // The lookups run in the order shown, so when several views are missing only the first of them
    // is named in the exception.
    missingId: {
      id = R.id.buttonsGMList_linearLayout;
      // findViewById searches rootView and all of its descendants, so each id may sit at any depth
      // of the layout.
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

      id = R.id.groupName_linearLayout;
      LinearLayout groupNameLinearLayout = rootView.findViewById(id);
      if (groupNameLinearLayout == null) {
        break missingId;
      }

      id = R.id.groupName_TextView;
      TextView groupNameTextView = rootView.findViewById(id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException, even when every child view was found.
      return new ActivityGmlistGroupBinding((LinearLayout) rootView, buttonsGMListLinearLayout,
          cancelDeleteButton, confrimDeleteButton, gmListSpinner, gmListView, groupNameLinearLayout,
          groupNameTextView, progressBar, searchGMListEditText, searchLinearLayout, textView1);
    }
    // The name has the form package:type/entry, e.g. "pl.sytarix.commonmobilereader:id/progressBar"
    // when the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of storing null means inflate and bind return either a fully populated
    // binding or nothing at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
