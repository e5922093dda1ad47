/*
 * Frames a byte protocol over an RFCOMM link to the one bonded device whose address was given.
 * connect finds the device and opens the socket and its streams, send writes a frame and remembers
 * it, and receive reads chunks until one frame is complete, rebuilding the link and resending the
 * last frame once after a read error. receive and checkIfStreamHasFullData share the
 * allBytesToRead buffer: the check may fill it with a whole frame taken from a single chunk, which
 * receive then returns. send and receive use streams that are set only after connect has opened
 * the socket.
 */
package pl.renrorex.andrzejewski.gazmodem.Connection;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

/**
 * Talks to a bonded device over an RFCOMM socket. Frames here begin with START_BYTE (104) and end
 * with END_BYTE (22).
 */
public class BTConnection implements Connection {
    /**
     * Set only by connectToPairBTDevice; stays null while Bluetooth is off or no bonded device
     * matches the address.
     */
    private BluetoothSocket bluetoothSocket;
    private String bluetoothName = "";
    private String bluetoothAddress = "";

    /**
     * Raw and buffered views of the socket's input; receive reads only through the buffered one.
     */
    private InputStream bluetoothSocketInputStream;
    private BufferedInputStream bluetoothBufferedInputStream;

    /**
     * send writes to the raw output stream and flushes it straight away.
     */
    private OutputStream bluetoothSocketOutputStream;
    private BufferedOutputStream bluetoothBufferedOutputStream;

    private Activity activity;

    /**
     * Request code sent with the enable-Bluetooth intent, so the activity can recognise the answer
     * in its onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1000012;

    private static final int END_BYTE = 22;
    private static final int START_BYTE = 104;

    /**
     * Only handed back by getReceptionAddress; the socket code here never reads it.
     */
    private int receptionAddress;
    private String sender;

    /**
     * Recreated at each receive call; collects the frame from its START_BYTE onward across chunks.
     */
    private ByteArrayOutputStream outputStream;

    /**
     * Shared result buffer, written by both checkIfStreamHasFullData and receive, and returned by
     * receive.
     */
    private byte[] allBytesToRead = new byte[1024];

    /**
     * The frame that receive sends again after a reconnect; null until send is first called.
     */
    private byte[] lastSentFrame;

    private static final int RECEIVE_TIMEOUT = 5000;

    /**
     * The constructor connects at once, so an instance can exist without a socket when Bluetooth
     * is off. The activity starts the request to turn Bluetooth on.
     */
    public BTConnection(Activity activity, String bluetoothName, String bluetoothAddress, int receptionAddress, String sender) throws IOException {
        this.activity = activity;
        this.bluetoothName = bluetoothName;
        this.bluetoothAddress = bluetoothAddress;
        this.receptionAddress = receptionAddress;
        this.sender = sender;

        this.connect();
    }

