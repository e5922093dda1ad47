/*
 * Binds the activity_page_administration layout, whose root must be a LinearLayout, to a holder
 * with one final field for each of its ten required child views, among them a CheckBox, a Button
 * and an androidx ViewPager. The inflate overloads build the tree and pass it to bind. Bind looks
 * up the ten ids in order and constructs the holder only when all are found; otherwise it throws
 * NullPointerException with the resource name of the first missing id.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import pl.sytarix.commonmobilereader.R;

/**
 * Only bind constructs instances, so each one holds non-null references to all ten views.
 */
public final class ActivityPageAdministrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adminButtonsLinearLayout;

  @NonNull
  public final TextView functionTitleTextView;

  @NonNull
  public final TextView idItemInfoTextView;

  @NonNull
  public final CheckBox itemInfoCheckBox;

  @NonNull
  public final LinearLayout listInfoLinearLayout;

  @NonNull
  public final TextView nameItemInfoTextView;

  /**
   * This is the androidx ViewPager class; a view of another class under the pager id fails the
   * typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Typed as Button, so any Button subclass placed under this id also satisfies the lookup.
   */
  @NonNull
  public final Button savingAdminButton;

  @NonNull
  public final TextView typeItemInfoTextView;

  @NonNull
  public final TextView valueItemInfoTextView;

  private ActivityPageAdministrationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adminButtonsLinearLayout, @NonNull TextView functionTitleTextView,
      @NonNull TextView idItemInfoTextView, @NonNull CheckBox itemInfoCheckBox,
      @NonNull LinearLayout listInfoLinearLayout, @NonNull TextView nameItemInfoTextView,
      @NonNull ViewPager pager, @NonNull Button savingAdminButton,
      @NonNull TextView typeItemInfoTextView, @NonNull TextView valueItemInfoTextView) {
    this.rootView = rootView;
    this.adminButtonsLinearLayout = adminButtonsLinearLayout;
    this.functionTitleTextView = functionTitleTextView;
    this.idItemInfoTextView = idItemInfoTextView;
    this.itemInfoCheckBox = itemInfoCheckBox;
    this.listInfoLinearLayout = listInfoLinearLayout;
    this.nameItemInfoTextView = nameItemInfoTextView;
    this.pager = pager;
    this.savingAdminButton = savingAdminButton;
    this.typeItemInfoTextView = typeItemInfoTextView;
    this.valueItemInfoTextView = valueItemInfoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageAdministrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; otherwise the
   * parent is used only so the inflater can build the root's layout params.
   */
  @NonNull
  public static ActivityPageAdministrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts; attaching
    // here would make the inflater return the parent.
    View root = inflater.inflate(R.layout.activity_page_administration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole subtree of rootView; a root that is not a LinearLayout throws
   * ClassCastException, but only after all ten children were found.
   */
  @NonNull
  public static ActivityPageAdministrationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in this order and the first failure ends them: if both pager and
    // savingAdmin_button are absent, the error names pager only.
    missingId: {
      id = R.id.adminButtons_linearLayout;
      LinearLayout adminButtonsLinearLayout = rootView.findViewById(id);
      if (adminButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.functionTitle_textView;
      TextView functionTitleTextView = rootView.findViewById(id);
      if (functionTitleTextView == null) {
        break missingId;
      }

      id = R.id.idItemInfo_textView;
      TextView idItemInfoTextView = rootView.findViewById(id);
      if (idItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.itemInfo_checkBox;
      // A view with this id that is not a CheckBox throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      CheckBox itemInfoCheckBox = rootView.findViewById(id);
      if (itemInfoCheckBox == null) {
        break missingId;
      }

      id = R.id.listInfo_linearLayout;
      LinearLayout listInfoLinearLayout = rootView.findViewById(id);
      if (listInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.nameItemInfo_textView;
      TextView nameItemInfoTextView = rootView.findViewById(id);
      if (nameItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.savingAdmin_button;
      Button savingAdminButton = rootView.findViewById(id);
      if (savingAdminButton == null) {
        break missingId;
      }

      id = R.id.typeItemInfo_textView;
      TextView typeItemInfoTextView = rootView.findViewById(id);
      if (typeItemInfoTextView == null) {
        break missingId;
      }

      id = R.id.valueItemInfo_textView;
      TextView valueItemInfoTextView = rootView.findViewById(id);
      if (valueItemInfoTextView == null) {
        break missingId;
      }

      return new ActivityPageAdministrationBinding((LinearLayout) rootView,
          adminButtonsLinearLayout, functionTitleTextView, idItemInfoTextView, itemInfoCheckBox,
          listInfoLinearLayout, nameItemInfoTextView, pager, savingAdminButton,
          typeItemInfoTextView, valueItemInfoTextView);
    }
    // The reported name has the package:type/entry form, for example ending in id/pager when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
