/*
 * Fills BaseGMActivity's mySharedPreferences through Dagger. injectMembers takes a
 * SharedPreferences from the provider on every call and hands it to injectMySharedPreferences,
 * which callers can also use with a ready value.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGMActivity_MembersInjector implements MembersInjector<BaseGMActivity> {
  private final Provider<SharedPreferences> mySharedPreferencesProvider;

  public BaseGMActivity_MembersInjector(
      Provider<SharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<BaseGMActivity> create(
      Provider<SharedPreferences> mySharedPreferencesProvider) {
    return new BaseGMActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseGMActivity instance) {
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(BaseGMActivity instance,
      SharedPreferences mySharedPreferences) {
    // A plain field write, so the field has to stay non-private for this to compile.
    instance.mySharedPreferences = mySharedPreferences;
  }
}
