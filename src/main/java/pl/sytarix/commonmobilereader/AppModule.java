package pl.sytarix.commonmobilereader;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application context to the older graph (RealmComponent). Nothing injected there
 * asks for a Context, so DaggerRealmComponent ignores this module and marks
 * Builder.appModule(AppModule) deprecated.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }
}
