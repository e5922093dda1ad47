/*
 * Dagger factory that builds an AppUpdateManager from a Context supplied through a Provider.
 */
package pl.sytarix.commonmobilereader.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateManager_Factory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  public AppUpdateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    // The provider is asked for a Context on every call, and every call constructs a new
    // AppUpdateManager.
    return newInstance(contextProvider.get());
  }

  public static AppUpdateManager_Factory create(Provider<Context> contextProvider) {
    return new AppUpdateManager_Factory(contextProvider);
  }

  /**
   * Constructs the manager directly from a given Context, with no provider involved.
   */
  public static AppUpdateManager newInstance(Context context) {
    return new AppUpdateManager(context);
  }
}
