/*
 * Holds typed references into the activity_tabs layout: a ViewPager, a TabLayout and a toolbar
 * with two title text views. inflate builds the view tree and delegates to bind. bind looks up
 * each field by id and fails with a NullPointerException naming the first absent id, so every
 * public field is set once a binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.sytarix.commonmobilereader.R;

public final class ActivityTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarFirstTitle;

  @NonNull
  public final TextView toolbarSecondTitle;

  private ActivityTabsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout slidingTabs, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarFirstTitle, @NonNull TextView toolbarSecondTitle) {
    this.rootView = rootView;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.toolbarFirstTitle = toolbarFirstTitle;
    this.toolbarSecondTitle = toolbarSecondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done separately below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if pager is found but
    // sliding_tabs is not, the block exits at the second step, the message names sliding_tabs, and
    // toolbar and both titles are never checked.
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_first_title;
      TextView toolbarFirstTitle = rootView.findViewById(id);
      if (toolbarFirstTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_secondTitle;
      TextView toolbarSecondTitle = rootView.findViewById(id);
      if (toolbarSecondTitle == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new ActivityTabsBinding((LinearLayout) rootView, pager, slidingTabs, toolbar,
          toolbarFirstTitle, toolbarSecondTitle);
    }
    // id holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
