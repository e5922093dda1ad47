/*
 * Keeps a GazGroupsModemsDatabase as one Gson JSON string in a private SharedPreferences file, so
 * each read deserializes the whole structure and each save replaces it. getGazModem and
 * removeGroup both start from getGazModemsDatabase, and removeGroup writes its change back through
 * saveGazModemsDatabase.
 */
package pl.sytarix.commonmobilereader.database;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import pl.sytarix.commonmobilereader.details.gm.GazGroupsModemsDatabase;
import pl.sytarix.commonmobilereader.details.gm.GazModem;
import pl.sytarix.commonmobilereader.dialogs.Dialogs;
import pl.sytarix.commonmobilereader.library.Debug;

@EBean
public class CommonSharedPreferenceGMDatabase {
    /**
     * Renaming either constant makes reads miss data stored under the old file or key.
     */
    private final static String SHARED_PREFERENCE_DATABASE = "CommonDatabase";
    private final static String TAG_GAZ_MODEM_DATABASE = "gaz_modems_database";

    @RootContext
    Activity activity;

    @Bean
    Dialogs dialogs;


    public static GazGroupsModemsDatabase getGazModemsDatabase(Context context) {
        try {
            SharedPreferences gmDatabase = context.getSharedPreferences(SHARED_PREFERENCE_DATABASE, Context.MODE_PRIVATE);
            String tmpEmptyGazDatabase = new Gson().toJson(new GazGroupsModemsDatabase());
            // A missing key falls back to the JSON of a new GazGroupsModemsDatabase, so a first
            // read yields that object rather than null.
            String tmpGazDatabase = gmDatabase.getString(TAG_GAZ_MODEM_DATABASE, tmpEmptyGazDatabase);
            GazGroupsModemsDatabase tmpDatabase = new Gson().fromJson(tmpGazDatabase, GazGroupsModemsDatabase.class);
            return tmpDatabase;
        } catch (Exception e) {
            Debug.printStackTraceAcra(e);
            return null;
        }
    }

        private static Boolean saveGazModemsDatabase(Context context, GazGroupsModemsDatabase gazGroupsModemsDatabase) {
        try {
            SharedPreferences gmDatabase = context.getSharedPreferences(SHARED_PREFERENCE_DATABASE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmDatabase.edit();
            editor.putString(TAG_GAZ_MODEM_DATABASE, new Gson().toJson(gazGroupsModemsDatabase));
            // commit() writes synchronously; its boolean result is not checked, so true here only
            // means no exception was thrown.
            editor.commit(); // commit changes
            return true;
        } catch (Exception e) {
            Debug.printStackTraceAcra(e);
            return false;
        }
    }

    public static GazModem getGazModem(Context context, String gmAddress, String groupName) {
        GazModem gazModem = null;
        try {
            GazGroupsModemsDatabase gazGroupsModemsDatabase = getGazModemsDatabase(context);
            // Integer.valueOf needs a decimal string, e.g. "12" gives 12 while "abc" throws; that,
            // or a null database or group in the chain, ends in the catch and a null return.
            gazModem = gazGroupsModemsDatabase
                    .getGazGroup(groupName)
                    .getGazModem(Integer.valueOf(gmAddress));
        } catch (Exception e) {
            Debug.printStackTraceAcra(e);
        }
        return gazModem;
    }

    public static boolean removeGroup(Context context, String nameOfGroup) {
        boolean test = false;
        GazGroupsModemsDatabase gazGroupsModemsDatabase = getGazModemsDatabase(context);
        if (gazGroupsModemsDatabase != null) {
            test = gazGroupsModemsDatabase.removeGazGroup(nameOfGroup);
        }
        // Saving only follows a successful removal, which also implies the database loaded; false
        // means the load failed, nothing was removed, or the save failed.
        if (test) {
            test = saveGazModemsDatabase(context, gazGroupsModemsDatabase);
        }
        return test;
    }
}
