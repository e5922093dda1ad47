/*
 * Wraps the dialog_settings_layout layout, whose root is itself the ListView. bind needs no id
 * lookups: it casts the root and stores it twice, as rootView and as dialogSettingsListView, so
 * both fields refer to the same object.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class DialogSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView dialogSettingsListView;

  /**
   * Both arguments are the same ListView when called from bind.
   */
  private DialogSettingsLayoutBinding(@NonNull ListView rootView,
      @NonNull ListView dialogSettingsListView) {
    this.rootView = rootView;
    this.dialogSettingsListView = dialogSettingsListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws for a null rootView and with ClassCastException for any root that is not a ListView.
   */
  @NonNull
  public static DialogSettingsLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so the null case is checked here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list, so the cast stands in for a lookup; no child search takes place.
    ListView dialogSettingsListView = (ListView) rootView;
    return new DialogSettingsLayoutBinding((ListView) rootView, dialogSettingsListView);
  }
}
