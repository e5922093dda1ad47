/*
 * Binds one file-list item layout: inflate builds it, attaches it to a parent if asked, and bind
 * finds the file-name text and the icon by ID. The root view is stored twice, as rootView for
 * getRoot and as the public root field, and must be a ConstraintLayout; a missing child ID raises
 * a NullPointerException naming it.
 */
package pl.solvitro.andrzejewski.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.solvitro.andrzejewski.filemanager.R;

/**
 * A view binding class for the layout file adapter_file_manager_item.xml.
 */
@SuppressWarnings("unused")
public final class AdapterFileManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView, exposed for callers that reach the item's container directly.
   */
  @NonNull
  public final ConstraintLayout root;

  private AdapterFileManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileName, @NonNull ImageView icon, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.icon = icon;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFileManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFileManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the item root rather than the parent is bound, while a given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.adapter_file_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFileManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the last lookup, so breaking out names the view that was not found.
    missingId: {
      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is needed for the root; the cast throws ClassCastException for any other layout
      // type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AdapterFileManagerItemBinding((ConstraintLayout) rootView, fileName, icon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
