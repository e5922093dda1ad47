package pl.renrorex.andrzejewski.gazmodem.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import devicestandin.ModemStandIn;
import pl.renrorex.andrzejewski.gazmodem.Functions.Functions;
import pl.sytarix.commonmobilereader.LinkHost;

/**
 * How the Bluetooth and USB connections take a reply: one that comes in two parts, one that is
 * lost, and a link that breaks or a device that stays silent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinkHost.UsbBridge.class)
public class LinkReceiveTest {
    private static final int GM_ADDRESS = 5264;
    private static final String ADDRESS = "00:11:22:33:44:55";

    private final ModemStandIn modem = new ModemStandIn(GM_ADDRESS);

    /** Answers the next request in two writes, a moment apart. */
    private void answerInTwoParts(InputStream requests, OutputStream replies) throws Exception {
        byte[] reply = modem.respond(ModemStandIn.readFrame(requests));
        replies.write(reply, 0, 4);
        replies.flush();
        Thread.sleep(300);
        replies.write(reply, 4, reply.length - 4);
        replies.flush();
    }

    @Test
    public void overBluetoothASplitReplyIsJoinedAndABrokenLinkIsRebuiltAndAskedAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = LinkHost.bond("GM-BT", ADDRESS);
        BluetoothSocket first = device.createRfcommSocketToServiceRecord(LinkHost.SPP);
        LinkHost.daemon(() -> {
            InputStream requests = shadowOf(first).getOutputStreamSink();
            answerInTwoParts(requests, shadowOf(first).getInputStreamFeeder());
            // The next request is not answered: this end of the link goes away, and the next link is served.
            ModemStandIn.readFrame(requests);
            ShadowBluetoothDevice.reset();
            LinkHost.serve(device, modem);
        });
        Functions gm = new Functions(new BTConnection(Robolectric.buildActivity(Activity.class).get(), "GM-BT", ADDRESS, GM_ADDRESS, "BABA"));

        assertEquals(modem.serialNumber(), gm.getNameplate09().getSerial_number());
        assertEquals(modem.serialNumber(), gm.getNameplate09().getSerial_number());
        // The modem's end closes: the read ends instead of waiting.
        shadowOf(device.createRfcommSocketToServiceRecord(LinkHost.SPP)).getInputStreamFeeder().close();
        assertThrows(SocketException.class, gm::getTime48);
    }

    @Test
    public void overUsbASplitReplyIsJoinedALostOneAskedAgainAndASilentDeviceGivenUp() throws Exception {
        PipedInputStream requests = new PipedInputStream();
        LinkHost.UsbBridge.toModem = new PipedOutputStream(requests);
        PipedInputStream fromModem = new PipedInputStream();
        OutputStream replies = new PipedOutputStream(fromModem);
        LinkHost.UsbBridge.fromModem = fromModem;
        AtomicInteger unanswered = new AtomicInteger();
        LinkHost.daemon(() -> {
            answerInTwoParts(requests, replies);
            // The next reply is lost; the request sent again is answered.
            ModemStandIn.readFrame(requests);
            replies.write(modem.respond(ModemStandIn.readFrame(requests)));
            replies.flush();
            // A reply's last part comes with one byte more.
            byte[] reply = modem.respond(ModemStandIn.readFrame(requests));
            replies.write(reply, 0, 4);
            replies.flush();
            Thread.sleep(300);
            replies.write(Arrays.copyOfRange(reply, 4, reply.length + 1));
            replies.flush();
            // Then the device stays silent.
            while (ModemStandIn.readFrame(requests) != null) {
                unanswered.incrementAndGet();
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Functions gm = new Functions(new USBConnection(activity, 9600, LinkHost.attach("Konwerter", true), GM_ADDRESS, "BABA"));

        assertEquals(modem.serialNumber(), gm.getNameplate09().getSerial_number());
        assertEquals(modem.serialNumber(), gm.getNameplate09().getSerial_number());
        assertEquals(modem.serialNumber(), gm.getNameplate09().getSerial_number());
        assertThrows(SocketException.class, gm::getTime48);
        // The request and three resends.
        assertEquals(4, unanswered.get());
    }
}
