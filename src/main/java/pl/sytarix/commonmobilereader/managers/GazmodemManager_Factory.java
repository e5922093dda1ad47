/*
 * Dagger factory for GazmodemManager, which takes no dependencies, so one shared factory instance
 * serves every caller.
 */
package pl.sytarix.commonmobilereader.managers;

import dagger.internal.Factory;

public final class GazmodemManager_Factory implements Factory<GazmodemManager> {
  @Override
  public GazmodemManager get() {
    return newInstance();
  }

  public static GazmodemManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GazmodemManager newInstance() {
    return new GazmodemManager();
  }

  /**
   * The holder class postpones creating the shared factory until create first touches it, and
   * class initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final GazmodemManager_Factory INSTANCE = new GazmodemManager_Factory();
  }
}
