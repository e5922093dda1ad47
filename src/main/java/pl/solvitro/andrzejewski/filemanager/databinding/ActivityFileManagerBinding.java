/*
 * Binds the file-manager activity layout: inflate builds the view tree, attaches it to a parent if
 * asked, and hands it to bind, which looks up seven child views by ID and wraps them together with
 * the root. The root must be a ConstraintLayout, and the first ID whose view is missing is named
 * in a NullPointerException, so the layout and this class must change together.
 */
package pl.solvitro.andrzejewski.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pl.solvitro.andrzejewski.filemanager.R;

/**
 * A view binding class for the layout file activity_file_manager.xml.
 */
@SuppressWarnings("unused")
public final class ActivityFileManagerBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualPath;

  @NonNull
  public final ImageButton localStorage;

  @NonNull
  public final TextView path;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sdCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  private ActivityFileManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualPath, @NonNull ImageButton localStorage, @NonNull TextView path,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sdCard, @NonNull Toolbar toolbar,
      @NonNull View view) {
    this.rootView = rootView;
    this.actualPath = actualPath;
    this.localStorage = localStorage;
    this.path = path;
    this.recyclerView = recyclerView;
    this.sdCard = sdCard;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView makes the layout root itself, not the
    // parent, the bound view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so a break out of this block leaves id set to the missing
    // view for the error message.
    missingId: {
      id = R.id.actualPath;
      TextView actualPath = rootView.findViewById(id);
      if (actualPath == null) {
        break missingId;
      }

      id = R.id.localStorage;
      ImageButton localStorage = rootView.findViewById(id);
      if (localStorage == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sdCard;
      ImageView sdCard = rootView.findViewById(id);
      if (sdCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityFileManagerBinding((ConstraintLayout) rootView, actualPath, localStorage,
          path, recyclerView, sdCard, toolbar, view);
    }
    // getResourceName turns the numeric ID into its resource name so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
