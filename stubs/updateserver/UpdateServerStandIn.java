/*
 * Stand-in for the app's own update server, which can't be had here (see README). It serves what
 * managers/AppUpdateManager asks of the address in the `updateAddress` setting: the newest
 * version's name at <address>/version and that version's package at <address>/<version>.apk.
 * Any other path is 404. Plain JDK HTTP server on 127.0.0.1; it serves the version and the file
 * it is given.
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServerStandIn {
    private final String version;
    private final File apk;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public UpdateServerStandIn(String version, File apk) {
        this.version = version;
        this.apk = apk;
    }

    /** Listens on 127.0.0.1 at the port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The paths asked so far, in order. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = null;
        if (path.equals("/version")) {
            body = version.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/" + version + ".apk") && apk.isFile()) {
            body = Files.readAllBytes(apk.toPath());
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: UpdateServerStandIn <version> <package file> [port]");
            System.exit(2);
        }
        UpdateServerStandIn server = new UpdateServerStandIn(args[0], new File(args[1]));
        int port = server.start(args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.printf("UpdateServerStandIn: version %s at http://127.0.0.1:%d%n", args[0], port);
        Thread.sleep(Long.MAX_VALUE);
    }
}
