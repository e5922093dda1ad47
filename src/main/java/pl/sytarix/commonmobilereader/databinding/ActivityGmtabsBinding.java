/*
 * Connects the activity_gmtabs layout to typed references for a ViewPager, its PagerTitleStrip, a
 * LinearLayout and a TextView. inflate creates the tree from the layout resource and passes the
 * root to bind. bind checks the four ids in a fixed order and builds the binding only if all of
 * them are found under a LinearLayout root.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import pl.sytarix.commonmobilereader.R;

public final class ActivityGmtabsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager myfivepanelpager;

  @NonNull
  public final PagerTitleStrip pagerTitleStrip;

  @NonNull
  public final LinearLayout timeBarForAPI10LinearLayout;

  @NonNull
  public final TextView timeInAppTextView;

  private ActivityGmtabsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager myfivepanelpager, @NonNull PagerTitleStrip pagerTitleStrip,
      @NonNull LinearLayout timeBarForAPI10LinearLayout, @NonNull TextView timeInAppTextView) {
    this.rootView = rootView;
    this.myfivepanelpager = myfivepanelpager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.timeBarForAPI10LinearLayout = timeBarForAPI10LinearLayout;
    this.timeInAppTextView = timeInAppTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmtabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmtabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to addView so the root
    // returned by the inflater is the layout's own.
    View root = inflater.inflate(R.layout.activity_gmtabs, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmtabsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // With four lookups, the first null one in this order ends the block and is the only id
    // reported.
    missingId: {
      id = R.id.myfivepanelpager;
      // findViewById also matches rootView itself, not just its children.
      ViewPager myfivepanelpager = rootView.findViewById(id);
      if (myfivepanelpager == null) {
        break missingId;
      }

      id = R.id.pagerTitleStrip;
      PagerTitleStrip pagerTitleStrip = rootView.findViewById(id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      id = R.id.timeBarForAPI10_linearLayout;
      LinearLayout timeBarForAPI10LinearLayout = rootView.findViewById(id);
      if (timeBarForAPI10LinearLayout == null) {
        break missingId;
      }

      id = R.id.timeInApp_textView;
      TextView timeInAppTextView = rootView.findViewById(id);
      if (timeInAppTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityGmtabsBinding((LinearLayout) rootView, myfivepanelpager, pagerTitleStrip,
          timeBarForAPI10LinearLayout, timeInAppTextView);
    }
    // For an absent time text view this yields
    // "pl.sytarix.commonmobilereader:id/timeInApp_textView".
    String missingId = rootView.getResources().getResourceName(id);
    // inflate and bind therefore never return a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
