/*
 * Binds the views of the last_read_raport_dialog_item layout into one object, with a final field
 * for each view: a RelativeLayout root holding ten TextViews. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required ID in a fixed order. It either
 * returns a binding with every field set or throws, naming the first ID it could not find.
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

public final class LastReadRaportDialogItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to RelativeLayout before
   * construction, so it is known to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lastDateInDatabase;

  @NonNull
  public final TextView lastDateInGM;

  @NonNull
  public final TextView lastIndexInDatabase;

  @NonNull
  public final TextView lastIndexInGM;

  @NonNull
  public final TextView readingTime;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LastReadRaportDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lastDateInDatabase, @NonNull TextView lastDateInGM,
      @NonNull TextView lastIndexInDatabase, @NonNull TextView lastIndexInGM,
      @NonNull TextView readingTime, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5) {
    this.rootView = rootView;
    this.lastDateInDatabase = lastDateInDatabase;
    this.lastDateInGM = lastDateInGM;
    this.lastIndexInDatabase = lastIndexInDatabase;
    this.lastIndexInGM = lastIndexInGM;
    this.readingTime = readingTime;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LastReadRaportDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastReadRaportDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.last_read_raport_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all ten IDs; findViewById checks the view itself as
   * well as its descendants. A view of another type under one of these IDs fails with
   * ClassCastException at its assignment, not with the missing-view error.
   */
  @NonNull
  public static LastReadRaportDialogItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.lastDateInDatabase;
      TextView lastDateInDatabase = rootView.findViewById(id);
      if (lastDateInDatabase == null) {
        break missingId;
      }

      id = R.id.lastDateInGM;
      TextView lastDateInGM = rootView.findViewById(id);
      if (lastDateInGM == null) {
        break missingId;
      }

      id = R.id.lastIndexInDatabase;
      TextView lastIndexInDatabase = rootView.findViewById(id);
      if (lastIndexInDatabase == null) {
        break missingId;
      }

      id = R.id.lastIndexInGM;
      TextView lastIndexInGM = rootView.findViewById(id);
      if (lastIndexInGM == null) {
        break missingId;
      }

      id = R.id.readingTime;
      TextView readingTime = rootView.findViewById(id);
      if (readingTime == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new LastReadRaportDialogItemBinding((RelativeLayout) rootView, lastDateInDatabase,
          lastDateInGM, lastIndexInDatabase, lastIndexInGM, readingTime, text1, text2, text3, text4,
          text5);
    }
    // id still holds the ID whose lookup failed. For example, if the five views before text3 are
    // found but text3 is not, the message ends with the resource name of text3, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
