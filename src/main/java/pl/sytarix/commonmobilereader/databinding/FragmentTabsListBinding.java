/*
 * Wraps the fragment_tabs_list layout, holding its LinearLayout root and the ListView with ID
 * tabsList. Callers either inflate a new tree, optionally added to a parent, or pass an existing
 * tree to bind; both routes end in bind's lookup.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentTabsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView tabsList;

  private FragmentTabsListBinding(@NonNull LinearLayout rootView, @NonNull ListView tabsList) {
    this.rootView = rootView;
    this.tabsList = tabsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root are not turned into layout
    // parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tabs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabsList;
      ListView tabsList = (ListView) rootView.findViewById(id);
      if (tabsList == null) {
        break missingId;
      }

      return new FragmentTabsListBinding((LinearLayout) rootView, tabsList);
    }
    // Reached only when the lookup above returned null; the exception message carries the resource
    // name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
