/*
 * Declares a link that connects, disconnects and reconnects, sends and receives byte arrays, and
 * checks whether given data is complete.
 */
package pl.renrorex.andrzejewski.gazmodem.interfaces;

import java.io.IOException;
import java.net.SocketException;

public interface Connection {

    void connect() throws IOException;

    String getSender();

    void disconnect();

    void send(byte[] data);

    byte[] receive() throws SocketException;

    boolean checkIfStreamHasFullData(byte[] foramtedData);

    int getReceptionAddress();

    void reconnect();
}
