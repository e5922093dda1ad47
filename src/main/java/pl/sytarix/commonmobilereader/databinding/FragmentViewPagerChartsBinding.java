/*
 * Wraps the fragment_view_pager_charts layout, which has no child views with IDs to expose, so the
 * binding only keeps its RelativeLayout root.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentViewPagerChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentViewPagerChartsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_pager_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerChartsBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView, so a null is rejected
    // explicitly. The message names the parameter, not a resource ID as the lookup failures in the
    // other bind methods do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the tree's root is not a RelativeLayout.
    return new FragmentViewPagerChartsBinding((RelativeLayout) rootView);
  }
}
