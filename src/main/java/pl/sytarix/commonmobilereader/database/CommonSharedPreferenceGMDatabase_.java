/*
 * Subclass that fills the injected fields: each getInstance_ call builds a new instance, and
 * init_, run by both constructors and by rebind, sets dialogs from Dialogs_ and activity from the
 * stored context.
 */
package pl.sytarix.commonmobilereader.database;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import pl.sytarix.commonmobilereader.dialogs.Dialogs_;

public final class CommonSharedPreferenceGMDatabase_ extends CommonSharedPreferenceGMDatabase {
  private Context context_;
  private Object rootFragment_;

  private CommonSharedPreferenceGMDatabase_(Context context) {
    context_ = context;
    init_();
  }

  private CommonSharedPreferenceGMDatabase_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static CommonSharedPreferenceGMDatabase_ getInstance_(Context context) {
    return new CommonSharedPreferenceGMDatabase_(context);
  }

  public static CommonSharedPreferenceGMDatabase_ getInstance_(Context context, Object rootFragment) {
    return new CommonSharedPreferenceGMDatabase_(context, rootFragment);
  }

  private void init_() {
    dialogs = Dialogs_.getInstance_(context_, rootFragment_);
    // Only an Activity context fills activity; any other context just logs a warning, leaving
    // activity null on first init or unchanged after rebind.
    if (context_ instanceof Activity) {
      activity = ((Activity) context_);
    } else {
      Log.w("CommonSharedPreferenceG", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
    }
  }

  /**
   * Replaces the stored context and reruns init_, which creates a new Dialogs; rootFragment_ keeps
   * its earlier value.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
