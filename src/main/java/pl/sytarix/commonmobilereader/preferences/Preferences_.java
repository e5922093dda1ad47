/*
 * Typed access to five settings in the app's default SharedPreferences through the
 * AndroidAnnotations helper. Each reader binds a key to a default that applies only while nothing
 * is stored. edit() hands out an editor whose methods address the same keys, and changes take
 * effect once apply() is called on it. A key renamed on one side must be renamed on the other, or
 * reads and writes drift apart.
 */
package pl.sytarix.commonmobilereader.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

import pl.sytarix.commonmobilereader.R;

public final class Preferences_ extends SharedPreferencesHelper {
    /**
     * Used only by host(), which looks up its default string resource on every call.
     */
    private Context context_;

    public Preferences_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
        context_ = context;
    }

    public Preferences_.PreferencesEditor_ edit() {
        // A new editor is built on each call, each one over the same SharedPreferences instance.
        return new Preferences_.PreferencesEditor_(this.getSharedPreferences());
    }

    public LongPrefField currentGazmodem() {
        return this.longField("currentGazmodem", 0L);
    }

    public IntPrefField currentGazmodemGMAddress() {
        return this.intField("currentGazmodemGMAddress", 0);
    }

    public IntPrefField readStep() {
        return this.intField("readStep", 64);
    }

    public StringPrefField host() {
        // The default follows the app's host string resource rather than a constant written here.
        return this.stringField("host", this.context_.getResources().getString(R.string.host));
    }

    public StringPrefField recoverDatabasePath() {
        return this.stringField("recoverDatabasePath", "");
    }

    /**
     * Its constructor is package-private, so instances come only from edit(); the self-typed
     * generic parameter lets put calls chain back to the editor.
     */
    public static final class PreferencesEditor_ extends EditorHelper<Preferences_.PreferencesEditor_> {
        PreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public LongPrefEditorField<Preferences_.PreferencesEditor_> currentGazmodem() {
            return this.longField("currentGazmodem");
        }

        public IntPrefEditorField<Preferences_.PreferencesEditor_> currentGazmodemGMAddress() {
            return this.intField("currentGazmodemGMAddress");
        }

        public IntPrefEditorField<Preferences_.PreferencesEditor_> readStep() {
            return this.intField("readStep");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> host() {
            return this.stringField("host");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> recoverDatabasePath() {
            return this.stringField("recoverDatabasePath");
        }
    }
}
