/*
 * Wraps the view tree of the dialog_progressbars layout. inflate builds the tree and bind pulls
 * seventeen child views out of it by id. That set is the one DialogProgressDialogBinding binds,
 * plus cancelContainer. The found views are stored in public final fields, so callers use them
 * directly instead of repeating findViewById. The root must be a LinearLayout and every id must
 * resolve under it, otherwise bind throws and no binding is created. Instances hold view
 * references and nothing else.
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

public final class DialogProgressbarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout cancelContainer;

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
   * Private constructor; bind calls it only after all seventeen lookups succeed, so none of the
   * assigned fields can be null.
   */
  private DialogProgressbarsBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull LinearLayout cancelContainer, @NonNull LinearLayout cancelText,
      @NonNull ImageView commonProgressImageView, @NonNull TextView messageTextView,
      @NonNull TextView percent01TextView, @NonNull TextView percent02TextView,
      @NonNull ProgressBar progressBar01, @NonNull LinearLayout progressBar01LinearLayout,
      @NonNull ProgressBar progressBar02, @NonNull LinearLayout progressBar02LinearLayout,
      @NonNull LinearLayout progressbar01DescriptionLinearLayout,
      @NonNull LinearLayout progressbar02DescriptionLinearLayout,
      @NonNull Button restartStationButton, @NonNull TextView textProgress01TextView,
      @NonNull TextView textProgress02TextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelContainer = cancelContainer;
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
   * Returns the LinearLayout that was inflated or passed to bind; adding this view to a container
   * brings every bound child along.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the root then gets no layout params from a
   * parent, and the caller sets them when it adds the view.
   */
  @NonNull
  public static DialogProgressbarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it; the real attach happens in the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progressbars, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order through findViewById, which searches
   * rootView and its descendants, and returns a binding only if all seventeen ids resolve;
   * otherwise it reports the first missing one.
   */
  @NonNull
  public static DialogProgressbarsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves the failing id in place; for
      // example, if cancelContainer is missing, the lookups stop there and id holds
      // R.id.cancelContainer for the message.
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelContainer;
      LinearLayout cancelContainer = rootView.findViewById(id);
      if (cancelContainer == null) {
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

      // Runs only when every lookup succeeded; the cast to LinearLayout throws ClassCastException
      // if the layout's root view has another type.
      return new DialogProgressbarsBinding((LinearLayout) rootView, cancelButton, cancelContainer,
          cancelText, commonProgressImageView, messageTextView, percent01TextView, percent02TextView,
          progressBar01, progressBar01LinearLayout, progressBar02, progressBar02LinearLayout,
          progressbar01DescriptionLinearLayout, progressbar02DescriptionLinearLayout,
          restartStationButton, textProgress01TextView, textProgress02TextView, titleTextView);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here; bind and both inflate methods end without a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
