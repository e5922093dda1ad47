/*
 * Gives the older graph its SharedPreferences, drawn from the context passed in at construction.
 */
package pl.sytarix.commonmobilereader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

/**
 * The app's default preferences (the settings screen's) for the older graph.
 */
@Module
public class SharedPreferencesModule {
    private final Context context;

    public SharedPreferencesModule(Context context) {
        this.context = context;
    }

    @Provides
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
