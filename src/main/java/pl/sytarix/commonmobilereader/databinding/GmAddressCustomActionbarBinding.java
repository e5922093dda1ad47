/*
 * Wraps the gm_address_custom_actionbar layout, holding its LinearLayout root and two TextViews
 * found by ID. Inflating goes through bind, which checks gmAddressActionBar_textView first and
 * textView second. It throws a NullPointerException with the resource name of the first one that
 * is absent.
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

public final class GmAddressCustomActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gmAddressActionBarTextView;

  @NonNull
  public final TextView textView;

  private GmAddressCustomActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gmAddressActionBarTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.gmAddressActionBarTextView = gmAddressActionBarTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmAddressCustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmAddressCustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gm_address_custom_actionbar, parent, false);
    // Attachment happens here rather than inside inflate, so the value passed to bind is the
    // inflated view itself and not the parent. A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmAddressCustomActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gmAddressActionBar_textView;
      TextView gmAddressActionBarTextView = (TextView) rootView.findViewById(id);
      if (gmAddressActionBarTextView == null) {
        break missingId;
      }

      // id is overwritten before this lookup, so a failure here reports textView and not the
      // earlier ID.
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the root must be a LinearLayout or the cast throws.
      return new GmAddressCustomActionbarBinding((LinearLayout) rootView, gmAddressActionBarTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
