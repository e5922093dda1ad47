/*
 * Binds the activity_tabs_new layout, whose root is a ConstraintLayout, and exposes a ViewPager2,
 * a TabLayout found under the tab_layout id, a toolbar and two toolbar title text views. Callers
 * inflate through either inflate overload, which ends in bind, or call bind on an existing view.
 * bind checks the ids in a fixed order and builds the binding only when all five are present.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pl.sytarix.commonmobilereader.R;

public final class ActivityTabsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarFirstTitle;

  @NonNull
  public final TextView toolbarSecondTitle;

  private ActivityTabsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarFirstTitle,
      @NonNull TextView toolbarSecondTitle) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarFirstTitle = toolbarFirstTitle;
    this.toolbarSecondTitle = toolbarSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so no layout params come from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tabs_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabsNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The first null lookup ends the block with id set to that view's id. For example, a layout
    // that has pager but lacks tab_layout reports tab_layout, even if the toolbar views are
    // missing too.
    missingId: {
      id = R.id.pager;
      // The generic findViewById result is cast to ViewPager2 on assignment, so a view of another
      // type under the pager id throws ClassCastException rather than leading to the missing-view
      // error.
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ActivityTabsNewBinding((ConstraintLayout) rootView, pager, tabLayout, toolbar,
          toolbarFirstTitle, toolbarSecondTitle);
    }
    // Reached only after a break; the numeric id is converted to its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
