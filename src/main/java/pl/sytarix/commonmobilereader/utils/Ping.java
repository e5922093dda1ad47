package pl.sytarix.commonmobilereader.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that the converter answers on its address and port: a TCP connection opened and closed
 * within the connection timeout from the settings.
 */
public class Ping {
    private final Context context;
    private final String ip;
    private final int port;

    public Ping(Context context, String ip, int port) {
        this.context = context;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Throws IOException when the converter can't be reached.
     */
    public void ping() throws IOException {
        int timeout = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("connectsTimeout", "5000"));
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), timeout);
        }
    }
}
