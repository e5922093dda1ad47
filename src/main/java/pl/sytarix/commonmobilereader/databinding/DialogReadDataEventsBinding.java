/*
 * Wraps the view tree of the dialog_read_data_events layout. inflate builds the tree and bind
 * finds seven child views by id, among them a ListView and a TextView bound as emptyList. bind
 * stores the views in public final fields. The root must be a LinearLayout holding every id, or
 * bind throws. The binding holds references only.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class DialogReadDataEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView startTimeEvents;

  @NonNull
  public final TextView startTimeEventsLebel;

  @NonNull
  public final TextView stopTimeEvents;

  @NonNull
  public final TextView stopTimeEventsLebel;

  @NonNull
  public final LinearLayout topInfo;

  /**
   * Private; only bind constructs an instance, after confirming all seven views exist, so every
   * field is non-null.
   */
  private DialogReadDataEventsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyList, @NonNull ListView list, @NonNull TextView startTimeEvents,
      @NonNull TextView startTimeEventsLebel, @NonNull TextView stopTimeEvents,
      @NonNull TextView stopTimeEventsLebel, @NonNull LinearLayout topInfo) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.list = list;
    this.startTimeEvents = startTimeEvents;
    this.startTimeEventsLebel = startTimeEventsLebel;
    this.stopTimeEvents = stopTimeEvents;
    this.stopTimeEventsLebel = stopTimeEventsLebel;
    this.topInfo = topInfo;
  }

  /**
   * Returns the LinearLayout root that holds all the bound views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static DialogReadDataEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadDataEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with false yields matching layout params without attaching;
    // the add happens below only if requested.
    View root = inflater.inflate(R.layout.dialog_read_data_events, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the seven ids in order with findViewById on rootView and its descendants; the first
   * unresolved id stops the search and is named in the exception.
   */
  @NonNull
  public static DialogReadDataEventsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before each lookup; for example, if list is missing, the break leaves id
      // equal to R.id.list.
      id = R.id.emptyList;
      TextView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.start_time_events;
      TextView startTimeEvents = rootView.findViewById(id);
      if (startTimeEvents == null) {
        break missingId;
      }

      id = R.id.start_time_events_lebel;
      TextView startTimeEventsLebel = rootView.findViewById(id);
      if (startTimeEventsLebel == null) {
        break missingId;
      }

      id = R.id.stop_time_events;
      TextView stopTimeEvents = rootView.findViewById(id);
      if (stopTimeEvents == null) {
        break missingId;
      }

      id = R.id.stop_time_events_lebel;
      TextView stopTimeEventsLebel = rootView.findViewById(id);
      if (stopTimeEventsLebel == null) {
        break missingId;
      }

      id = R.id.top_info;
      LinearLayout topInfo = rootView.findViewById(id);
      if (topInfo == null) {
        break missingId;
      }

      // Reached only when nothing broke out; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new DialogReadDataEventsBinding((LinearLayout) rootView, emptyList, list,
          startTimeEvents, startTimeEventsLebel, stopTimeEvents, stopTimeEventsLebel, topInfo);
    }
    // Converts the int id to its full resource name for a readable message; the exception then
    // leaves bind uncaught.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
