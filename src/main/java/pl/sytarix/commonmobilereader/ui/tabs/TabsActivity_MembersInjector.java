/*
 * Gives a TabsActivity its ViewModelProvider.Factory after construction: injectMembers pulls one
 * value from the provider kept since the constructor and routes it through the static setter,
 * which the component can use alone.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger member injector for TabsActivity. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class TabsActivity_MembersInjector implements MembersInjector<TabsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TabsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TabsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TabsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabsActivity instance) {
    // The factory is fetched on each call; nothing here checks for null, so whatever the provider
    // returns is stored as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TabsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
