/*
 * Binds the activity_recorded_data layout, rooted in a LinearLayout, to a holder with its five
 * required child views: a TextView, an androidx ViewPager with a PagerTitleStrip, and two
 * ImageViews. Both inflate overloads end in bind. Bind looks the five ids up in order and builds
 * the holder only if all exist; otherwise it throws NullPointerException with the name of the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import pl.sytarix.commonmobilereader.R;

public final class ActivityRecordedDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDataShowingTextView;

  @NonNull
  public final ViewPager graphPager;

  /**
   * Found by its own id anywhere under the root, so it is bound independently of graphPager.
   */
  @NonNull
  public final PagerTitleStrip graphPagerTitleStrip;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final ImageView previousImageView;

  private ActivityRecordedDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentDataShowingTextView, @NonNull ViewPager graphPager,
      @NonNull PagerTitleStrip graphPagerTitleStrip, @NonNull ImageView nextImageView,
      @NonNull ImageView previousImageView) {
    this.rootView = rootView;
    this.currentDataShowingTextView = currentDataShowingTextView;
    this.graphPager = graphPager;
    this.graphPagerTitleStrip = graphPagerTitleStrip;
    this.nextImageView = nextImageView;
    this.previousImageView = previousImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the new
   * root is attached before bind, so it stays attached even if bind then throws.
   */
  @NonNull
  public static ActivityRecordedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the returned view that bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.activity_recorded_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordedDataBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups follow this order and stop at the first failure: with both next_imageView and
    // previous_imageView absent, only next_imageView is reported.
    missingId: {
      id = R.id.currentDataShowing_textView;
      TextView currentDataShowingTextView = rootView.findViewById(id);
      if (currentDataShowingTextView == null) {
        break missingId;
      }

      id = R.id.graphPager;
      // The typed lookup casts to androidx ViewPager, so a view of another class under this id
      // throws ClassCastException here.
      ViewPager graphPager = rootView.findViewById(id);
      if (graphPager == null) {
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

      id = R.id.previous_imageView;
      ImageView previousImageView = rootView.findViewById(id);
      if (previousImageView == null) {
        break missingId;
      }

      // The root is cast only after all five children were found, so a non-LinearLayout root whose
      // children are all present ends in ClassCastException.
      return new ActivityRecordedDataBinding((LinearLayout) rootView, currentDataShowingTextView,
          graphPager, graphPagerTitleStrip, nextImageView, previousImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
