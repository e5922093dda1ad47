/*
 * Stand-in for the gas modem device. The device isn't rebuilt; this plays its part on the wire
 * for runs and tests (see README): it listens on a TCP and a UDP port of this machine and answers
 * every function the gazmodem library sends, computing each reply from the request and its own
 * state (clock, DP table, event table, KWDB, recorded samples, events). Plain Java 17; the only
 * library call is FunctionsUtils.convertHexToCRC, so both sides share one CRC.
 *
 * Frame (request and reply): 68 | L lo | L hi | RA lo | RA hi | SA (2) | FC | payload | CRC hi | CRC lo | 16
 * L = bytes from RA to the end of the payload; the CRC covers those bytes. A reply carries the
 * device's own GM address in RA, echoes SA, and has FC = the request's FC, or FF (end of data)
 * when there is nothing to send. Numbers are little-endian unless noted.
 */
package devicestandin;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pl.renrorex.andrzejewski.gazmodem.Functions.FunctionsUtils;

public class ModemStandIn {

    /** Type codes of the DP table (low nibble of the info byte), as GetDP01 names them. */
    static final int SHORT_INT = 1, INT = 2, LONG_INT = 3, BYTE = 4, WORD = 5, DWORD = 6,
            SHORT_REAL = 7, LONG_REAL = 9, STRING = 12;
    /** Access flags (high nibble of the info byte): GetDP01 shows them as the letters "ORDM". */
    static final int O = 1, M = 2, R = 4, D = 8;

    static final int BROADCAST = 0xFFFF, END_OF_DATA = 0xFF;
    /** Every reply frame must fit the library's 1024-byte receive buffer: 11 bytes of framing. */
    static final int MAX_PAYLOAD = 1000;
    static final int PERIOD = 15, GAS_DAY_HOUR = 6, HISTORY_DAYS = 30, EVENTS = 8;

    /** A DP table entry: name, unit, expression (signed power of ten), flags O/M/R/D, type code. */
    public record Dp(String name, String unit, int expr, int flags, int type) {
        int info() { return flags << 4 | type; }
    }

    /** An event table entry: code, description and the DP indexes whose values the event carries. */
    public record Ev(int code, String description, int... params) { }

    record Reply(int fc, byte[] payload) { }

    /** DP table. Indexes 0-11 are recorded every PERIOD minutes (flags O and R). */
    public static final List<Dp> DP = List.of(
            new Dp("Vb", "m3", 0, O | R, SHORT_REAL),
            new Dp("Vm", "m3", 0, O | R, SHORT_REAL),
            new Dp("Vb aw", "m3", 0, O | R, SHORT_REAL),
            new Dp("VE", "kWh", 0, O | R, SHORT_REAL),
            new Dp("dVb", "m3", 0, O | R, SHORT_REAL),
            new Dp("dVm", "m3", 0, O | R, SHORT_REAL),
            new Dp("P", "bar", 0, O | R, SHORT_REAL),
            new Dp("T", "C", 0, O | R, SHORT_REAL),
            new Dp("Dp", "mbar", -3, O | R, SHORT_REAL),
            new Dp("Tamb", "C", 0, O | R, SHORT_REAL),
            new Dp("dVe", "kWh", 0, O | R, SHORT_REAL),
            new Dp("Rez3", "-", 0, O | R, SHORT_REAL),
            new Dp("dtau", "min", 0, O, WORD),
            new Dp("HD", "h", 0, O, BYTE),
            new Dp("SN", "", 0, O, STRING),
            new Dp("nrfab", "", 0, O, DWORD),
            new Dp("Qm", "m3/h", 0, O, LONG_REAL),
            new Dp("impLF", "imp", 0, O | D, LONG_INT),
            new Dp("Status", "", 0, O, INT),
            new Dp("Alarm", "", 0, O | M, SHORT_INT));
    static final int P_INDEX = 6, T_INDEX = 7;

