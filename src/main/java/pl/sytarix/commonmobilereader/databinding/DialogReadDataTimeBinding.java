/*
 * Wraps the view tree of the dialog_read_data_time layout: a DatePicker and two TextViews under a
 * LinearLayout root. inflate builds the tree and bind finds the three children by id, then fills
 * the public final fields. A missing id or a root of another type makes bind throw.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class DialogReadDataTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dataPicker;

  @NonNull
  public final TextView lastTimeReadLebel;

  @NonNull
  public final TextView timeReadLebel;

  /**
   * Private; bind calls it only after all three lookups succeed, so no field is null.
   */
  private DialogReadDataTimeBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker dataPicker, @NonNull TextView lastTimeReadLebel,
      @NonNull TextView timeReadLebel) {
    this.rootView = rootView;
    this.dataPicker = dataPicker;
    this.lastTimeReadLebel = lastTimeReadLebel;
    this.timeReadLebel = timeReadLebel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static DialogReadDataTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadDataTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the actual add happens below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_read_data_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three ids in order under rootView; for example, if time_read_lebel is absent, the
   * first two lookups pass and the break leaves id equal to R.id.time_read_lebel.
   */
  @NonNull
  public static DialogReadDataTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dataPicker;
      DatePicker dataPicker = rootView.findViewById(id);
      if (dataPicker == null) {
        break missingId;
      }

      id = R.id.last_time_read_lebel;
      TextView lastTimeReadLebel = rootView.findViewById(id);
      if (lastTimeReadLebel == null) {
        break missingId;
      }

      id = R.id.time_read_lebel;
      TextView timeReadLebel = rootView.findViewById(id);
      if (timeReadLebel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogReadDataTimeBinding((LinearLayout) rootView, dataPicker, lastTimeReadLebel,
          timeReadLebel);
    }
    // Maps the id back to its resource name for the message; the exception is not caught, so no
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
