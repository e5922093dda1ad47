package pl.renrorex.andrzejewski.gazmodem.Connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Frames here begin with START_BYTE (104) and end with END_BYTE (22).
 */
public class BaseConnection {
    private static final int START_BYTE = 104;
    private static final int END_BYTE = 22;

    private ByteArrayOutputStream outputStream;

    private byte[] allBytesToRead = new byte[1024];

    public BaseConnection() {
        outputStream = new ByteArrayOutputStream();
    }

    protected byte[] analyzeData(byte[] bytes, int readedData) throws Exception {
        boolean foundFrame = hasPartialFrame();
        int frameLenghtInBytes = 0;
        boolean isPartialDataStream = foundFrame;

        byte[] bytesToRead = bytes != null ? bytes : new byte[1024];

        // A zero count yields an empty array, and a negative count (end of stream) throws
        // SocketException.
        if (readedData == 0)
            return new byte[0];

        if (readedData < 0) {
            throw new SocketException();
        }

        // Both flags start true only while the buffer holds an unfinished frame; otherwise any
        // call whose data is not a complete frame clears the buffer before scanning.
        if (!isPartialDataStream) {
            byte[] excludedBytes = Arrays.copyOfRange(bytesToRead, 0, readedData);

            boolean isFullDataStream = this.checkIfStreamHasFullData(excludedBytes);

            if (isFullDataStream)
                return this.allBytesToRead;

            outputStream.reset();
        }

        byte[] shortBytesToRead = new byte[readedData];

        if (!foundFrame) {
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

            if (frameLenghtInBytes == 0) {
                if (allBytesToRead.length >= 3) {
                    // The declared length is bytes 2 and 1 as unsigned little-endian plus 6, e.g.
                    // 0x20, 0x01 gives 288 + 6 = 294.
                    byte[] tmp = {0, 0, allBytesToRead[2], allBytesToRead[1]};
                    frameLenghtInBytes = ByteBuffer.wrap(tmp).getInt() + 6;
                }
            }

            if (allBytesToRead.length == frameLenghtInBytes) {

            }

            // Bytes past the declared length are cut off, e.g. 30 buffered bytes with a declared
            // 16 keep the first 22.
            if (allBytesToRead.length > 3 && allBytesToRead.length > frameLenghtInBytes) {
                byte[] tmp = {0, 0, allBytesToRead[2], allBytesToRead[1]};

                allBytesToRead = Arrays.copyOfRange(allBytesToRead, 0, ByteBuffer.wrap(tmp).getInt() + 6);
            }
        }

        try {
            if (allBytesToRead[0] == START_BYTE) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allBytesToRead;
    }

    /**
     * Reads chunks with readChunk until analyzeData has gathered one whole frame. A closed stream,
     * a timeout or any other read error reaches the caller as SocketException.
     */
    protected byte[] receiveFrame() throws SocketException {
        byte[] buffer = new byte[1024];
        byte[] frame = new byte[0];
        while (!isWholeFrame(frame)) {
            try {
                frame = analyzeData(buffer, readChunk(buffer));
            } catch (SocketException e) {
                throw e;
            } catch (Exception e) {
                throw new SocketException(e.toString());
            }
        }
        return frame;
    }

    /**
     * Reads what the link has into buffer and returns the count, or -1 at the end of the stream.
     */
    protected int readChunk(byte[] buffer) throws IOException {
        return -1;
    }

    /**
     * True for exactly one frame: START_BYTE, a declared length L, L + 6 bytes in all, END_BYTE last.
     */
    protected static boolean isWholeFrame(byte[] bytes) {
        return bytes.length >= 6 && bytes[0] == START_BYTE && bytes[bytes.length - 1] == END_BYTE
                && bytes.length == declaredFrameLength(bytes);
    }

    /**
     * The declared length L in bytes 1 (low) and 2 (high), plus the 6 bytes around it.
     */
    private static int declaredFrameLength(byte[] bytes) {
        return ((bytes[1] & 0xFF) | (bytes[2] & 0xFF) << 8) + 6;
    }

    private boolean hasPartialFrame() {
        byte[] buffered = outputStream.toByteArray();
        if (buffered.length == 0 || buffered[0] != START_BYTE)
            return false;
        if (buffered.length < 3)
            return true;
        return buffered.length < declaredFrameLength(buffered);
    }

    private boolean checkIfStreamHasFullData(byte[] bytesToRead) {
        try {
            if (bytesToRead.length > 3) {
                for (int i = 0; i < bytesToRead.length; i++) {
                    if (bytesToRead[i] == START_BYTE) {
                        int frameLenghtInBytes = bytesToRead.length;

                        allBytesToRead = Arrays.copyOfRange(bytesToRead, i, frameLenghtInBytes);

                        String h = String.format("%02X", bytesToRead[2]);
                        String h2 = String.format("%02X", bytesToRead[1]);

                        // The complete check expects the declared length plus 6, e.g. 0x10, 0x00
                        // requires exactly 22 bytes ending in END_BYTE. %02X prints a byte
                        // unsigned, so the parsed part stays within 0 to 65535.
                        int i1 = Integer.parseInt(h + h2, 16) + 6;

                        if (allBytesToRead.length == i1) {
                            return allBytesToRead[frameLenghtInBytes - 1] == END_BYTE;
                        }

                        return false;
                    }
                }

                // A chunk with no START_BYTE is appended to the buffer and reported as complete,
                // so it acts as a continuation.
                this.outputStream.write(bytesToRead);
                this.allBytesToRead = outputStream.toByteArray();

                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
