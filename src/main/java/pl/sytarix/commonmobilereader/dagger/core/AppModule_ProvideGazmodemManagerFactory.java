/*
 * Supplies GazmodemManager instances to Dagger by calling the module's no-argument
 * provideGazmodemManager; the factory holds only the module because this binding takes no
 * dependencies.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.sytarix.commonmobilereader.managers.GazmodemManager;

public final class AppModule_ProvideGazmodemManagerFactory implements Factory<GazmodemManager> {
  private final AppModule module;

  public AppModule_ProvideGazmodemManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GazmodemManager get() {
    // Each call invokes the module again, and a null return fails in checkNotNullFromProvides with
    // a NullPointerException.
    return provideGazmodemManager(module);
  }

  public static AppModule_ProvideGazmodemManagerFactory create(AppModule module) {
    return new AppModule_ProvideGazmodemManagerFactory(module);
  }

  public static GazmodemManager provideGazmodemManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGazmodemManager());
  }
}
