package pl.renrorex.andrzejewski.gazmodem.Connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;

/**
 * How a connection gathers one whole frame from what the link hands over.
 */
public class FrameReadingTest {

    private static final byte[] FRAME = {0x68, 0x05, 0x00, (byte) 0x90, 0x14, (byte) 0xBA, (byte) 0xBA, 0x48, (byte) 0xF6, (byte) 0xE8, 0x16};

    /** A link that hands over the given chunks, one a read, then the end of the stream. */
    private static BaseConnection link(byte[]... chunks) {
        Deque<byte[]> queue = new ArrayDeque<>(Arrays.asList(chunks));
        return new BaseConnection() {
            @Override
            protected int readChunk(byte[] buffer) {
                if (queue.isEmpty()) {
                    return -1;
                }
                byte[] chunk = queue.poll();
                System.arraycopy(chunk, 0, buffer, 0, chunk.length);
                return chunk.length;
            }
        };
    }

    @Test
    public void wholeFrameInOneChunk() throws SocketException {
        assertArrayEquals(FRAME, link(FRAME).receiveFrame());
    }

    @Test
    public void frameSplitOverChunksAndNoiseBeforeIt() throws SocketException {
        byte[] noisy = new byte[6];
        noisy[0] = 0x11;
        System.arraycopy(FRAME, 0, noisy, 1, 5);
        assertArrayEquals(FRAME, link(noisy, Arrays.copyOfRange(FRAME, 5, FRAME.length)).receiveFrame());

        // A later chunk that begins with a payload byte equal to the start byte goes on the frame.
        byte[] startInPayload = FRAME.clone();
        startInPayload[5] = 0x68;
        assertArrayEquals(startInPayload, link(Arrays.copyOf(startInPayload, 5), Arrays.copyOfRange(startInPayload, 5, FRAME.length)).receiveFrame());
    }

    @Test
    public void closedStreamAndTimeoutReachTheCallerAsSocketException() {
        assertThrows(SocketException.class, () -> link(Arrays.copyOf(FRAME, 5)).receiveFrame());
        BaseConnection timingOut = new BaseConnection() {
            @Override
            protected int readChunk(byte[] buffer) throws IOException {
                throw new java.net.SocketTimeoutException("Read timed out");
            }
        };
        assertThrows(SocketException.class, timingOut::receiveFrame);
    }
}
