/*
 * Binds the activity_view_pager_charts layout: a HackyViewPager with a PagerTitleStrip, previous
 * and next image views, a text view for the currently shown data, and a toolbar with two title
 * text views, all under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * resolves the eight child views in a fixed order. The first missing id aborts the whole binding
 * with its resource name, so callers either get every view or an exception. getRoot returns the
 * root for display.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerTitleStrip;

import lecho.lib.hellocharts.view.hack.HackyViewPager;

import pl.sytarix.commonmobilereader.R;

public final class ActivityViewPagerChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDataShowingTextView;

  @NonNull
  public final PagerTitleStrip graphPagerTitleStrip;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final ImageView previousImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarFirstTitle;

  @NonNull
  public final TextView toolbarSecondTitle;

  private ActivityViewPagerChartsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentDataShowingTextView,
      @NonNull PagerTitleStrip graphPagerTitleStrip, @NonNull ImageView nextImageView,
      @NonNull HackyViewPager pager, @NonNull ImageView previousImageView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarFirstTitle,
      @NonNull TextView toolbarSecondTitle) {
    this.rootView = rootView;
    this.currentDataShowingTextView = currentDataShowingTextView;
    this.graphPagerTitleStrip = graphPagerTitleStrip;
    this.nextImageView = nextImageView;
    this.pager = pager;
    this.previousImageView = previousImageView;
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
  public static ActivityViewPagerChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPagerChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params for the root. Attachment is handled by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_pager_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPagerChartsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the field order, currentDataShowing_textView first and toolbar_secondTitle
    // last. For example, if both next_imageView and toolbar are absent, only next_imageView is
    // reported, because the block exits at the third lookup and the toolbar lookup never runs.
    missingId: {
      id = R.id.currentDataShowing_textView;
      TextView currentDataShowingTextView = rootView.findViewById(id);
      if (currentDataShowingTextView == null) {
        break missingId;
      }

      id = R.id.graphPagerTitleStrip;
      PagerTitleStrip graphPagerTitleStrip = rootView.findViewById(id);
      if (graphPagerTitleStrip == null) {
        break missingId;
      }

      id = R.id.next_imageView;
      ImageView nextImageView = rootView.findViewById(id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.pager;
      // The generic findViewById result is cast to HackyViewPager on assignment. A view of a
      // different class under the pager id, such as a plain ViewPager, throws ClassCastException
      // here instead of reaching the missing-view message.
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previous_imageView;
      ImageView previousImageView = rootView.findViewById(id);
      if (previousImageView == null) {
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

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityViewPagerChartsBinding((LinearLayout) rootView,
          currentDataShowingTextView, graphPagerTitleStrip, nextImageView, pager, previousImageView,
          toolbar, toolbarFirstTitle, toolbarSecondTitle);
    }
    // id still holds the failing id, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
