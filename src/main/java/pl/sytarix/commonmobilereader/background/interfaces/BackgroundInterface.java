/*
 * Declares the hooks a background task uses to prepare, process, read and report data, and to
 * create its progress dialog.
 */
package pl.sytarix.commonmobilereader.background.interfaces;

public interface BackgroundInterface {

    void prepareData();

    void processData();

    void readData();

    void resultData();

    void createProgressDialog();

}
