package pl.renrorex.andrzejewski.gazmodem.Connection;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.Cp21xxSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

/**
 * Logika połączenia Gazmodem po USB, odpowiedzialna za wysyłanie i odbieranie ramek
 */

public class USBConnection implements Connection {
    private final int dataBits = UsbSerialPort.DATABITS_8;

    /**
     * receive() drops everything before the first START_BYTE it sees. checkIfStreamHasFullData()
     * treats a frame as starting at END_BYTE and ending with START_BYTE.
     */
    private static final int END_BYTE = 0x16;
    private static final int START_BYTE = 0x68;
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    private Activity activity;
    private int baudRate;
    private int receptionAddress;
    private String sender;
    private UsbDeviceConnection connection;
    private UsbDevice device;
    private UsbSerialPort usbSerialPort;
    private byte[] bytesTosend;
    private ByteArrayOutputStream outputStream;
    private byte[] allBytesToRead = new byte[1024];

    private static final int RECEIVE_TIMEOUT = 5000; //5 sekund
    private static final int MAX_RESENDS = 3;

    /**
     * Opens the port at once, on the given device.
     */
    public USBConnection(Activity activity, int baudRate,  UsbDevice device, int receptionAddress, String sender) throws IOException {
        this.activity = activity;
        this.baudRate = baudRate;
        this.device = device;
        this.receptionAddress = receptionAddress;
        this.sender = sender;
        connect();
    }

    @Override
    public void connect() throws IOException {
        UsbManager manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        // Always the CP21xx driver, and always its first port.
        UsbSerialDriver driver = new Cp21xxSerialDriver(device);
        try {
            connection = manager.openDevice(driver.getDevice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // connect() throws IOException when opening or configuring fails. The failure is also printed
        // or logged.
        if (connection == null) {
            System.out.println("Ehhh, dunno");
            throw new IOException("Cannot open USB device");
        }
        usbSerialPort = driver.getPorts().get(0);

        try {
            usbSerialPort.open(connection);
            usbSerialPort.setParameters(baudRate, dataBits, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);

            Logger.d("-----::: Parametry urządzenia :::------\n" +
                    "::: Prędkość transmisji: " + Integer.toString(baudRate) + "\n" +
                    "::: Bity danych: " + Integer.toString(dataBits) + "\n" +
                    "::: Bity stopu: " + Integer.toString(UsbSerialPort.STOPBITS_1) + "\n" +
                    "::: Parzystość: " + Integer.toString(UsbSerialPort.PARITY_NONE));
        } catch (IOException ioex) {
            Logger.e(ioex.getMessage());
            throw ioex;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            throw new IOException(e);
        }
    }

    @Override
    public void reconnect() {
        // The port is closed before reopening. An IOException from connect() is swallowed here.
        disconnect();
        try {
            connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        try {
            usbSerialPort.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(byte[] bytes) {
        // The last frame is kept so receive() can send it again while the device stays silent.
        bytesTosend = bytes;
        try {
            // The write timeout reuses RECEIVE_TIMEOUT, 5000 ms.
            usbSerialPort.write(bytes, RECEIVE_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until a frame is taken and returns it from the shared allBytesToRead field. A first
     * chunk that already holds a complete frame ends the loop at once. Otherwise chunks are
     * collected from the first START_BYTE until the declared length is reached.
     */
    @Override
    public byte[] receive() throws SocketException {
        boolean shouldEnd = false;
        boolean foundByte = false;
        int length = 0;
        boolean partialStream = false;
        byte[] readedBytes = new byte[1024];
        outputStream = new ByteArrayOutputStream();
        int resends = 0;
        while (!shouldEnd) {
            int readed = 0;
            // Each read waits up to 2000 ms. An empty read resends the last frame and sleeps 1 s;
            // after MAX_RESENDS of them receive ends with SocketException.
            while (readed == 0) {
                try {
                    readed = usbSerialPort.read(readedBytes, 2000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (readed == 0) {
                    if (resends++ == MAX_RESENDS) {
                        throw new SocketException("No answer after " + MAX_RESENDS + " resends");
                    }
                    partialStream = false;
                    foundByte = false;
                    length = 0;
                    outputStream.reset();
                    allBytesToRead = new byte[1024];
                    try {
                        send(bytesTosend);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (readed < 0) {
                continue; //Odbieranie transmisji po wyslaniu zadania juz nie trwa, czyli stream juz zostal uciety
            }
            // Only the first non-empty chunk is tested as a whole frame. On success,
            // checkIfStreamHasFullData() has already stored the frame in allBytesToRead.
            if (!partialStream) {
                byte[] excludedBytes = Arrays.copyOfRange(readedBytes, 0, readed);
                boolean hasFullStream = checkIfStreamHasFullData(excludedBytes);
                if (hasFullStream) {
                    shouldEnd = true;
                    continue; //Stream zakonczony
                } else {
                    partialStream = true;
                    outputStream.reset();
                }
            }
            byte[] shortReadedBytes = new byte[readed];
            if (!foundByte) {
                for (int i = 0; i < readed; ++i) {
                    if (readedBytes[i] == START_BYTE) {
                        foundByte = true;
                        shortReadedBytes = Arrays.copyOfRange(readedBytes, i, readed);
                        break;
                    }
                }
            } else {
                shortReadedBytes = Arrays.copyOfRange(readedBytes, 0, readed);
            }
            if (foundByte) {
                try {
                    outputStream.write(shortReadedBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                allBytesToRead = outputStream.toByteArray();
                // Length is taken once, from bytes 1 (low) and 2 (high). Example: [1]=0x10,
                // [2]=0x00 gives 16 + 6 = 22 bytes.
                if (length == 0 && allBytesToRead.length >= 3) {
                    byte[] byteLenght = {0, 0, allBytesToRead[2], allBytesToRead[1]};
                    ByteBuffer bytesLenBuffer = ByteBuffer.wrap(byteLenght);
                    length = bytesLenBuffer.getInt() + 6; //+6 poniewaz tyle bajtow spoza funkcji
                }
                // Collection ends once the collected size reaches length; extra bytes are cut off.
                if (length > 0 && allBytesToRead.length >= length) {
                    allBytesToRead = Arrays.copyOf(allBytesToRead, length);
                    shouldEnd = true;
                }
            }
            try {
                if (allBytesToRead[0] == START_BYTE) {
                    foundByte = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allBytesToRead;
    }

    @Override
    public boolean checkIfStreamHasFullData(byte[] readedBytes) {
        try {
            if (readedBytes.length > 3) {
                for (int i = 0; i < readedBytes.length; ++i) {
                    if (readedBytes[i] == END_BYTE) {
                        int dataLenInBytes = readedBytes.length;
                        allBytesToRead = Arrays.copyOfRange(readedBytes, i, dataLenInBytes);
                        // %02X prints a negative byte as its unsigned value. Example: [i+2]=0x00,
                        // [i+1]=0x0A gives "000A" = 10, so 18 bytes are expected.
                        String length = String.format("%02X", readedBytes[i + 2]) + String.format("%02X", readedBytes[i + 1]);
                        if (allBytesToRead.length == Integer.parseInt(length, 16) + 8) {
                            return allBytesToRead[allBytesToRead.length - 1] == START_BYTE; //dodatkowa walidacja, czy ramka konczy sie bajtem konca
                        } else {
                            return false;
                        }
                    }
                }
                allBytesToRead = new byte[1024];
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getReceptionAddress() {
        return receptionAddress;
    }

    @Override
    public String getSender() {
        return sender;
    }
}
