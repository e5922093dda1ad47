/*
 * Connects the fragment_tabs_group_2 layout, whose root bind casts to ConstraintLayout, to one
 * RecyclerView field. inflate builds the tree, optionally adds it to a parent and passes its root
 * to bind, which either returns a binding or throws a NullPointerException naming the missing id.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentTabsGroup2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView stationsRecyclerView;

  private FragmentTabsGroup2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView stationsRecyclerView) {
    this.rootView = rootView;
    this.stationsRecyclerView = stationsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain its LayoutParams; returning root keeps the
    // ConstraintLayout cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_tabs_group_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsGroup2Binding bind(@NonNull View rootView) {
    int id;
    // A single lookup, but the same break-to-error pattern: reaching the code after this block
    // means stationsRecyclerView was absent.
    missingId: {
      id = R.id.stationsRecyclerView;
      RecyclerView stationsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (stationsRecyclerView == null) {
        break missingId;
      }

      return new FragmentTabsGroup2Binding((ConstraintLayout) rootView, stationsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
