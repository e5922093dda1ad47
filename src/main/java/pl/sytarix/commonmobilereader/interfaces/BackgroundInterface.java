/*
 * Single-method callback that asks the implementer to create a progress dialog.
 */
package pl.sytarix.commonmobilereader.interfaces;

public interface BackgroundInterface {
    void createProgressDialog();
}
