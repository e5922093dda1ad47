/*
 * Builds the folder path on external storage for one converter address under a login.
 */
package pl.sytarix.commonmobilereader.files;

import android.content.Context;
import android.os.Environment;

/**
 * Paths of the older file layout: Gaz-Dane/<group>/MAC<gm address>.
 */
public class FilesOperations {

    public static String getGlobalPathForCurrentGM(Context context, String login, String deviceAddress) {
        // For login "g1" and address "01": <storage>/documents/Gaz-Dane/g1/MAC01.
        return Environment.getExternalStorageDirectory() + "/documents/Gaz-Dane/" + login + "/MAC" + deviceAddress;
    }
}
