/*
 * Gives a TabsListFragment its ViewModelProvider.Factory after construction: the injector holds
 * one provider, and injectMembers resolves it and passes the value to the static setter, which the
 * component may also call with a factory it already has.
 */
package pl.sytarix.commonmobilereader.ui.tabs.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger member injector for TabsListFragment. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class TabsListFragment_MembersInjector implements MembersInjector<TabsListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TabsListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TabsListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TabsListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabsListFragment instance) {
    // A provider that throws leaves the field unassigned, since the lookup happens before the
    // setter runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TabsListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
