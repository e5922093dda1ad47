/*
 * Wraps the view tree of the dialog_progress_dialog layout. The inflate methods build the tree
 * from the layout resource and pass its root to bind. bind looks up sixteen child views by id and
 * hands them, with the root, to the private constructor. Callers then reach each view through the
 * public final fields instead of searching the tree again. The root must be a LinearLayout and
 * every listed id must be found under it, or bind throws before any binding exists. The object
 * holds references only and keeps no other state.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class DialogProgressDialogBinding implements ViewBinding {
  /**
   * Same object that bind received, kept private and exposed through getRoot; every other field
   * points at a view found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout cancelText;

  @NonNull
  public final ImageView commonProgressImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView percent01TextView;

  @NonNull
  public final TextView percent02TextView;

  @NonNull
  public final ProgressBar progressBar01;

  @NonNull
  public final LinearLayout progressBar01LinearLayout;

  @NonNull
  public final ProgressBar progressBar02;

  @NonNull
  public final LinearLayout progressBar02LinearLayout;

  @NonNull
  public final LinearLayout progressbar01DescriptionLinearLayout;

  @NonNull
  public final LinearLayout progressbar02DescriptionLinearLayout;

  @NonNull
  public final Button restartStationButton;

  @NonNull
  public final TextView textProgress01TextView;

  @NonNull
  public final TextView textProgress02TextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way in; because bind checks every view first, no field of a built
   * instance is null.
   */
  private DialogProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull LinearLayout cancelText, @NonNull ImageView commonProgressImageView,
      @NonNull TextView messageTextView, @NonNull TextView percent01TextView,
      @NonNull TextView percent02TextView, @NonNull ProgressBar progressBar01,
      @NonNull LinearLayout progressBar01LinearLayout, @NonNull ProgressBar progressBar02,
      @NonNull LinearLayout progressBar02LinearLayout,
      @NonNull LinearLayout progressbar01DescriptionLinearLayout,
      @NonNull LinearLayout progressbar02DescriptionLinearLayout,
      @NonNull Button restartStationButton, @NonNull TextView textProgress01TextView,
      @NonNull TextView textProgress02TextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelText = cancelText;
    this.commonProgressImageView = commonProgressImageView;
    this.messageTextView = messageTextView;
    this.percent01TextView = percent01TextView;
    this.percent02TextView = percent02TextView;
    this.progressBar01 = progressBar01;
    this.progressBar01LinearLayout = progressBar01LinearLayout;
    this.progressBar02 = progressBar02;
    this.progressBar02LinearLayout = progressBar02LinearLayout;
    this.progressbar01DescriptionLinearLayout = progressbar01DescriptionLinearLayout;
    this.progressbar02DescriptionLinearLayout = progressbar02DescriptionLinearLayout;
    this.restartStationButton = restartStationButton;
    this.textProgress01TextView = textProgress01TextView;
    this.textProgress02TextView = textProgress02TextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the top LinearLayout of the tree; placing this one view in a window or container shows
   * the whole layout with all bound children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent the inflater builds
   * no layout params for the root, so whoever adds the view later supplies them.
   */
  @NonNull
  public static DialogProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without adding it, so the add below happens at most once and only when asked.
    View root = inflater.inflate(R.layout.dialog_progress_dialog, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id in a fixed order and builds the binding only when
   * all sixteen are present; findViewById searches rootView and its descendants, and the first id
   * it cannot resolve is the one reported.
   */
  @NonNull
  public static DialogProgressDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still holds the failing id; for
      // example, if cancelText is absent, id equals R.id.cancelText when control reaches the
      // resource-name lookup below.
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelText;
      LinearLayout cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.commonProgress_imageView;
      ImageView commonProgressImageView = rootView.findViewById(id);
      if (commonProgressImageView == null) {
        break missingId;
      }

      id = R.id.message_textView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.percent01_textView;
      TextView percent01TextView = rootView.findViewById(id);
      if (percent01TextView == null) {
        break missingId;
      }

      id = R.id.percent02_textView;
      TextView percent02TextView = rootView.findViewById(id);
      if (percent02TextView == null) {
        break missingId;
      }

      id = R.id.progressBar01;
      ProgressBar progressBar01 = rootView.findViewById(id);
      if (progressBar01 == null) {
        break missingId;
      }

      id = R.id.progressBar01_LinearLayout;
      LinearLayout progressBar01LinearLayout = rootView.findViewById(id);
      if (progressBar01LinearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar02;
      ProgressBar progressBar02 = rootView.findViewById(id);
      if (progressBar02 == null) {
        break missingId;
      }

      id = R.id.progressBar02_LinearLayout;
      LinearLayout progressBar02LinearLayout = rootView.findViewById(id);
      if (progressBar02LinearLayout == null) {
        break missingId;
      }

      id = R.id.progressbar01Description_LinearLayout;
      LinearLayout progressbar01DescriptionLinearLayout = rootView.findViewById(id);
      if (progressbar01DescriptionLinearLayout == null) {
        break missingId;
      }

      id = R.id.progressbar02Description_LinearLayout;
      LinearLayout progressbar02DescriptionLinearLayout = rootView.findViewById(id);
      if (progressbar02DescriptionLinearLayout == null) {
        break missingId;
      }

      id = R.id.restartStationButton;
      Button restartStationButton = rootView.findViewById(id);
      if (restartStationButton == null) {
        break missingId;
      }

      id = R.id.textProgress01_textView;
      TextView textProgress01TextView = rootView.findViewById(id);
      if (textProgress01TextView == null) {
        break missingId;
      }

      id = R.id.textProgress02_textView;
      TextView textProgress02TextView = rootView.findViewById(id);
      if (textProgress02TextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout, even when every child was found.
      return new DialogProgressDialogBinding((LinearLayout) rootView, cancelButton, cancelText,
          commonProgressImageView, messageTextView, percent01TextView, percent02TextView,
          progressBar01, progressBar01LinearLayout, progressBar02, progressBar02LinearLayout,
          progressbar01DescriptionLinearLayout, progressbar02DescriptionLinearLayout,
          restartStationButton, textProgress01TextView, textProgress02TextView, titleTextView);
    }
    // Turns the int id into its full resource name (package, type and entry), so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches the exception here, so bind returns no binding and the inflate methods pass
    // the failure on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
