/*
 * Names the two transports, Bluetooth and USB serial, with no attached data.
 */
package pl.sytarix.commonmobilereader.ui.utils

enum class ConnectionType {
    BLUETOOTH,
    USB_SERIAL
}
