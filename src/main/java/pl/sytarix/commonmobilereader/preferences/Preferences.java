/*
 * Names five stored settings and their value types; Preferences_ uses identical key names.
 */
package pl.sytarix.commonmobilereader.preferences;

public interface Preferences {

    long currentGazmodem();

    int currentGazmodemGMAddress();

    int readStep();

    String host();

    String recoverDatabasePath();

}
