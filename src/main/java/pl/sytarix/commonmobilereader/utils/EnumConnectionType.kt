/*
 * Four connection kinds, each built with a label string.
 */
package pl.sytarix.commonmobilereader.utils

/**
 * The label is a plain parameter, not a property, so it cannot be read later.
 */
enum class EnumConnectionType(connectionType: String) {

    //  Możliwe sposoby połączenia.

    TCP_CONNECTION("TCP"),
    UDP_CONNECTION("UDP"),
    BLUETOOTH_CONNECTION("Bluetooth"),
    USB_CONNECTION("USB serial")

}
