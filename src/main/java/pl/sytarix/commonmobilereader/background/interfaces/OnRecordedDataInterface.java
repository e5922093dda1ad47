/*
 * Callbacks reporting how a data recording ended: success, failure, lacking data, or a mismatch
 * between recorded and saved counts.
 */
package pl.sytarix.commonmobilereader.background.interfaces;

public interface OnRecordedDataInterface {

    void onSuccessRecordedData();

    void onFailureRecordedData();

    void onMisMatchData(int recorded, int saved);

    void onLackDataRecordedData();

}
