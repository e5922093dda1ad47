// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves.
// A CP210x bridge with one port: vendor control requests for the line settings and bulk transfers
// on interface 0 for the data, through Android's UsbDeviceConnection. See README.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Drives a CP210x bridge as one port: open claims interface 0, takes its bulk endpoints and
 * enables the interface, setParameters sends baud rate and line settings as control requests, and
 * read, write and close use that connection.
 */
public class Cp21xxSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE_OUT = 0x41;
    private static final int IFC_ENABLE = 0x00;
    private static final int SET_LINE_CTL = 0x03;
    private static final int SET_BAUDRATE = 0x1E;
    private static final int CONTROL_TIMEOUT = 5000;

    private final UsbDevice device;
    private final UsbSerialPort port = new Cp21xxPort();

    public Cp21xxSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        // This stub always gives one port on interface 0, unlike the library, which gives one port
        // per interface on multi-port CP210x chips.
        return Collections.singletonList(port);
    }

    private class Cp21xxPort implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface usbInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null || device == null || device.getInterfaceCount() == 0) {
                throw new IOException("No USB device to open");
            }
            usbInterface = device.getInterface(0);
            if (!connection.claimInterface(usbInterface, true)) {
                throw new IOException("Could not claim the USB interface");
            }
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        readEndpoint = endpoint;
                    } else {
                        writeEndpoint = endpoint;
                    }
                }
            }
            this.connection = connection;
            control(IFC_ENABLE, 1, null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            byte[] baud = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24)};
            control(SET_BAUDRATE, 0, baud);
            int stopBitsCode = stopBits == STOPBITS_1 ? 0 : 2;
            control(SET_LINE_CTL, dataBits << 8 | parity << 4 | stopBitsCode, null);
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            int count = connection.bulkTransfer(readEndpoint, dest, dest.length, timeoutMillis);
            return Math.max(count, 0);
        }

        @Override
        public void write(byte[] src, int timeoutMillis) throws IOException {
            if (connection.bulkTransfer(writeEndpoint, src, src.length, timeoutMillis) < 0) {
                throw new IOException("USB write failed");
            }
        }

        @Override
        public void close() throws IOException {
            if (connection != null) {
                control(IFC_ENABLE, 0, null);
                connection.releaseInterface(usbInterface);
                connection.close();
                connection = null;
            }
        }

        private void control(int request, int value, byte[] data) throws IOException {
            int length = data == null ? 0 : data.length;
            if (connection.controlTransfer(REQUEST_TYPE_OUT, request, value, usbInterface.getId(), data, length, CONTROL_TIMEOUT) < 0) {
                throw new IOException("USB control request " + request + " failed");
            }
        }
    }
}