    @Override
    public void connect() throws IOException {
        // getDefaultAdapter returns null on hardware without Bluetooth; then nothing is opened and
        // no exception is thrown.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable request is asynchronous, so connect returns here without a socket; a
                // later connect or reconnect call opens the link.
                activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                // A failed connection is reported to the caller as an IOException.
                if (!connectToPairBTDevice(bluetoothAdapter)) {
                    throw new IOException("Could not connect to bonded device " + this.bluetoothAddress);
                }
            }
        } else {
            System.out.println(">>> CONNECT BLUETOOTH :: device does not support Bluetooth <<<");
        }
    }

    @Override
    public void disconnect() {

        // Closes the socket first, then each stream; the first exception skips the remaining
        // closes and is only printed, and the fields keep the closed objects.
        try {
            if (this.bluetoothSocket != null) {
                this.bluetoothSocket.close();
            }
            if (this.bluetoothSocketOutputStream != null) {
                this.bluetoothSocketOutputStream.close();
            }
            if (this.bluetoothBufferedOutputStream != null) {
                this.bluetoothBufferedOutputStream.close();
            }
            if (this.bluetoothSocketInputStream != null) {
                this.bluetoothSocketInputStream.close();
            }
            if (this.bluetoothBufferedInputStream != null) {
                this.bluetoothBufferedInputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reconnect() {
        // Tearing down first releases the old socket before a new one to the same address is
        // opened.
        this.disconnect();

        try {
            this.connect();
        } catch (IOException e) {
            // A failed reconnect is only printed, so the caller learns of it through its next read
            // or write.
            e.printStackTrace();
        }
    }

    @Override
    public void send(byte[] data) {
        // Stored before the write, so receive can resend it even when this write fails.
        lastSentFrame = data;
        try {
            // Write errors are printed, not thrown, so the caller sees no failure from send.
            bluetoothSocketOutputStream.write(data, 0, data.length);
            bluetoothSocketOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] receive() throws SocketException {

        // foundFrame marks that a START_BYTE has been seen, isPartialDataStream that the first
        // chunk was not a whole frame, and frameLenghtInBytes stays 0 until three frame bytes have
        // arrived.
        boolean shouldEndListening = false;
        boolean foundFrame = false;
        int frameLenghtInBytes = 0;
        boolean isPartialDataStream = false;

        byte[] bytesToRead = new byte[1024];

        // A fresh collector per call, so bytes from an earlier frame never mix into this one.
        outputStream = new ByteArrayOutputStream();

        while (!shouldEndListening) {
            int readedData = 0;

            int numberOfRecconections = 1;

            // Normally there is one read; after an IOException the connection is rebuilt, the last
            // frame sent again and the read tried once more. A second IOException ends receive.
            for (int i = 0; i < numberOfRecconections; i++) {
                try {
                    readedData = bluetoothBufferedInputStream.read(bytesToRead);
                } catch (IOException e) {
                    if (i == 1) {
                        throw new SocketException(e.toString());
                    }
                    // Raising the bound gives the loop a second pass for the retry read after the
                    // reconnect and resend.
                    numberOfRecconections = 2;
                    this.reconnect();
                    this.send(lastSentFrame);
                    e.printStackTrace();
                }
            }

            // A negative count (end of stream) ends receive.
            if (readedData < 0) {
                throw new SocketException("End of stream");
            }

            // Only the first chunk is tried as a standalone frame; if checkIfStreamHasFullData
            // accepts it, its copy in allBytesToRead is the result.
            if (!isPartialDataStream) {
                byte[] excludedBytes = Arrays.copyOfRange(bytesToRead, 0, readedData);

                boolean isFullDataStream = this.checkIfStreamHasFullData(excludedBytes);

                if (isFullDataStream) {
                    shouldEndListening = true;
                    continue;
                }

                isPartialDataStream = true;

                outputStream.reset();
            }

            byte[] shortBytesToRead = new byte[readedData];

            if (!foundFrame) {
                // Bytes before the first START_BYTE are discarded; chunks after the frame start are
                // appended whole.
                for (int i = 0; i < readedData; i++) {
                    if (bytesToRead[i] == START_BYTE) {
                        foundFrame = true;
                        shortBytesToRead = Arrays.copyOfRange(bytesToRead, i, readedData);
                        break;
                    }
                }
            } else {
                shortBytesToRead = Arrays.copyOfRange(bytesToRead, 0, readedData);
            }

            if (foundFrame) {
                try {
                    outputStream.write(shortBytesToRead);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                allBytesToRead = outputStream.toByteArray();

                // The length is fixed once the collected bytes hold the start byte and both length
                // bytes. Example: bytes 68 10 00 give {0, 0, 0x00, 0x10} = 16, so the frame spans
                // 16 + 6 = 22 bytes.
                if (frameLenghtInBytes == 0) {
                    if (allBytesToRead.length >= 3) {
                        byte[] tmp = {0, 0, allBytesToRead[2], allBytesToRead[1]};
                        frameLenghtInBytes = ByteBuffer.wrap(tmp).getInt() + 6;
                    }
                }

                // Listening ends once the accumulated size reaches the declared length; any bytes
                // beyond it are dropped.
                if (frameLenghtInBytes > 0 && allBytesToRead.length >= frameLenghtInBytes) {
                    allBytesToRead = Arrays.copyOf(allBytesToRead, frameLenghtInBytes);
                    shouldEndListening = true;
                }
            }

            try {
                // Reading index 0 of the shared buffer sets foundFrame when it begins with
                // START_BYTE; an exception here is only printed.
                if (allBytesToRead[0] == START_BYTE) {
                    foundFrame = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns either the trimmed collected frame or the copy made by checkIfStreamHasFullData
        // when the first chunk was complete.
        return allBytesToRead;
    }

    @Override
    public boolean checkIfStreamHasFullData(byte[] bytesToRead) {
        try {
            // Chunks of three bytes or fewer return false, which sends receive down the collecting
            // path.
            if (bytesToRead.length > 3) {
                for (int i = 0; i < bytesToRead.length; i++) {
                    if (bytesToRead[i] == START_BYTE) {
                        // The length bytes are taken from chunk positions 1 and 2. Example: a
                        // 22-byte chunk 68 10 00 … 16 gives 16 + 6 = 22 and returns true; the same
                        // chunk ending in any other byte returns false.
                        byte[] tmp = {0, 0, bytesToRead[2], bytesToRead[1]};
                        int frameLenghtInBytes = ByteBuffer.wrap(tmp).getInt() + 6;

                        // The copy ends at the declared length and is zero-padded if the chunk is
                        // shorter; its last byte must equal END_BYTE.
                        allBytesToRead = Arrays.copyOfRange(bytesToRead, i, frameLenghtInBytes);

                        return allBytesToRead[frameLenghtInBytes - 1] == END_BYTE;
                    }
                }
            } else {
                return false;
            }

            // This is reached only when the chunk holds no START_BYTE; the shared buffer is replaced
            // with an empty 1024-byte array.
            allBytesToRead = new byte[1024];
        } catch (Exception ex) {
            // Any failure, such as copy bounds that the declared length makes invalid, is printed
            // and counted as not complete.
            ex.printStackTrace();
            return false;
        }

        return false;
    }

    @Override
    public int getReceptionAddress() {
        return this.receptionAddress;
    }

    @Override
    public String getSender() {
        return sender;
    }

    /**
     * Returns true only when a bonded device's address equals bluetoothAddress and its socket
     * connects; no match, an empty bonded set or any exception gives false, the last after
     * disconnect closes whatever was opened.
     */
    private boolean connectToPairBTDevice(BluetoothAdapter bluetoothAdapter) {
        try {
            BluetoothDevice bluetoothDevice;

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            if (!pairedDevices.isEmpty()) {
                for (BluetoothDevice device : pairedDevices) {
                    if (Objects.equals(device.getAddress(), this.bluetoothAddress)) {
                        bluetoothDevice = device;

                        // The well-known Serial Port Profile UUID, used to reach the device's
                        // serial-port service.
                        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

                        this.bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);

                        // connect blocks until the link is up or fails; the streams are fetched
                        // only after it succeeds.
                        this.bluetoothSocket.connect();

                        this.bluetoothSocketOutputStream = this.bluetoothSocket.getOutputStream();
                        this.bluetoothSocketInputStream = this.bluetoothSocket.getInputStream();

                        this.bluetoothBufferedOutputStream = new BufferedOutputStream(this.bluetoothSocketOutputStream);
                        this.bluetoothBufferedInputStream = new BufferedInputStream(this.bluetoothSocketInputStream);

                        return true;
                    }
                }
            }
        } catch (Exception e) {
            this.disconnect();
        }

        return false;
    }
}
