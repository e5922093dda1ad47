package pl.sytarix.commonmobilereader;

import android.content.SharedPreferences;

/**
 * Reads the app's settings by key.
 */
public class MySharedPreferences {
    private final SharedPreferences sharedPreferences;

    public MySharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * The setting's text, or "" when it was never set.
     */
    public String getData(String key) {
        return sharedPreferences.getString(key, "");
    }
}
