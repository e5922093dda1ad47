/*
 * Binds the fragment_administration_page_changing_data layout: a RelativeLayout root with a single
 * TextView, section_label. inflate goes through bind, which finds that TextView by ID or throws
 * with its resource name.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentAdministrationPageChangingDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sectionLabel;

  private FragmentAdministrationPageChangingDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministrationPageChangingDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdministrationPageChangingDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters; attaching is done by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_administration_page_changing_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministrationPageChangingDataBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports section_label.
    missingId: {
      id = R.id.section_label;
      TextView sectionLabel = rootView.findViewById(id);
      if (sectionLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentAdministrationPageChangingDataBinding((RelativeLayout) rootView,
          sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
