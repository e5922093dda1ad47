/*
 * Builds and launches email share intents that carry files about one gas modem: a MAC archive, a
 * CSV file, both at once, or a database copy. Each send method reads the default recipient, and
 * for most of them the default body text, from the app's default shared preferences. It then
 * builds a subject tagged with the content type and group and adds modem details to the body.
 * Single files go through startEmailIntent, which turns the file into a content URI through the
 * app's FileProvider authority and opens a chooser; sendMultipleIntent does the same for a list.
 * If no app can handle the intent, a short toast is shown instead.
 */
package pl.sytarix.commonmobilereader.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.utils.EmailUtils;

public class MailSender {


    /**
     * Used for preferences, string resources, dialogs, toasts and starting the chooser, and held
     * for the whole life of the object.
     */
    private Context context;

    public MailSender(Context context) {
        this.context = context;
    }


    /**
     * Sends the MAC archive at path only when that file exists and is readable; otherwise it shows
     * a dialog and starts no intent.
     */
    public void sendMacFilesByEmail(String groupGM, String path, Gazmodem gazmodem, String textToSend) {


        // preferences need for get defaultemailaddress and defaultemailtext from setting menu
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);


        // sending origins
        String emailAddress = defaultSp.getString(context.getString(R.string.defaultemailaddress), "");
        // Subject example: groupGM "A1" and GM address 12 give "[ZIP][A1] GazDane GM - 12".
        String emailTitle = ("[ZIP]" + "[" + groupGM + "] " + "GazDane GM - %gm").replace("%gm", String.valueOf(gazmodem.getGmAddress())).replace("%gr", groupGM);
        String emailText = defaultSp.getString(context.getString(R.string.defaultemailtext), "");


        // The separator is added only when a default text exists, so an empty default makes the
        // body start directly with the modem details.
        if (!emailText.isEmpty()) {
            emailText += "\n ---------------------- \n";

        }


        // toUpperCase is called on the own name, so a null name would throw here.
        emailText += "Gaz Modem: " + gazmodem.getOwnName().toUpperCase() + "\n";
        emailText += "Numer: " + String.valueOf(gazmodem.getGmAddress()) + "\n";
        emailText += "Grupa: " + groupGM + "\n\n";

        emailText += "Tabliczka: " + "\n";
        // Nameplate values are concatenated as they are, so a null field appears in the mail as
        // the text "null".
        emailText += "Producent: " + gazmodem.getNameplate().getManufacturer() + "\n" +
                "Numer seryjny: " + gazmodem.getNameplate().getSerial_number() + "\n" +
                "Typ urządzenia: " + gazmodem.getNameplate().getDevice_type() + "\n" +
                "Wersja DP: " + gazmodem.getNameplate().getDp_versions() + "\n" +
                "Wersja ZD: " + gazmodem.getNameplate().getZd_versions() + "\n" +
                "Gaz doba: " + gazmodem.getNameplate().getGas_day() + "\n" +
                "Okres rejestracji: " + gazmodem.getNameplate().getRegistration_period() + "\n\n";


        // The map link is added only when both coordinates are present, latitude first and joined
        // by "+"; latitude 52.1 and longitude 21.0 end the link with "52.1+21.0".
        if (gazmodem.getDetails().getGpsLongCoordinates() != null &&
                gazmodem.getDetails().getGpsLatCoordinates() != null) {
            emailText += "Pozycja Gps urządzenia: " + "https://www.google.pl/maps/place/" +
                    gazmodem.getDetails().getGpsLatCoordinates() + "+" + gazmodem.getDetails().getGpsLongCoordinates();
        }


        File macArchive = new File(path + "/");

        // Both flags are read once, and the failing branch prints them to standard output, which
        // tells a missing file apart from an unreadable one.
        boolean exists = macArchive.exists();
        boolean canRead = macArchive.canRead();

