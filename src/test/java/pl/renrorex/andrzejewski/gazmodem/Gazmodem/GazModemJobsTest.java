package pl.renrorex.andrzejewski.gazmodem.Gazmodem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import devicestandin.ModemStandIn;
import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Connection.UDPConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.Functions;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DeviceStructures.Response27;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodes;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodesEventTable;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Response46;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Response03;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05.Response05;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time48.Response48;

/**
 * Each job of the library, through GazModem over TCP (and UDP) against the modem stand-in.
 */
public class GazModemJobsTest {
    private static final int GM_ADDRESS = 5264;

    private ModemStandIn modem;
    private TCPConnection connection;
    private GazModem gazModem;

    @Before
    public void connect() throws Exception {
        modem = new ModemStandIn(GM_ADDRESS);
        connection = new TCPConnection("127.0.0.1", modem.startTcp(0), GM_ADDRESS, "BABA");
        gazModem = new GazModem(connection);
    }

    @After
    public void disconnect() {
        connection.disconnect();
        gazModem.getExecutorService().shutdownNow();
        modem.stop();
    }

    /** Collects the callbacks of an asynchronous GazModem job. */
    private static class Callbacks implements GazModemInterface {
        final CompletableFuture<HashMap<Integer, ?>> result = new CompletableFuture<>();
        final List<Object> steps = new ArrayList<>();

        @Override
        public void onSuccessResponse(HashMap<Integer, ?> response) {
            result.complete(response);
        }

        @Override
        public void onPartialResponse(BaseObject baseObject, Object step) {
            steps.add(step);
        }

        @Override
        public void onFailureResponse(Exception exception) {
            result.completeExceptionally(exception);
        }

        @Override
        public void onConnectionFailure() {
        }

        HashMap<Integer, ?> get() throws Exception {
            return result.get(30, TimeUnit.SECONDS);
        }
    }

    @Test
    public void nameplate() throws Exception {
        assertEquals(modem.serialNumber(), gazModem.getNameplate09().getSerial_number());
    }

    @Test
    public void gmAddressAskedOnTheBroadcastAddress() throws Exception {
        Functions broadcast = new Functions(new TCPConnection("127.0.0.1", modem.startTcp(0), 0xFFFF, "BABA"));
        assertEquals(GM_ADDRESS, broadcast.getGMAddress().getGmAddress());
    }

    @Test
    public void dpTableIsReadPageByPage() throws Exception {
        Callbacks callbacks = new Callbacks();
        gazModem.getDP01(7, callbacks);
        Response01 table = (Response01) callbacks.get().get(0);

        assertEquals(ModemStandIn.DP.size(), table.getAmount_of_elements());
        assertEquals(ModemStandIn.DP.size(), table.getData().size());
        assertEquals("dtau", table.getData().get(12).getName());
        assertEquals("WORD", table.getData().get(12).getByteCode());
        assertEquals(Arrays.asList(7, 14, ModemStandIn.DP.size()), callbacks.steps);
    }

    @Test
    public void eventTableIsReadPageByPage() throws Exception {
        int index = 0;
        List<Integer> codes = new ArrayList<>();
        Response03 page;
        while ((page = gazModem.getEventTable03(2, index)).getAmount_of_elements() != 0) {
            page.getData().forEach(data -> codes.add(data.getCode()));
            index += page.getAmount_of_elements();
        }
        assertEquals(Arrays.asList(1, 2, 3), codes);
    }

    @Test
    public void kwdbIsReadAndWritten() throws Exception {
        Response05 kwdb = gazModem.getKWDB05(5, 0);
        assertEquals(5, kwdb.getData().size());
        assertEquals(3, kwdb.getData().get(3).getIndex());

        gazModem.setKWDB06(2, 1, new ArrayList<>(Arrays.asList(40, 41)));
        assertEquals(41, gazModem.getKWDB05(3, 0).getData().get(2).getIndex());
    }

    @Test
    public void currentValues() throws Exception {
        assertEquals("15", gazModem.getCurrentData40(1, 12, "WORD").getData().get(0).getValue());
        assertEquals(modem.currentValueText(0), gazModem.getCurrentData40(1, 0, "SHORT REAL").getData().get(0).getValue());
    }

    @Test
    public void timeIsSetAndRead() throws Exception {
        gazModem.setTime49("12:05:30 10.04.2019");
        Response48 time = gazModem.getTime48();
        String read = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH).format(time.getDatetime());
        assertTrue(read, read.equals("12:05 10.04.2019") || read.equals("12:06 10.04.2019"));
    }

    @Test
    public void recordedDataFromTheIndexForATimeAcrossPages() throws Exception {
        int first = modem.lastSampleIndex() - 99;
        String from = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH).format(modem.sampleTime(first));
        Callbacks index = new Callbacks();
        gazModem.getRecordDataIndexForTime41(from, index);
        Response41 response41 = (Response41) index.get().get(0);
        assertEquals(first, response41.getIndex());

        LinkedHashMap<Integer, String> dps = new LinkedHashMap<>();
        dps.put(0, "SHORT REAL");
        dps.put(6, "SHORT REAL");
        Callbacks recorded = new Callbacks();
        gazModem.getRecordedData42(40, dps, response41, 6, recorded);
        HashMap<Integer, ?> result = recorded.get();

        for (int dp : dps.keySet()) {
            List<Data> samples = ((Response42) result.get(dp)).getData();
            assertTrue(samples.size() >= 100);
            for (Data sample : samples) {
                assertEquals(modem.valueText(dp, sample.getIndex()), sample.getValue());
            }
        }
        // Pages of 40 from 100 samples or a few more: three pages a DP element.
        assertEquals(Arrays.asList(1, 1, 1, 2, 2, 2), recorded.steps);
    }

    @Test
    public void eventsFromTheDeviceStructures() throws Exception {
        Response27 structures = gazModem.getDeviceStructures27();
        assertEquals(modem.eventCount(), structures.getzIndex());

        DPByteCodesEventTable table = new DPByteCodesEventTable();
        for (Response03 page = gazModem.getEventTable03(10, 0); page.getAmount_of_elements() != 0;
             page = gazModem.getEventTable03(10, page.getIndex() + page.getAmount_of_elements())) {
            page.getData().forEach(data -> {
                ArrayList<String> codes = new ArrayList<>();
                data.getParameters().forEach(parameter -> codes.add("SHORT REAL"));
                table.getDpElements().put(data.getCode(), new DPByteCodes(codes));
            });
        }
        for (int i = 0; i < structures.getzIndex(); i++) {
            Response46 event = gazModem.getEventData46(1, i, table);
            assertEquals(modem.eventCode(i), event.getData().get(0).getCode());
        }
        assertThrows(EmptyStackException.class, () -> gazModem.getEventData46(1, structures.getzIndex(), table));
    }

    @Test
    public void udpConnection() throws Exception {
        UDPConnection udp = new UDPConnection("127.0.0.1", modem.startUdp(0), GM_ADDRESS, "BABA");
        try {
            assertEquals(modem.serialNumber(), new Functions(udp).getNameplate09().getSerial_number());
        } finally {
            udp.disconnect();
        }
    }
}
