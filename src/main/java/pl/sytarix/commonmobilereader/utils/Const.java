/*
 * Holds the display strings for four connection types: USB serial, Bluetooth, TCP and UDP.
 */
package pl.sytarix.commonmobilereader.utils;

public class Const {
    public static final String USB_CONNECTION = "USB serial";
    public static final String BLUETOOTH_CONNECTION = "Bluetooth";
    public static final String TCP_CONNECTION = "TCP";
    public static final String UDP_CONNECTION = "UDP";

}