    /** Event table (function 03): code, description, DP indexes whose values each event carries. */
    public static final List<Ev> EVENT_TABLE = List.of(
            new Ev(1, "Zanik zasilania", P_INDEX),
            new Ev(2, "Otwarcie obudowy"),
            new Ev(3, "Przekroczenie P", P_INDEX, T_INDEX));

    private final int gmAddress;
    private final LocalDateTime t0;
    private Duration clockOffset = Duration.ZERO;
    private final int[] kwdb = new int[12];
    private volatile boolean verbose;

    /** Listening sockets and open connections, and the threads that listen (stop() closes and joins). */
    private final Set<java.io.Closeable> open = ConcurrentHashMap.newKeySet();
    private final Set<Thread> listeners = ConcurrentHashMap.newKeySet();

    public ModemStandIn(int gmAddress) {
        this.gmAddress = gmAddress & 0xFFFF;
        this.t0 = LocalDate.now().minusDays(HISTORY_DAYS).atStartOfDay();
        for (int i = 0; i < kwdb.length; i++) kwdb[i] = i;
    }

    public int getGmAddress() { return gmAddress; }

    public void setVerbose(boolean verbose) { this.verbose = verbose; }

    // ---------------------------------------------------------------- state the tests can see

    /** Device clock: host local time plus the offset set by function 49. */
    public synchronized LocalDateTime deviceNow() {
        return LocalDateTime.now().plus(clockOffset).withNano(0);
    }

    /** Time of sample 0, the start of the day HISTORY_DAYS before the stand-in was made. */
    public LocalDateTime firstSampleTime() { return t0; }

    public int period() { return PERIOD; }

    /** Sample i is stamped T0 + i * PERIOD; the last one is the latest stamp not after now (-1: none). */
    public synchronized int lastSampleIndex() {
        LocalDateTime now = deviceNow();
        return now.isBefore(t0) ? -1 : (int) (Duration.between(t0, now).toMinutes() / PERIOD);
    }

    public Date sampleTime(int sampleIndex) {
        return Date.from(sampleLocalTime(sampleIndex).atZone(ZoneId.systemDefault()).toInstant());
    }

    public LocalDateTime sampleLocalTime(int i) { return t0.plusMinutes((long) i * PERIOD); }

    /** Value of DP entry d in sample i (entries that are not recorded have a constant value). */
    public float sampleValue(int d, int i) {
        switch (DP.get(d).name()) {
            case "Vb": return 1000 + i * 0.5f;                 // grows by dVb
            case "Vm": return 800 + i * 0.25f;                 // grows by dVm
            case "Vb aw": return 10 + (i / 96) * 0.125f;       // grows once a day
            case "VE": return 5000 + i * 5.25f;                // grows by dVe
            case "dVb": return 0.5f;
            case "dVm": return 0.25f;
            case "P": return (float) (1.0 + (i % 10) / 100.0);
            case "T": return 10 + (i % 24);
            case "Dp": return 20 + (i % 7);
            case "Tamb": return 5 + (i % 12) * 0.5f;
            case "dVe": return 5.25f;
            case "Rez3": return i % 100;
            case "dtau": return PERIOD;
            case "HD": return GAS_DAY_HOUR;
            case "nrfab": return gmAddress * 10 + 1;
            case "Qm": return 12.5f;
            case "impLF": return 100000 + i;
            case "Status": return 258;
            case "Alarm": return 7;
            default: return 0;                                 // SN is a text: serialNumber()
        }
    }

    /** The text the library decodes for DP entry d in sample i (what GetData42/40 give back). */
    public String valueText(int d, int i) {
        float v = sampleValue(d, i);
        switch (DP.get(d).type()) {
            case SHORT_REAL: return Float.toString(v);
            case LONG_REAL: return java.math.BigDecimal.valueOf((double) v).toString();
            case STRING: return serialNumber();
            default: return Long.toString((long) v);
        }
    }

