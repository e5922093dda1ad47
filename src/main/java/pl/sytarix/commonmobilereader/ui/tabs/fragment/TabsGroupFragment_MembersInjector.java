/*
 * Sets the ViewModelProvider.Factory field of a TabsGroupFragment after creation: the provider
 * passed to the constructor or to create is resolved once per injectMembers call, and the result
 * goes to the static injectViewModelFactory.
 */
package pl.sytarix.commonmobilereader.ui.tabs.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger member injector for TabsGroupFragment. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class TabsGroupFragment_MembersInjector implements MembersInjector<TabsGroupFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TabsGroupFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TabsGroupFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TabsGroupFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabsGroupFragment instance) {
    // Nothing is cached, so each call, even on the same fragment, does a new provider lookup.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TabsGroupFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
