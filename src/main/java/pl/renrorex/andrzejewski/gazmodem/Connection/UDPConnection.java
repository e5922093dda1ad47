/*
 * Exchanges frames with ip:port over a connected DatagramSocket: send puts a whole request into
 * one datagram, readChunk takes one datagram per call, and receive hands over to the inherited
 * receiveFrame. Connecting fixes the peer, so outgoing packets need no address and datagrams from
 * other senders are not delivered. reconnect closes the socket and opens a fresh one on the same
 * address, printing any failure instead of throwing it.
 */
package pl.renrorex.andrzejewski.gazmodem.Connection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

/**
 * Talks to the modem (or its converter) over UDP, one frame a datagram. A reply that doesn't come
 * within the timeout ends receive() with SocketException, and the caller sends the request again.
 */
public class UDPConnection extends BaseConnection implements Connection {
    /**
     * Milliseconds of SO_TIMEOUT, so a receive waits at most this long for a datagram.
     */
    private static final int RECEIVE_TIMEOUT = 5000;

    private final String ip;
    private final int port;
    private final int receptionAddress;
    private final String sender;

    private DatagramSocket socket;

    public UDPConnection(String ip, int port, int receptionAddress, String sender) throws IOException {
        this.ip = ip;
        this.port = port;
        this.receptionAddress = receptionAddress;
        this.sender = sender;

        this.connect();
    }

    @Override
    public void connect() throws IOException {
        DatagramSocket newSocket = new DatagramSocket();
        try {
            newSocket.connect(new InetSocketAddress(ip, port));
            newSocket.setSoTimeout(RECEIVE_TIMEOUT);
        } catch (IOException | RuntimeException e) {
            newSocket.close();
            throw e;
        }
        socket = newSocket;
    }

    @Override
    public void disconnect() {
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public void reconnect() {
        disconnect();
        try {
            connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(byte[] data) {
        try {
            socket.send(new DatagramPacket(data, data.length));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] receive() throws SocketException {
        return receiveFrame();
    }

    @Override
    protected int readChunk(byte[] buffer) throws IOException {
        // A datagram longer than the buffer is cut to buffer.length, and the rest is lost rather
        // than kept for the next call.
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket.receive(packet);
        return packet.getLength();
    }

    @Override
    public boolean checkIfStreamHasFullData(byte[] foramtedData) {
        return isWholeFrame(foramtedData);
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
