package pl.sytarix.commonmobilereader;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Realm for the older graph (RealmComponent). Unscoped: every injection opens the calling thread's
 * Realm and wraps it in a new RealmService.
 */
@Module
public class RealmModule {

    @Provides
    Realm provideRealm() {
        return Realm.getDefaultInstance();
    }

    @Provides
    RealmService provideRealmService(Realm realm) {
        return new RealmService(realm);
    }
}
