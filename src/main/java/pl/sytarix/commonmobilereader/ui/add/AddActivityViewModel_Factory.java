package pl.sytarix.commonmobilereader.ui.add;

import dagger.internal.Factory;

/**
 * Dagger factory for a view model with no dependencies; one shared factory instance.
 */
public final class AddActivityViewModel_Factory implements Factory<AddActivityViewModel> {
  private static final AddActivityViewModel_Factory INSTANCE = new AddActivityViewModel_Factory();

  @Override
  public AddActivityViewModel get() {
    return newInstance();
  }

  public static AddActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static AddActivityViewModel newInstance() {
    return new AddActivityViewModel();
  }
}
