/*
 * Callback pair with no arguments, reporting success or failure.
 */
package pl.sytarix.commonmobilereader.interfaces;

public interface OnRemoveOldData {
    void onSuccess();
    void onFail();
}
