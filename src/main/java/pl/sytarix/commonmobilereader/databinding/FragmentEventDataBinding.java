/*
 * Binds the fragment_event_data layout: a LinearLayout root holding an event ListView, an
 * empty-state TextView, and a header row made of a LinearLayout, a CheckBox and code, id, name and
 * timeFromTo TextViews. Each inflate method inflates the layout and passes the root to bind. bind
 * finds all eight children in one pass and throws with the resource name of the first one it does
 * not find.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentEventDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView eventsData;

  /**
   * Takes its name from R.id.id, so bind keeps the found view in id_ to avoid clashing with its
   * int local id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final CheckBox itemInfoCheckBox;

  /**
   * The CheckBox and header TextViews are looked up from the root, not from inside this layout.
   */
  @NonNull
  public final LinearLayout listInfoLinearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timeFromTo;

  private FragmentEventDataBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull TextView emptyView, @NonNull ListView eventsData, @NonNull TextView id,
      @NonNull CheckBox itemInfoCheckBox, @NonNull LinearLayout listInfoLinearLayout,
      @NonNull TextView name, @NonNull TextView timeFromTo) {
    this.rootView = rootView;
    this.code = code;
    this.emptyView = emptyView;
    this.eventsData = eventsData;
    this.id = id;
    this.itemInfoCheckBox = itemInfoCheckBox;
    this.listInfoLinearLayout = listInfoLinearLayout;
    this.name = name;
    this.timeFromTo = timeFromTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps no XML layout parameters until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call only uses parent for layout parameters. Attaching
    // happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDataBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup in constructor-parameter order, code first and timeFromTo
    // last. For example, a tree with every view except eventsData and timeFromTo reports
    // eventsData, because eventsData is looked up first.
    missingId: {
      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.eventsData;
      ListView eventsData = rootView.findViewById(id);
      if (eventsData == null) {
        break missingId;
      }

      id = R.id.id;
      // The local int id still holds R.id.id at this point, which is why the view itself goes into
      // id_.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.itemInfo_checkBox;
      CheckBox itemInfoCheckBox = rootView.findViewById(id);
      if (itemInfoCheckBox == null) {
        break missingId;
      }

      id = R.id.listInfo_linearLayout;
      LinearLayout listInfoLinearLayout = rootView.findViewById(id);
      if (listInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.timeFromTo;
      TextView timeFromTo = rootView.findViewById(id);
      if (timeFromTo == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all eight lookups have succeeded and throws
      // ClassCastException for any other root type.
      return new FragmentEventDataBinding((LinearLayout) rootView, code, emptyView, eventsData, id_,
          itemInfoCheckBox, listInfoLinearLayout, name, timeFromTo);
    }
    // getResourceName throws Resources.NotFoundException if id cannot be resolved, in which case
    // that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
