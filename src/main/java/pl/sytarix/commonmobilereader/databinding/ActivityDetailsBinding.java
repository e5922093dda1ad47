/*
 * Gives typed, non-null access to five named views of the activity_details layout, with a
 * ConstraintLayout as the root. Inflation works as in the other binding: each inflate overload
 * ends in bind. bind checks every required ID before it builds the object and throws with the name
 * of the first view it cannot find.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout timeBarForAPI10LinearLayout;

  @NonNull
  public final TextView timeInAppTextView;

  @NonNull
  public final TextView timeInGMTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView utcText;

  /**
   * Reached only from bind, which checks every view for null before passing it in.
   */
  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout timeBarForAPI10LinearLayout, @NonNull TextView timeInAppTextView,
      @NonNull TextView timeInGMTextView, @NonNull Toolbar toolbar, @NonNull TextView utcText) {
    this.rootView = rootView;
    this.timeBarForAPI10LinearLayout = timeBarForAPI10LinearLayout;
    this.timeInAppTextView = timeInAppTextView;
    this.timeInGMTextView = timeInGMTextView;
    this.toolbar = toolbar;
    this.utcText = utcText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind gets the layout root and not the parent; when
   * attachToParent is true the root is added by hand and parent must not be null.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast below throws; the check order decides which
   * name is reported when several views are absent.
   */
  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, reports its ID.
    int id;
    // Breaking out skips the return, and id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.timeBarForAPI10_linearLayout;
      LinearLayout timeBarForAPI10LinearLayout = rootView.findViewById(id);
      if (timeBarForAPI10LinearLayout == null) {
        break missingId;
      }

      id = R.id.timeInApp_textView;
      TextView timeInAppTextView = rootView.findViewById(id);
      if (timeInAppTextView == null) {
        break missingId;
      }

      id = R.id.timeInGM_textView;
      TextView timeInGMTextView = rootView.findViewById(id);
      if (timeInGMTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.utc_text;
      TextView utcText = rootView.findViewById(id);
      if (utcText == null) {
        break missingId;
      }

      return new ActivityDetailsBinding((ConstraintLayout) rootView, timeBarForAPI10LinearLayout,
          timeInAppTextView, timeInGMTextView, toolbar, utcText);
    }
    // getResourceName turns the failing ID into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
