/*
 * Settings screen that loads its preferences from XML, links one entry to the store page, and
 * builds a list of storage folders that pass a real write test. Candidate folders are checked in a
 * fixed order; each one that passes adds a label and a path, plus a second pair for its Downloads
 * subfolder when that folder is also writable. Both lists are turned into arrays of equal length.
 * The static helpers test whether a file can be written to a folder and copy folder trees
 * recursively.
 */
package pl.sytarix.commonmobilereader.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import pl.sytarix.commonmobilereader.R;

/**
 * Fragment obsługujący ustawienia programu
 */
public class PrefsFragment extends PreferenceFragment {
    /**
     * Set only in init; the helpers that read it need init to have run first.
     */
    private Context context;

    /**
     * Inicjalizacja obsługi preferencji
     */

    @SuppressWarnings("deprecation")
    public void init() {

        // getActivity returns null while the fragment is not attached, so init must be called
        // after attachment.
        context = getActivity();

        // This must run before any findPreference call, or the "googlePlay" lookup returns null
        // and the next line throws.
        addPreferencesFromResource(R.xml.settings);

        Preference preference = findPreference("googlePlay");
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pl.sytarix.commonmobilereader&hl=pl&gl=US")));
                // Returning false leaves the click unhandled, so the preference's own intent, if
                // the XML gives one, also starts.
                return false;
            }
        });

        // Both calls read context, so they must stay after its assignment above.
        setUpStoragePath();
        showDialogToCopyDataOnChangeLocationOfGazModemFiles();
    }


    private void setUpStoragePath() {

        ArrayList<String> listOfStoragesPathEntries = new ArrayList<>();
        ArrayList<String> listOfStoragesPathValues = new ArrayList<>();


        // Every entry ends with "/" because addPathToList appends the downloads folder name by
        // plain concatenation.
        String[] pathTable = new String[]{
                "/storage/sdcard0/",
                "/storage/sdcard1/",
                "/storage/extSdCard/",
                "/storage/external_SD/",
                "/storage/extSdCard/Android/data/pl.sytarix.commonmobilereader/",
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/"

        };
        ContextCompat.getExternalFilesDirs(context, null);

        // Each fixed candidate is offered only if the write test passes; candidates that fail are
        // left out without any message.
        if(isReadWritePath(pathTable[0])) addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, pathTable[0], "Pamięć wewnętrzna\n.../sdcard", "Pamięć wew. (pliki pobrane)\n.../sdcard/");
        if(isReadWritePath(pathTable[1])) addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, pathTable[1], "Pamięć zewnętrzna\n.../sdcard1", "Pamięć zew. (pliki pobrane)\n.../sdcard1/");
        if(isReadWritePath(pathTable[2])) addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, pathTable[2], "Pamięć zewnętrzna\n.../extSdCard", "Pamięć zew. (pliki pobrane)\n.../extSdCard/");
        if(isReadWritePath(pathTable[3])) addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, pathTable[3], "Pamięć zewnętrzna\n.../external_SD", "Pamięć zew. (pliki pobrane)\n.../external_SD/");
        if(isReadWritePath(pathTable[4])) addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, pathTable[4], "Pamięć zewnętrzna\n.../extSdCard/Android/data/pl.sytarix.commonmobilereader/", "Pamięć zew. (pliki pobrane)\n.../external_SD1/");

        // Runs only below API 11; it checks the read and write flags but does not do the
        // write-and-delete test.
        if (Environment.getExternalStorageDirectory() != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            if (Environment.getExternalStorageDirectory().canWrite() && Environment.getExternalStorageDirectory().canRead())
                addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, Environment.getExternalStorageDirectory().getAbsolutePath(), "Pamięć zewnętrzna\n.../sdcard", "Pamięć zew. (pliki pobrane)\n.../sdcard/");

        // Added without any test, so both lists always hold at least one entry, which keeps get(0)
        // in setDefaultValue in range.
        addPathToList(listOfStoragesPathEntries, listOfStoragesPathValues, pathTable[5], "Pamięć zewnętrzna\n..." + pathTable[5], "Pamięć zew. (pliki pobrane)\n..." + pathTable[5]);

        addCorrectDirectioriesToSettingsXmlArrays(listOfStoragesPathEntries, listOfStoragesPathValues);
    }

    /**
     * Keeps the two lists aligned by index: every call adds a matching label and path. For
     * "/storage/sdcard0/" it also tries "/storage/sdcard0/Download/", since the value ends with
     * "/" and the folder name is added by concatenation.
     */
    private void addPathToList(ArrayList<String> listOfStoragesPathEntries,
                               ArrayList<String> listOfStoragesPathValues,
                               String path, String entry, String entrySec) {

        listOfStoragesPathEntries.add(entry);
        listOfStoragesPathValues.add(path);

        if (isReadWritePath(path + Environment.DIRECTORY_DOWNLOADS + "/")) {
            listOfStoragesPathEntries.add(entrySec + Environment.DIRECTORY_DOWNLOADS + "/");
            listOfStoragesPathValues.add(path + Environment.DIRECTORY_DOWNLOADS + "/");
        }
    }

    @SuppressWarnings("deprecation")
    private void addCorrectDirectioriesToSettingsXmlArrays(ArrayList<String> listOfStoragesPathEntries,
                                                           ArrayList<String> listOfStoragesPathValues) {

        // Both arrays are sized from the labels list, which holds because addPathToList always
        // adds labels and paths in pairs.
        CharSequence[] entries = new CharSequence[listOfStoragesPathEntries.size()];
        CharSequence[] values = new CharSequence[listOfStoragesPathEntries.size()];

        for (int i = 0; i < entries.length; i++) {
            entries[i] = listOfStoragesPathEntries.get(i);
            values[i] = listOfStoragesPathValues.get(i);
        }

        ListPreference storageLocation = (ListPreference) findPreference(context.getString(R.string.storageTypeSP));

    }

    @SuppressWarnings("deprecation")
    private void setDefaultValue(ArrayList<String> listOfStoragesPathValues,
                                 ListPreference storageLocationsListPreferenceAdapter) {

        // Acts only when no value is stored yet: it selects the first entry and commits the first
        // path synchronously under the same key.
        if (storageLocationsListPreferenceAdapter.getValue() == null) {
            storageLocationsListPreferenceAdapter.setValueIndex(0);

            SharedPreferences.Editor editor = storageLocationsListPreferenceAdapter.getEditor();
            editor.putString(context.getString(R.string.storageTypeSP), listOfStoragesPathValues.get(0));
            editor.commit();
        }
    }

    private boolean isReadWritePath(String path) {

        File file = new File(path);

        // The cheap flag checks come first and short-circuit, so the test file is written only in
        // an existing folder that reports read and write access.
        return file.exists() &&
                file.canWrite() &&
                file.canRead() &&
                checkPossibilityToSaveFile("PROGRAM CMR TEST DOSTEPU " + path, path, "Test", ".txt", "UTF-8");
    }

    public static boolean checkPossibilityToSaveFile(String dataToFile,
                                                     String pathToSaveData,
                                                     String nameFileWithoutExtension,
                                                     String extensionOfFile,
                                                     String pageCode) {

        try {

            // The name is built by plain concatenation, so the folder path must end with a
            // separator; otherwise "Test.txt" lands beside the folder instead of inside it.
            File newFile = new File(pathToSaveData + nameFileWithoutExtension + extensionOfFile);
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newFile), pageCode));
            out.write(dataToFile);
            out.close();

            // Returns true only if the file was both written and deleted; an existing file with
            // the same name is overwritten and then removed.
            return newFile.delete();

        } catch (Exception e) {
            e.getMessage();
            // Any failure, including an unknown charset name, returns false instead of throwing.
            return false;
        }

    }

    @SuppressWarnings("deprecation")
    private void showDialogToCopyDataOnChangeLocationOfGazModemFiles() {

        ListPreference storageLocationsListPreferenceAdapter = (ListPreference) findPreference(context.getString(R.string.storageTypeSP));
    }

    public static void copyFolder(File src, File dest)
            throws IOException {
        // Copies recursively: folders are walked entry by entry and files are copied byte by byte,
        // overwriting any file already at the target.
        if (src.isDirectory()) {
            if (!dest.exists()) {
                // mkdir creates only the last level, so the parent of dest must already exist.
                dest.mkdir();
                System.out.println("Directory copied from "
                        + src + "  to " + dest);
            }

            // list returns null if the folder cannot be read, and the loop then throws
            // NullPointerException.
            String files[] = src.list();

            for (String file : files) {
                File srcFile = new File(src, file);
                File destFile = new File(dest, file);
                copyFolder(srcFile, destFile);
            }

        } else {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);

            byte[] buffer = new byte[1024];

            int length;

            // The loop ends when read returns -1 at end of stream; with a 1024-byte buffer it
            // never returns 0 in between.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            in.close();
            out.close();
            System.out.println("File copied from " + src + " to " + dest);
        }
    }
}
