/*
 * Wraps the fragment_tabs_group layout, holding its root LinearLayout plus the list view and name
 * text view found inside it, so callers reach them without doing their own lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by ID and fails with
 * a NullPointerException naming the first ID it cannot find.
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

public final class FragmentTabsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView groupListView;

  @NonNull
  public final TextView groupName;

  private FragmentTabsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView groupListView, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters
    // and attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_tabs_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupListView;
      ListView groupListView = (ListView) rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      // This ID is read from the R class of the pro package rather than the one imported above.
      id = pl.sytarix.commonmobilereader.pro.R.id.groupName;
      TextView groupName = (TextView) rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      return new FragmentTabsGroupBinding((LinearLayout) rootView, groupListView, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