    /** Current value (function 40) = the value in the last sample. */
    public String currentValueText(int d) { return valueText(d, Math.max(lastSampleIndex(), 0)); }

    public String serialNumber() { return String.format("SIM%05d", gmAddress); }

    /** Event k (0-based): code k%3+1, start T0 + k days + (2+k) h, 5k min, 13k s; it lasts 1 h. */
    public LocalDateTime eventStart(int k) {
        return t0.plusDays(k).plusHours(2 + k).plusMinutes(5L * k % 60).plusSeconds(13L * k % 60);
    }

    public int eventCode(int k) { return k % 3 + 1; }

    /** The sample whose values event k carries (the one at or before its start). */
    public int eventSample(int k) {
        return (int) (Duration.between(t0, eventStart(k)).toMinutes() / PERIOD);
    }

    /** Recorded events: those of the EVENTS that started by now on the device clock. */
    public synchronized int eventCount() {
        LocalDateTime now = deviceNow();
        int n = 0;
        while (n < EVENTS && !eventStart(n).isAfter(now)) n++;
        return n;
    }

    public synchronized int[] kwdb() { return kwdb.clone(); }

    // ---------------------------------------------------------------- transports

    /** Listens on TCP (0 = any free port); each connection is served on its own daemon thread. */
    public int startTcp(int port) throws IOException {
        ServerSocket server = new ServerSocket(port);
        open.add(server);
        listeners.add(daemon("standin-tcp-accept", () -> {
            while (!server.isClosed()) {
                Socket s;
                try { s = server.accept(); } catch (IOException e) { return; }
                if (server.isClosed()) {                  // accepted while stop() was closing
                    try { s.close(); } catch (IOException ignored) { }
                    return;
                }
                open.add(s);
                daemon("standin-tcp-" + s.getPort(), () -> {
                    try (s) {
                        s.setTcpNoDelay(true);
                        serve(s.getInputStream(), s.getOutputStream());
                    } catch (IOException ignored) {
                        // the peer went away
                    } finally {
                        open.remove(s);
                    }
                });
            }
        }));
        return server.getLocalPort();
    }

