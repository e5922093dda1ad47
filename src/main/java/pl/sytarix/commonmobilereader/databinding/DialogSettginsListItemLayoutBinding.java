/*
 * Wraps the view tree of the dialog_settgins_list_item_layout layout: two TextViews under a
 * LinearLayout root. inflate builds the tree, and bind finds both children by id and stores them
 * in public final fields. A missing id or a root of another type makes bind throw.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class DialogSettginsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingTitleTextView;

  @NonNull
  public final TextView settingValueTextView;

  /**
   * Private; only bind creates instances, and only with both views found.
   */
  private DialogSettginsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingTitleTextView, @NonNull TextView settingValueTextView) {
    this.rootView = rootView;
    this.settingTitleTextView = settingTitleTextView;
    this.settingValueTextView = settingValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static DialogSettginsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettginsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add follows below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_settgins_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks settingTitle_textView and then settingValue_textView; if only the second is missing, id
   * still holds R.id.settingValue_textView when the loop of lookups breaks out.
   */
  @NonNull
  public static DialogSettginsListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.settingTitle_textView;
      TextView settingTitleTextView = rootView.findViewById(id);
      if (settingTitleTextView == null) {
        break missingId;
      }

      id = R.id.settingValue_textView;
      TextView settingValueTextView = rootView.findViewById(id);
      if (settingValueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogSettginsListItemLayoutBinding((LinearLayout) rootView, settingTitleTextView,
          settingValueTextView);
    }
    // Turns the id into its resource name for the message; the exception leaves bind uncaught.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
