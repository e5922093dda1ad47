/*
 * Binds the activity_more_info_change_group layout, whose root must be a LinearLayout, to a holder
 * exposing its single Spinner found under the groupSpinner id. Both inflate overloads end in bind,
 * which returns the holder when the spinner is found and otherwise throws NullPointerException
 * naming that id.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityMoreInfoChangeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner groupSpinner;

  private ActivityMoreInfoChangeGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner groupSpinner) {
    this.rootView = rootView;
    this.groupSpinner = groupSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreInfoChangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreInfoChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.activity_more_info_change_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreInfoChangeGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.groupSpinner;
      Spinner groupSpinner = rootView.findViewById(id);
      if (groupSpinner == null) {
        break missingId;
      }

      // The root cast happens only after the spinner lookup succeeds, so a wrong root type with
      // the spinner present surfaces as ClassCastException rather than the missing-view error.
      return new ActivityMoreInfoChangeGroupBinding((LinearLayout) rootView, groupSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
