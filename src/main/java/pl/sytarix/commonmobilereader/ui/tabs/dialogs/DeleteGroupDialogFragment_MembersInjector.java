/*
 * Supplies a DeleteGroupDialogFragment with its RealmService once constructed: injectMembers asks
 * the stored provider for a value and passes it to the static setter, which simply assigns the
 * field.
 */
package pl.sytarix.commonmobilereader.ui.tabs.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Dagger member injector for DeleteGroupDialogFragment. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class DeleteGroupDialogFragment_MembersInjector implements MembersInjector<DeleteGroupDialogFragment> {
  /**
   * Held as a provider so nothing is resolved until injection.
   */
  private final Provider<RealmService> realmServiceProvider;

  public DeleteGroupDialogFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<DeleteGroupDialogFragment> create(Provider<RealmService> realmServiceProvider) {
    return new DeleteGroupDialogFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(DeleteGroupDialogFragment instance) {
    // Calling injectMembers again on the same fragment overwrites the field with a fresh lookup.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(DeleteGroupDialogFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
