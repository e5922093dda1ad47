/*
 * Binds the ip_lay layout: four EditText fields, ipAddress1 to ipAddress4, and a TextView under a
 * LinearLayout root. inflate loads the layout and passes its root to bind. bind checks each view
 * in numeric order and throws a NullPointerException naming the first one missing; otherwise it
 * returns a binding whose fields are fixed from then on.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class IpLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ipAddress1;

  @NonNull
  public final EditText ipAddress2;

  @NonNull
  public final EditText ipAddress3;

  @NonNull
  public final EditText ipAddress4;

  @NonNull
  public final TextView textView1;

  private IpLayBinding(@NonNull LinearLayout rootView, @NonNull EditText ipAddress1,
      @NonNull EditText ipAddress2, @NonNull EditText ipAddress3, @NonNull EditText ipAddress4,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.ipAddress1 = ipAddress1;
    this.ipAddress2 = ipAddress2;
    this.ipAddress3 = ipAddress3;
    this.ipAddress4 = ipAddress4;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout stays detached and its root gets no LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the LayoutParams only. The add below runs when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.ip_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpLayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // Fields are tried 1 to 4 and then textView1, so with ipAddress_2 and ipAddress_4 both
      // missing, the message names ipAddress_2.
      id = R.id.ipAddress_1;
      EditText ipAddress1 = rootView.findViewById(id);
      if (ipAddress1 == null) {
        break missingId;
      }

      id = R.id.ipAddress_2;
      EditText ipAddress2 = rootView.findViewById(id);
      if (ipAddress2 == null) {
        break missingId;
      }

      id = R.id.ipAddress_3;
      EditText ipAddress3 = rootView.findViewById(id);
      if (ipAddress3 == null) {
        break missingId;
      }

      id = R.id.ipAddress_4;
      EditText ipAddress4 = rootView.findViewById(id);
      if (ipAddress4 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // No field here stands for the root, yet the cast still requires the layout's root to be a
      // LinearLayout.
      return new IpLayBinding((LinearLayout) rootView, ipAddress1, ipAddress2, ipAddress3,
          ipAddress4, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
