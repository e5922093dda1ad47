/*
 * Wraps the injected SharedPreferences: stores the recover database path with an asynchronous
 * apply and reads the CSV separator, defaulting to a comma.
 */
package pl.sytarix.commonmobilereader.managers

import android.content.SharedPreferences
import javax.inject.Inject

class PreferencesManager @Inject constructor(var sharedPreferences: SharedPreferences) {

    fun putRecoverDatabasePath(path: String) {
        sharedPreferences.edit().putString("recoverDatabasePath", path).apply()
    }

    fun getCsvSeparator(): String {
        return sharedPreferences.getString("csvSeparator", ",") ?: ","
    }
}
