/*
 * Opens a TCP socket to ip:port and keeps its input and output streams for the frame exchange.
 * send writes and flushes a whole request, and receive hands over to the inherited receiveFrame.
 * readChunk and checkIfStreamHasFullData give the base class this transport's raw reads and the
 * shared isWholeFrame check. reconnect closes the socket and opens a new one on the same address,
 * printing a failure instead of throwing it.
 */
package pl.renrorex.andrzejewski.gazmodem.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

/**
 * Talks to the modem over a TCP socket. The constructor connects at once and throws IOException
 * when the modem can't be reached.
 */
public class TCPConnection extends BaseConnection implements Connection {
    /**
     * Milliseconds, used both as the connect timeout and as SO_TIMEOUT, so a silent modem ends a
     * blocked read after 5000 ms.
     */
    private static final int RECEIVE_TIMEOUT = 5000;

    private final String ip;
    private final int port;
    private final int receptionAddress;
    private final String sender;

    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;

    public TCPConnection(String ip, int port, int receptionAddress, String sender) throws IOException {
        this.ip = ip;
        this.port = port;
        this.receptionAddress = receptionAddress;
        this.sender = sender;

        // The fields must be set first, since connect() reads ip and port.
        this.connect();
    }

    @Override
    public void connect() throws IOException {
        Socket newSocket = new Socket();
        newSocket.connect(new InetSocketAddress(ip, port), RECEIVE_TIMEOUT);
        newSocket.setSoTimeout(RECEIVE_TIMEOUT);
        // The fields change only after the connection has succeeded, so a failed connect leaves
        // the previous socket and streams in place.
        socket = newSocket;
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();
    }

    @Override
    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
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
            outputStream.write(data);
            outputStream.flush();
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
        // One read may return only part of a frame, or -1 once the modem has closed its side of
        // the connection.
        return inputStream.read(buffer);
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