    /** Listens on UDP (0 = any free port): one datagram holds one frame; the reply goes to its sender. */
    public int startUdp(int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(port);
        open.add(socket);
        listeners.add(daemon("standin-udp", () -> {
            byte[] buf = new byte[4096];
            while (!socket.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                    InputStream in = new ByteArrayInputStream(p.getData(), p.getOffset(), p.getLength());
                    for (byte[] f; (f = readFrame(in)) != null; ) {
                        byte[] reply = respond(f);
                        if (reply != null) socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                    }
                } catch (IOException e) {
                    if (socket.isClosed()) return;
                }
            }
        }));
        return socket.getLocalPort();
    }

    /**
     * Closes the listening sockets and the open TCP connections. It waits for the listening
     * threads to end: the JDK releases a listening socket only once its blocked accept() returns.
     */
    public void stop() {
        for (java.io.Closeable c : open) {
            try { c.close(); } catch (IOException ignored) { }
        }
        open.clear();
        for (Thread t : listeners) {
            try { t.join(2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        listeners.clear();
    }

    /**
     * Reads frames from in and writes each reply to out in one write, until the end of the stream
     * (for TCP here, and for Bluetooth/USB tests over stream pairs).
     */
    public void serve(InputStream in, OutputStream out) throws IOException {
        InputStream bin = new BufferedInputStream(in);
        for (byte[] f; (f = readFrame(bin)) != null; ) {
            byte[] reply = respond(f);
            if (reply != null) {
                out.write(reply);
                out.flush();
            }
        }
    }

    /** Next candidate frame (68, length, then length + 3 bytes), or null at the end of the stream. */
    public static byte[] readFrame(InputStream in) throws IOException {
        while (true) {
            int b = in.read();
            if (b < 0) return null;
            if (b != 0x68) continue;
            int lo = in.read(), hi = in.read();
            if (lo < 0 || hi < 0) return null;
            int len = lo | hi << 8;
            if (len < 5 || len > 4096) continue;
            byte[] f = new byte[len + 6];
            f[0] = 0x68;
            f[1] = (byte) lo;
            f[2] = (byte) hi;
            for (int n = 3; n < f.length; ) {
                int r = in.read(f, n, f.length - n);
                if (r < 0) return null;
                n += r;
            }
            return f;
        }
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    // ---------------------------------------------------------------- frames

    static int crc(byte[] body) {
        return Integer.parseInt(FunctionsUtils.convertHexToCRC(body), 16);
    }

    /**
     * The whole reply frame to a whole request frame, or null when the frame is broken (framing,
     * length, CRC) or addressed to another device.
     */
    public byte[] respond(byte[] frame) {
        int n = frame.length;
        if (n < 11 || (frame[0] & 0xFF) != 0x68 || (frame[n - 1] & 0xFF) != 0x16
                || ((frame[1] & 0xFF) | (frame[2] & 0xFF) << 8) != n - 6) return null;
        byte[] body = Arrays.copyOfRange(frame, 3, n - 3);
        if (crc(body) != ((frame[n - 3] & 0xFF) << 8 | (frame[n - 2] & 0xFF))) return null;
        int ra = (body[0] & 0xFF) | (body[1] & 0xFF) << 8;
        if (ra != gmAddress && ra != BROADCAST) return null;
        int fc = body[4] & 0xFF;
        Reply reply;
        try {
            reply = answer(fc, Arrays.copyOfRange(body, 5, body.length));
        } catch (RuntimeException e) {            // a request too short for its function
            reply = new Reply(END_OF_DATA, new byte[0]);
        }
        if (verbose) {
            System.out.printf("%s RA %04X FC %02X -> FC %02X, %d payload bytes%n",
                    deviceNow(), ra, fc, reply.fc(), reply.payload().length);
        }
        Buf out = new Buf().w(gmAddress).b(body[2]).b(body[3]).b(reply.fc()).bytes(reply.payload());
        byte[] replyBody = out.toByteArray();
        int c = crc(replyBody);
        return new Buf().b(0x68).w(replyBody.length).bytes(replyBody).b(c >> 8).b(c).b(0x16).toByteArray();
    }

    private synchronized Reply answer(int fc, byte[] p) {
        switch (fc) {
            case 0x01: return paged(fc, p, DP.size(), true, i -> {
                Dp e = DP.get(i);
                return new Buf().z(e.name()).z(e.unit()).b(e.expr()).b(e.info());
            });
            case 0x20: return paged(fc, p, DP.size(), false,
                    i -> new Buf().z(DP.get(i).name() + " [" + DP.get(i).unit() + "]"));
            case 0x03: return paged(fc, p, EVENT_TABLE.size(), true, i -> {
                Ev ev = EVENT_TABLE.get(i);
                Buf b = new Buf().b(ev.code()).z(ev.description()).b(ev.params().length);
                for (int dp : ev.params()) b.w(dp);
                return b;
            });
            case 0x05: return paged(fc, p, kwdb.length, false, i -> new Buf().w(kwdb[i]));
            case 0x06: {                               // cnt idx(w), then big-endian words
                int cnt = p[0] & 0xFF, idx = word(p, 1);
                for (int k = 0; k < cnt && 3 + 2 * k + 1 < p.length; k++) {
                    if (idx + k < kwdb.length) kwdb[idx + k] = (p[3 + 2 * k] & 0xFF) << 8 | (p[4 + 2 * k] & 0xFF);
                }
                return new Reply(fc, new byte[0]);
            }
            case 0x09: return new Reply(fc, new Buf().z("StandIn").z("GM-SIM").z(serialNumber())
                    .z("1").z("1").z("sim").toByteArray());
            case 0x27: {
                int last = lastSampleIndex();
                return new Reply(fc, new Buf().z("StandIn").z("GM-SIM").z(serialNumber()).z("1").z("1").z("1")
                        .bytes("SI".getBytes(StandardCharsets.US_ASCII))
                        .d(1).d(last + 1).d((last + 1) / (24 * 60 / PERIOD)).d(0).d(eventCount()).d(0)
                        .toByteArray());
            }
            case 0x40: {                               // cnt idx(w) -> cnt idx(w) + typed values
                int cnt = p[0] & 0xFF, idx = word(p, 1);
                if (idx >= DP.size()) return new Reply(fc, new byte[0]);
                cnt = Math.min(cnt, DP.size() - idx);
                int sample = Math.max(lastSampleIndex(), 0);
                Buf b = new Buf().b(cnt).w(idx);
                for (int k = 0; k < cnt; k++) typed(b, idx + k, sample);
                return new Reply(fc, b.toByteArray());
            }
            case 0x41: {                               // m H d M yy -> first sample at or after it
                LocalDateTime t;
                try {
                    t = LocalDateTime.of(2000 + (p[4] & 0xFF), p[3] & 0xFF, p[2] & 0xFF, p[1] & 0xFF, p[0] & 0xFF);
                } catch (DateTimeException e) {
                    return new Reply(END_OF_DATA, new byte[0]);
                }
                long minutes = t.isBefore(t0) ? 0 : Duration.between(t0, t).toMinutes();
                long idx = (minutes + PERIOD - 1) / PERIOD;
                if (idx > lastSampleIndex()) return new Reply(END_OF_DATA, new byte[0]);
                return new Reply(fc, new Buf().time5(sampleLocalTime((int) idx)).d(idx).toByteArray());
            }
            case 0x42: {                               // cnt dp(w) sample(d) -> a page of samples
                int cnt = p[0] & 0xFF, dp = word(p, 1);
                long first = (p[3] & 0xFFL) | (p[4] & 0xFFL) << 8 | (p[5] & 0xFFL) << 16 | (p[6] & 0xFFL) << 24;
                int last = lastSampleIndex();
                if (dp >= DP.size() || first > last) return new Reply(fc, new byte[0]);
                int n = (int) Math.min(cnt, last - first + 1);
                Buf values = new Buf();
                int k = 0;
                for (; k < n; k++) {
                    Buf v = typed(new Buf(), dp, (int) first + k);
                    if (13 + values.size() + v.size() > MAX_PAYLOAD) break;
                    values.bytes(v.toByteArray());
                }
                return new Reply(fc, new Buf().b(k).w(dp).b(PERIOD).time5(sampleLocalTime((int) first)).d(first)
                        .bytes(values.toByteArray()).toByteArray());
            }
            case 0x46: {                               // cnt idx(w) -> events with their values
                int count = eventCount();
                return paged(fc, p, count, true, k -> {
                    Ev ev = EVENT_TABLE.get(eventCode(k) - 1);
                    Buf b = new Buf().b(ev.code()).time6(eventStart(k)).time6(eventStart(k).plusHours(1));
                    for (int dp : ev.params()) typed(b, dp, eventSample(k));
                    return b;
                });
            }
            case 0x48: return new Reply(fc, new Buf().time6(deviceNow()).toByteArray());
            case 0x49: {                               // s m H d M yy
                LocalDateTime t;
                try {
                    t = LocalDateTime.of(2000 + (p[5] & 0xFF), p[4] & 0xFF, p[3] & 0xFF, p[2] & 0xFF, p[1] & 0xFF, p[0] & 0xFF);
                } catch (DateTimeException e) {
                    return new Reply(END_OF_DATA, new byte[0]);
                }
                clockOffset = Duration.between(LocalDateTime.now(), t);
                return new Reply(fc, new byte[0]);
            }
            case 0x4F: return new Reply(fc, new byte[0]);
            default: return new Reply(END_OF_DATA, new byte[0]);
        }
    }

    /**
     * A table page for "cnt idx(w)": cnt' idx(w) then cnt' items from idx, as many as asked, left
     * and fit the frame. Past the end: an empty payload (emptyPastEnd, as GetDP01/03/46 expect) or
     * cnt' = 0 with idx (for parsers that always read the header: GetKWDB05, GetDP20).
     */
    private Reply paged(int fc, byte[] p, int size, boolean emptyPastEnd, java.util.function.IntFunction<Buf> item) {
        int cnt = p[0] & 0xFF, idx = word(p, 1);
        Buf items = new Buf();
        int k = 0;
        for (; k < cnt && idx + k < size; k++) {
            Buf b = item.apply(idx + k);
            if (3 + items.size() + b.size() > MAX_PAYLOAD) break;
            items.bytes(b.toByteArray());
        }
        if (k == 0 && emptyPastEnd) return new Reply(fc, new byte[0]);
        return new Reply(fc, new Buf().b(k).w(idx).bytes(items.toByteArray()).toByteArray());
    }

    /** Status byte 00, then the value of DP entry d in sample i, encoded per the entry's type. */
    private Buf typed(Buf b, int d, int i) {
        float v = sampleValue(d, i);
        b.b(0);
        switch (DP.get(d).type()) {
            case SHORT_INT, BYTE -> b.b((int) v);
            case INT -> b.b((int) v >> 8).b((int) v);   // the library reads INT bytes unswapped
            case WORD -> b.w((int) v);
            case LONG_INT, DWORD -> b.d((long) v);
            case SHORT_REAL -> b.d(Float.floatToIntBits(v));
            case LONG_REAL -> b.d(Double.doubleToLongBits(v)).d(Double.doubleToLongBits(v) >>> 32);
            case STRING -> b.z(serialNumber());
            default -> throw new IllegalStateException("type " + DP.get(d).type());
        }
        return b;
    }

    static int word(byte[] p, int at) { return (p[at] & 0xFF) | (p[at + 1] & 0xFF) << 8; }

    /** Payload builder: bytes, little-endian words and dwords, zero-terminated text, times. */
    static final class Buf extends ByteArrayOutputStream {
        Buf b(int v) { write(v & 0xFF); return this; }
        Buf w(int v) { return b(v).b(v >> 8); }
        Buf d(long v) { return w((int) v).w((int) (v >> 16)); }
        Buf bytes(byte[] a) { write(a, 0, a.length); return this; }
        Buf z(String s) { return bytes(s.getBytes(StandardCharsets.US_ASCII)).b(0); }
        Buf time5(LocalDateTime t) {
            return b(t.getMinute()).b(t.getHour()).b(t.getDayOfMonth()).b(t.getMonthValue()).b(t.getYear() - 2000);
        }
        Buf time6(LocalDateTime t) { return b(t.getSecond()).time5(t); }
    }

    /** Args: tcpPort udpPort [gmAddress], defaults 5544 5544 5264. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int tcp = args.length > 0 ? Integer.parseInt(args[0]) : 5544;
        int udp = args.length > 1 ? Integer.parseInt(args[1]) : 5544;
        int gm = args.length > 2 ? Integer.parseInt(args[2]) : 5264;
        ModemStandIn modem = new ModemStandIn(gm);
        modem.setVerbose(true);
        int tcpPort = modem.startTcp(tcp);
        int udpPort = modem.startUdp(udp);
        System.out.printf("ModemStandIn: GM address %d, TCP port %d, UDP port %d; samples every %d min from %s%n",
                gm, tcpPort, udpPort, PERIOD, modem.firstSampleTime());
        Thread.sleep(Long.MAX_VALUE);
    }
}
