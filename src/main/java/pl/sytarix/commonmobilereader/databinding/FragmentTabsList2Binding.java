/*
 * Wraps the fragment_tabs_list_2 layout, exposing its ConstraintLayout root and the single
 * RecyclerView inside it. The inflate overloads create the view tree and hand it to bind, which
 * also accepts a view tree inflated elsewhere.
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

public final class FragmentTabsList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView stationsRecyclerView;

  private FragmentTabsList2Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTabsList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tabs_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsList2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below, with id still
    // holding the ID that was searched for.
    missingId: {
      id = R.id.stationsRecyclerView;
      RecyclerView stationsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (stationsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the supplied tree is not a
      // ConstraintLayout.
      return new FragmentTabsList2Binding((ConstraintLayout) rootView, stationsRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
