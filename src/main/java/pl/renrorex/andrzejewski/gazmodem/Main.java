/*
 * Command-line run that talks to a GazModem over TCP: it reads the nameplate, asks for the record
 * index for a given time, then requests recorded samples from that index. Control passes through
 * callbacks, since the success callback of the index request calls getRecordedData, whose own
 * callbacks print each batch and check that samples lie 15 minutes apart.
 */
package pl.renrorex.andrzejewski.gazmodem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Gazmodem.GazModem;
import pl.renrorex.andrzejewski.gazmodem.Gazmodem.GazModemInterface;

public class Main {

    /**
     * Shared by the callbacks to parse each sample's date; a string in any other format makes
     * parseDateTime throw.
     */
    static DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");

    /**
     * Arguments: the modem's host and port (default 203.0.113.10 5544).
     * Setup exceptions are only printed; failures after setup reach the callbacks instead.
     */
    public static void main(String[] args) {
        try {
            String host = args.length > 0 ? args[0] : "203.0.113.10";
            // A non-numeric second argument throws NumberFormatException, which the outer catch
            // only prints.
            int port = args.length > 1 ? Integer.parseInt(args[1]) : 5544;
            TCPConnection tcpConnect = new TCPConnection(host, port, 5264, "BABA");

            GazModem gazModem = new GazModem(tcpConnect);

            gazModem.getNameplate09();

            // The time string is passed as written; the result comes back through the callback,
            // not as a return value.
            gazModem.getRecordDataIndexForTime41("01:00 10.04.2019", new GazModemInterface() {
                @Override
                public void onPartialResponse(BaseObject baseObject, Object currentElement) {
                }

                @Override
                public void onSuccessResponse(HashMap<Integer, ?> baseObject) {
                    // Takes the entry at key 0 as the index response; its datetime marks where the
                    // recorded read starts.
                    Response41 response41 = (Response41) baseObject.get(0);

                    System.out.println("ODCZYT OD: " + response41.getDatetime());

                    Main.getRecordedData(response41, gazModem);
                }

                // Failures of the index request are ignored, so nothing is printed and
                // getRecordedData never runs.
                @Override
                public void onFailureResponse(Exception exception) {
                }

                @Override
                public void onConnectionFailure() {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void getRecordedData(Response41 response41, GazModem gazModem) {
        // LinkedHashMap keeps the keys in insertion order 0, 1, 2, 3, 5, each tagged with the type
        // string SHORT REAL; key 4 is not requested.
        LinkedHashMap<Integer, String> dataToDwonload = new LinkedHashMap<>();

        dataToDwonload.put(0, "SHORT REAL");
        dataToDwonload.put(1, "SHORT REAL");
        dataToDwonload.put(2, "SHORT REAL");
        dataToDwonload.put(3, "SHORT REAL");
        dataToDwonload.put(5, "SHORT REAL");

        gazModem.getRecordedData42(128, dataToDwonload, response41, 9, new GazModemInterface() {
            @Override
            public void onPartialResponse(BaseObject baseObject, Object currentElement) {
                Response42 response42 = (Response42) baseObject;

                DateTime dateTime = response42.getDatetime();

                // Each sample must fall 15 minutes after the one before, starting at the batch
                // datetime: for a batch at 01:00 the samples must be at 01:00, 01:15, 01:30; a
                // different minute of day prints ERROR, but the loop goes on.
                for (Data data : response42.getData()) {
                    if (Main.formatter.parseDateTime(data.getDate()).getMinuteOfDay() != dateTime.getMinuteOfDay()) {
                        System.out.println("ERROR");
                    }
                    dateTime = dateTime.plusMinutes(15);
                }

                System.out.println("CURRENT DPELEMENT: " + currentElement);
                // Prints where the next batch would begin, e.g. sample index 96 plus 32 elements
                // gives 128.
                System.out.println("CURRENT INDEX: " + (response42.getSample_index() + response42.getAmount_of_elements()));
                System.out.println("LAST ELEMENT DATETIME: " + response42.getLastDataElement().getDateTime());
            }

            @Override
            public void onSuccessResponse(HashMap<Integer, ?> baseObject) {
                // Raw entry iteration, so each value is cast to Response42; a value of any other
                // type throws ClassCastException.
                for (Object o : baseObject.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    Response42 response42 = (Response42) entry.getValue();

                    for (Data data : response42.getData()) {
                        System.out.println(data.getDateTime() + " " + data.getValue());
                    }
                }
            }

            @Override
            public void onFailureResponse(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public void onConnectionFailure() {
                System.out.println("GIVE INTERNET BACK, NOW!");
            }
        });
    }
}
