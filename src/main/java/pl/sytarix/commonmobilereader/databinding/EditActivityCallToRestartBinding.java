/*
 * Gives typed access to the two EditText fields, a message and a phone number, in the
 * edit_activity_call_to_restart layout, whose root is a ConstraintLayout. Both inflate methods end
 * in bind, which finds each child by ID and throws on the first one it cannot find.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class EditActivityCallToRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final EditText phoneEditText;

  private EditActivityCallToRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText messageEditText, @NonNull EditText phoneEditText) {
    this.rootView = rootView;
    this.messageEditText = messageEditText;
    this.phoneEditText = phoneEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditActivityCallToRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditActivityCallToRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false takes layout parameters from parent without
    // adding the view. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.edit_activity_call_to_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditActivityCallToRestartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first ID not found. For example,
    // if only phoneEditText is absent, the exception message ends with the resource name of
    // R.id.phoneEditText, in the form package:id/phoneEditText.
    missingId: {
      id = R.id.messageEditText;
      EditText messageEditText = rootView.findViewById(id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new EditActivityCallToRestartBinding((ConstraintLayout) rootView, messageEditText,
          phoneEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
