/*
 * Assigns a MoreActivity's ViewModelProvider.Factory after construction: injectMembers resolves
 * the stored provider and passes the result to the static setter, which the component can also
 * call on its own.
 */
package pl.sytarix.commonmobilereader.ui.more;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger member injector for MoreActivity. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class MoreActivity_MembersInjector implements MembersInjector<MoreActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MoreActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MoreActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MoreActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MoreActivity instance) {
    // The provider is read on every call and nothing is cached here, so each injected activity
    // gets what the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MoreActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
