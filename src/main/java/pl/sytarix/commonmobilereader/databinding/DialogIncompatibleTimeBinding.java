/*
 * Binds the dialog_incompatible_time layout, a LinearLayout with a title text view, a message text
 * view and a checkbox whose id describes not showing the message again. The inflate overloads
 * build the tree and hand it to bind. bind resolves the checkbox first, then the message and the
 * title, and throws a NullPointerException naming the first absent id, so a binding exists only
 * when all three are present.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class DialogIncompatibleTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dontShowMessageAgainCheckBox;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogIncompatibleTimeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dontShowMessageAgainCheckBox, @NonNull TextView messageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dontShowMessageAgainCheckBox = dontShowMessageAgainCheckBox;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncompatibleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncompatibleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params during inflation. A true attachToParent needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_incompatible_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncompatibleTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each null lookup exits with id set to the failing view's id. For example, if title_textView
    // is missing while the checkbox and message_textView are found, the error names
    // title_textView, the last one checked.
    missingId: {
      id = R.id.dontShowMessageAgain_checkBox;
      CheckBox dontShowMessageAgainCheckBox = rootView.findViewById(id);
      if (dontShowMessageAgainCheckBox == null) {
        break missingId;
      }

      id = R.id.message_textView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child lookup succeeded.
      return new DialogIncompatibleTimeBinding((LinearLayout) rootView, dontShowMessageAgainCheckBox,
          messageTextView, titleTextView);
    }
    // Reached only after a break; the numeric id becomes its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
