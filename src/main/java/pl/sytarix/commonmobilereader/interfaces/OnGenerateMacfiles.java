/*
 * Single-method callback that receives a device MAC address string.
 */
package pl.sytarix.commonmobilereader.interfaces;

public interface OnGenerateMacfiles {
    void sendMacWithCsv(String deviceMac);
}
