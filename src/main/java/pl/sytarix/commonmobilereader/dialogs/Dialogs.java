package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;

/**
 * Dialogs shared by the station screens. Dialogs_ fills realmFunctions and activity.
 */
public class Dialogs {
    RealmFunctions realmFunctions;
    Activity activity;

    /**
     * Lists the existing groups; the chosen one's name goes into groupName. A new group is typed
     * into groupName itself.
     */
    public void showSelectGroupDialogBox(final EditText groupName) {
        List<Groups> groups = realmFunctions.getGroups();
        final String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.viewPagerTitleGroups)
                .setItems(names, (dialog, which) -> groupName.setText(names[which]))
                .show();
    }

    /**
     * Opens a file the app wrote in an app that can show it.
     */
    void openGeneratedFile(String filename, Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, "pl.sytarix.commonmobilereader.pro.provider", new File(filename));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, activity.getContentResolver().getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, filename, Toast.LENGTH_LONG).show();
        }
    }
}
