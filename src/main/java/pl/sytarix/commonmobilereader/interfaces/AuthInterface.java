/*
 * Single-method callback that receives a guid string and a password string.
 */
package pl.sytarix.commonmobilereader.interfaces;

public interface AuthInterface {
    void invokeMethodAfterAuthentityPositiveButton(String guid, String password);
}
