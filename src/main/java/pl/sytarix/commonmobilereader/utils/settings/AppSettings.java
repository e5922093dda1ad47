/*
 * Reads two string settings from the default shared preferences, falling back to "Gaz-Dane" for
 * the folder and "/storage/emulated/0" for the storage type when unset.
 */
package pl.sytarix.commonmobilereader.utils.settings;

import android.app.Activity;
import android.preference.PreferenceManager;

public class AppSettings {

    public static String getMacFileFolder(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("macFileFolder", "Gaz-Dane");
    }

    public static String getStorageType(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("storageType", "/storage/emulated/0");
    }

}
