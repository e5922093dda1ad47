package pl.sytarix.commonmobilereader.ui.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger member injector for AddActivity. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class AddActivity_MembersInjector implements MembersInjector<AddActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
