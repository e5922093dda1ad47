/*
 * Holds typed references to the three buttons and two TextViews of the activity_data_range layout,
 * whose root is a LinearLayout. inflate builds the tree and passes it to bind. bind stops at the
 * first missing ID and throws; otherwise it builds the object through the private constructor.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class ActivityDataRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dateFromButton;

  @NonNull
  public final Button dateToButton;

  @NonNull
  public final Button showButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, and only bind calls it. dateFromButton and dateToButton are both Buttons, so swapping
   * them in the argument list would compile but bind each field to the other view.
   */
  private ActivityDataRangeBinding(@NonNull LinearLayout rootView, @NonNull Button dateFromButton,
      @NonNull Button dateToButton, @NonNull Button showButton, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.dateFromButton = dateFromButton;
    this.dateToButton = dateToButton;
    this.showButton = showButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. A true attachToParent adds that
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_data_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataRangeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Field names drop the underscores of these IDs, as dateFromButton does for dateFrom_button.
      // If dateTo_button is absent, id holds it at the break and the message ends in
      // id/dateTo_button.
      id = R.id.dateFrom_button;
      Button dateFromButton = (Button) rootView.findViewById(id);
      if (dateFromButton == null) {
        break missingId;
      }

      id = R.id.dateTo_button;
      Button dateToButton = (Button) rootView.findViewById(id);
      if (dateToButton == null) {
        break missingId;
      }

      id = R.id.show_button;
      Button showButton = (Button) rootView.findViewById(id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass.
      return new ActivityDataRangeBinding((LinearLayout) rootView, dateFromButton, dateToButton,
          showButton, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
