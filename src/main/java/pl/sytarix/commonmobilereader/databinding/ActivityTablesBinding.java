/*
 * Wraps the activity_tables layout and exposes its toolbar, the toolbar's two title text views, a
 * function title, a subtitle text view and a content container as typed fields. Both inflate
 * methods build the view tree and then call bind, and bind can also be called on a view that
 * already exists. bind resolves every field exactly once, so a binding never holds a null child
 * view. The root stays private and is handed out only through getRoot.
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

import pl.sytarix.commonmobilereader.R;

public final class ActivityTablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView functionSubTitleTextView;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarFirstTitle;

  @NonNull
  public final TextView toolbarSecondTitle;

  private ActivityTablesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
      @NonNull TextView functionSubTitleTextView, @NonNull TextView functionTitle,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarFirstTitle,
      @NonNull TextView toolbarSecondTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.functionSubTitleTextView = functionSubTitleTextView;
    this.functionTitle = functionTitle;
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
  public static ActivityTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root
    // keeps only what the layout itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // here is always false and happens through addView below, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTablesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if functionTitle is absent, id equals R.id.functionTitle, and the
    // lookups for toolbar and the two titles never run.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.functionSubTitle_textView;
      TextView functionSubTitleTextView = rootView.findViewById(id);
      if (functionSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.functionTitle;
      TextView functionTitle = rootView.findViewById(id);
      if (functionTitle == null) {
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all lookups succeeded.
      return new ActivityTablesBinding((LinearLayout) rootView, contentView,
          functionSubTitleTextView, functionTitle, toolbar, toolbarFirstTitle, toolbarSecondTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into the readable
    // package:type/entry form, so a missing toolbar reports a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