        // Either a missing or an unreadable archive leads to the same dialog, and nothing is sent.
        if (!exists || !canRead) {

            System.out.println(exists + " " + canRead + " " + macArchive.toString());
            DialogsStorage
                    .createCustomAlertDialog(context, context.getResources().getString(R.string.notFoundMacFiles), context.getResources().getString(R.string.tipsNotFoundMacFiles))
                    .show();

        } else {
            File fileToSend = new File(path);
            startEmailIntent(fileToSend, emailAddress, emailTitle, emailText, textToSend);
        }


    }

    /**
     * Unlike sendMacFilesByEmail, the file is not checked before sending, and the body comes
     * wholly from EmailUtils.getEmailText instead of the default text stored in preferences.
     */
    public void sendCSVFilesByEmail(String groupGM, String path, Gazmodem gazmodem, String textToSend) {


        // preferences need for get defaultemailaddress from setting menu
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);


        // sending origins
        String emailAddress = defaultSp.getString(context.getString(R.string.defaultemailaddress), new String());
        // Same subject pattern as the MAC mail but tagged "[CSV]", e.g. "[CSV][A1] GazDane GM -
        // 12".
        String emailTitle = ("[CSV]" + "[" + groupGM + "] " + "GazDane GM - %gm").replace("%gm", String.valueOf(gazmodem.getGmAddress())).replace("%gr", groupGM);
        String emailText = EmailUtils.getEmailText(context, groupGM, gazmodem);


        File fileToSend = new File(path);
        startEmailIntent(fileToSend, emailAddress, emailTitle, emailText, textToSend);
    }


    /**
     * Sends a database file (an exported copy) to the default address, with the default text.
     */
    public void sendDatabaseByEmail(File database, String textToSend) {
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        String emailAddress = defaultSp.getString(context.getString(R.string.defaultemailaddress), "");
        String emailText = defaultSp.getString(context.getString(R.string.defaultemailtext), "");
        // The subject is "[REALM] GazDane - " followed by the file name, so a file named
        // data.realm gives "[REALM] GazDane - data.realm".
        startEmailIntent(database, emailAddress, "[REALM] GazDane - " + database.getName(), emailText, textToSend);
    }

    /**
     * Shared by the three single-file senders: it fills recipient, subject, body and one
     * attachment, then shows a chooser titled with textToSend. The recipient array holds one entry
     * even when the stored address is empty.
     */
    private void startEmailIntent(File fileToSend, String emailAddress, String emailTitle, String emailText, String textToSend) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        intent.putExtra(Intent.EXTRA_TEXT, emailText);


        // The authority must match a FileProvider declared by the app, and the file must lie in a
        // path that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "pl.sytarix.commonmobilereader.pro.provider", fileToSend);
        intent.putExtra(Intent.EXTRA_STREAM, uri);


        try {
            // The chooser lets the user pick the mail app, and ActivityNotFoundException is caught
            // so that a device with no handler gets a toast instead of a crash.
            context.startActivity(Intent.createChooser(intent, textToSend));
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(context, R.string.brak_zainstalowanych_klient_w_pocztowych_,

                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sends several files in one mail with ACTION_SEND_MULTIPLE. The body is built the same way as
     * in sendMacFilesByEmail, but none of the files is checked before sending.
     */
    public void sendMultipleIntent(ArrayList<File> filesToSend, Gazmodem gazmodem, String groupGM) {

        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);

        // sending origins
        String emailAddress = defaultSp.getString(context.getString(R.string.defaultemailaddress), "");
        // The subject carries both tags, e.g. "[ZIP][CSV][A1] GazDane GM - 12".
        String emailTitle = ("[ZIP]" + "[CSV]" + "[" + groupGM + "] " + "GazDane GM - %gm").replace("%gm", String.valueOf(gazmodem.getGmAddress())).replace("%gr", groupGM);
        String emailText = defaultSp.getString(context.getString(R.string.defaultemailtext), "");

        if (!emailText.isEmpty()) {
            emailText += "\n ---------------------- \n";
        }

        emailText += "Gaz Modem: " + gazmodem.getOwnName().toUpperCase() + "\n";
        emailText += "Numer: " + String.valueOf(gazmodem.getGmAddress()) + "\n";
        emailText += "Grupa: " + groupGM + "\n\n";

        emailText += "Tabliczka: " + "\n";
        emailText += "Producent: " + gazmodem.getNameplate().getManufacturer() + "\n" +
                "Numer seryjny: " + gazmodem.getNameplate().getSerial_number() + "\n" +
                "Typ urządzenia: " + gazmodem.getNameplate().getDevice_type() + "\n" +
                "Wersja DP: " + gazmodem.getNameplate().getDp_versions() + "\n" +
                "Wersja ZD: " + gazmodem.getNameplate().getZd_versions() + "\n" +
                "Gaz doba: " + gazmodem.getNameplate().getGas_day() + "\n" +
                "Okres rejestracji: " + gazmodem.getNameplate().getRegistration_period() + "\n\n";


        if (gazmodem.getDetails().getGpsLongCoordinates() != null &&
                gazmodem.getDetails().getGpsLatCoordinates() != null) {
            emailText += "Pozycja Gps urządzenia: " + "https://www.google.pl/maps/place/" +
                    gazmodem.getDetails().getGpsLatCoordinates() + "+" + gazmodem.getDetails().getGpsLongCoordinates();
        }


        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        intent.putExtra(Intent.EXTRA_TEXT, emailText);


        ArrayList<Uri> uris = new ArrayList<>();

        // Every file is turned into a content URI through the same provider authority as the
        // single-file path.
        for (File f : filesToSend) {
            Uri uri = FileProvider.getUriForFile(context, "pl.sytarix.commonmobilereader.pro.provider", f);
            uris.add(uri);
        }

        intent.putExtra(Intent.EXTRA_STREAM, uris);

        try {
            // The chooser title here is a fixed string, not one passed in by the caller.
            context.startActivity(Intent.createChooser(intent, "Wyślij pliki MAC i CSV"));
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(context, R.string.brak_zainstalowanych_klient_w_pocztowych_,

                    Toast.LENGTH_SHORT).show();
        }
    }
}
