package pl.sytarix.commonmobilereader.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger member injector for DetailsActivity. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DetailsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DetailsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
