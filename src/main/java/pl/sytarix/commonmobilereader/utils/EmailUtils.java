/*
 * Builds the plain-text body of an e-mail about one gas modem. It starts with an optional preamble
 * stored in default shared preferences, then gives the modem's name, address and group, its
 * nameplate fields under Polish labels, and a map link when GPS coordinates are known.
 */
package pl.sytarix.commonmobilereader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;

public class EmailUtils {

    public static String getEmailText(Context context,String selectedGmAddressGroup, Gazmodem selectedGm){
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String actual = sharedPrefs.getString(context.getString(R.string.defaultemailtext), "");
        // The separator line follows only a non-empty stored preamble, so without one the text
        // opens directly with the modem line.
        if (!actual.isEmpty()) {
            actual += "\n" + " ---------------------- " + "\n";
        }
        actual+="Gaz Modem: "+selectedGm.getOwnName().toUpperCase()+"\n";
        actual+="Numer: "+selectedGm.getGmAddress()+"\n";
        actual+="Grupa: "+selectedGmAddressGroup+"\n\n";

        actual+="Tabliczka: "+"\n";

        actual+="Producent: "+selectedGm.getNameplate().getManufacturer()+"\n"+
                "Numer seryjny: "+selectedGm.getNameplate().getSerial_number()+"\n"+
                "Typ urządzenia: "+selectedGm.getNameplate().getDevice_type()+"\n"+
                "Wersja DP: "+selectedGm.getNameplate().getDp_versions()+"\n"+
                "Wersja ZD: "+selectedGm.getNameplate().getZd_versions()+"\n"+
                "Gaz doba: "+selectedGm.getNameplate().getGas_day()+"\n"+
                "Okres rejestracji: "+selectedGm.getNameplate().getRegistration_period()+"\n\n";

       // The map link needs both coordinates to be non-null and puts latitude before longitude;
       // otherwise the text ends after the registration period line.
       if (selectedGm.getDetails().getGpsLongCoordinates() != null && selectedGm.getDetails().getGpsLatCoordinates() != null) {
            actual += "Pozycja Gps urządzenia: " + "https://www.google.pl/maps/place/" + selectedGm.getDetails().getGpsLatCoordinates() + "+" +
                    selectedGm.getDetails().getGpsLongCoordinates();
        }
        return actual;
    }
}
