/*
 * Injects a RealmService into an already built ChangeGroupNameDialogFragment: injectMembers
 * resolves the provider stored at construction and forwards the value to the static
 * injectRealmService, which the component can also call with a value it resolved itself.
 */
package pl.sytarix.commonmobilereader.ui.tabs.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Dagger member injector for ChangeGroupNameDialogFragment. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class ChangeGroupNameDialogFragment_MembersInjector implements MembersInjector<ChangeGroupNameDialogFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public ChangeGroupNameDialogFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<ChangeGroupNameDialogFragment> create(Provider<RealmService> realmServiceProvider) {
    return new ChangeGroupNameDialogFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(ChangeGroupNameDialogFragment instance) {
    // One provider lookup per injected fragment; a new fragment instance has no value in the field
    // until injectMembers runs on it.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(ChangeGroupNameDialogFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
