/*
 * Sends one request per call to a single meter over a Connection and parses the reply. Each public
 * method builds a request object from the stored reception address and sender, sends its question
 * bytes, and blocks in connection.receive(). It then hands the raw bytes back to that same request
 * object for parsing. Every call uses the one connection and pairs a send with the receive that
 * follows it, so a reply is matched to its question only by order. A SocketException from receive
 * is passed on to the caller.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.io.IOException;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.CurrentData40.Response40;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP20.Response20;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DeviceStructures.Response27;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodesEventTable;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Response46;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Response03;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.GMAddress.ResponseGMAddress;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05.Response05;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time48.Response48;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time49.Response49;
import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

/**
 * Agregat funkcji do odpytywania pojedynczego licznika
 */

public class Functions {
    /**
     * Read from the connection once in the constructor and copied into every request object.
     */
    private final int receptionAddress;
    private final String sender;
    private final Connection connection;

    /**
     * Declares IOException but only reads the address and sender from the connection; nothing is
     * opened or sent here.
     */
    public Functions(Connection connection) throws IOException {
        this.receptionAddress = connection.getReceptionAddress();
        this.sender = connection.getSender();
        this.connection = connection;
    }

    /**
     * Asks for amountOfElements elements starting at index. Building the request, sending, then
     * receiving and parsing with the same GetDP01 object is the pattern each query method below
     * follows.
     */
    public Response01 getDP01(int amountOfElements, int index) throws SocketException {
        GetDP01 getDP01 = new GetDP01(this.receptionAddress, this.sender, amountOfElements, index);
        byte[] question = getDP01.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getDP01.getResponse(readedBytes);
    }

    /**
     * Same pattern as getDP01, with a GetDP20 request.
     */
    public Response20 getDP20(int amountOfElements, int index) throws SocketException {
        GetDP20 getDP20 = new GetDP20(this.receptionAddress, this.sender, amountOfElements, index);
        byte[] question = getDP20.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getDP20.getResponse(readedBytes);
    }

    /**
     * Event table request; amountOfElements and index are passed through unchanged.
     */
    public Response03 getEventTable03(int amountOfElements, int index) throws SocketException {
        GetEventTable03 getEvent03 = new GetEventTable03(this.receptionAddress, this.sender, amountOfElements, index);
        byte[] question = getEvent03.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getEvent03.getResponse(readedBytes);
    }

    /**
     * Reads KWDB through GetKWDB05 with the same count and index arguments.
     */
    public Response05 getKWDB05(int amountOfElements, int index) throws SocketException {
        GetKWDB05 getKWDB05 = new GetKWDB05(this.receptionAddress, this.sender, amountOfElements, index);
        byte[] question = getKWDB05.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getKWDB05.getResponse(readedBytes);
    }

    /**
     * Writes params through SetKWDB06. The reply is still received and passed to getResponse, but
     * its result is dropped and the method returns nothing.
     */
    public void setKWDB06(int amountOfElements, int index, ArrayList<Integer> params) throws SocketException {
        SetKWDB06 setKWDB06 = new SetKWDB06(this.receptionAddress, this.sender, amountOfElements, index, params);
        byte[] question = setKWDB06.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        setKWDB06.getResponse(readedBytes);
    }

    /**
     * Takes no arguments besides the stored address and sender.
     */
    public Response09 getNameplate09() throws SocketException {
        GetNameplate09 getNameplate09 = new GetNameplate09(this.receptionAddress, this.sender);
        byte[] question = getNameplate09.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getNameplate09.getResponse(readedBytes);
    }

    public Response27 getDeviceStructures27() throws SocketException {
        GetDeviceStructures27 getDeviceStructures27 = new GetDeviceStructures27(this.receptionAddress, this.sender);
        byte[] question = getDeviceStructures27.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getDeviceStructures27.getResponse(readedBytes);
    }

    /**
     * Uses the fields without this., which gives the same values; ilosc, pozycja and kody_B go to
     * GetCurrentData40 unchanged.
     */
    public Response40 getCurrentData40(int ilosc, int pozycja, String kody_B) throws SocketException {
        GetCurrentData40 getCurrentData40 = new GetCurrentData40(receptionAddress, sender, ilosc, pozycja, kody_B);
        byte[] question = getCurrentData40.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getCurrentData40.getResponse(readedBytes);
    }

    /**
     * date must match "HH:mm dd.MM.yyyy". If it does not, the ParseException is only printed and
     * today keeps the current time, so the request is built for the moment of the call instead of
     * failing.
     */
    public Response41 getData41(String date) throws SocketException {
        DateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH);
        Date today = new Date();
        try {
            today = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The parsed Date is wrapped in a Calendar of the default time zone and locale before it
        // goes to GetData41.
        Calendar dacalendara = Calendar.getInstance();
        dacalendara.setTime(today);
        GetData41 getData41 = new GetData41(this.receptionAddress, this.sender, dacalendara);
        byte[] question = getData41.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getData41.getResponse(readedBytes);
    }

    /**
     * All five arguments go to GetData42 unchanged.
     */
    public Response42 getData42(int ilosc, int pozycja, int modulo, String kody, int nr_doby) throws SocketException {
        GetData42 getData42 = new GetData42(receptionAddress, sender, ilosc, pozycja, modulo, kody, nr_doby);
        byte[] question = getData42.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getData42.getResponse(readedBytes);
    }

    /**
     * The event codes arrive as a DPByteCodesEventTable and are passed to GetEventData46 as they
     * are.
     */
    public Response46 getEventData46(int ileZdarzen, int pozycjaPustaCzestotliwosc, DPByteCodesEventTable kody) throws SocketException {
        GetEventData46 getEventData46 = new GetEventData46(receptionAddress, sender, ileZdarzen, pozycjaPustaCzestotliwosc, kody);
        byte[] question = getEventData46.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getEventData46.getResponse(readedBytes);
    }

    /**
     * Reads the meter clock; the result comes from GetTime48.getResponse.
     */
    public Response48 getTime48() throws SocketException {
        GetTime48 getTime48 = new GetTime48(this.receptionAddress, this.sender);
        byte[] question = getTime48.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getTime48.getResponse(readedBytes);
    }

    /**
     * Same parsing as getData41, but the pattern "HH:mm:ss dd.MM.yyyy" also needs seconds. A
     * string without them fails to parse, and the current time is used instead.
     */
    public Response49 setTime49(String date) throws SocketException {
        DateFormat df = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.ENGLISH);
        Date today = new Date();
        try {
            today = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar dacalendara = Calendar.getInstance();
        dacalendara.setTime(today);
        SetTime49 setTime49 = new SetTime49(this.receptionAddress, this.sender, dacalendara);
        byte[] question = setTime49.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return setTime49.getResponse(readedBytes);
    }

    /**
     * Queries the GM address with the same send-then-receive step.
     */
    public ResponseGMAddress getGMAddress() throws SocketException {
        GetGMAddress getGMAddress = new GetGMAddress(this.receptionAddress, this.sender);
        byte[] question = getGMAddress.getQuestion();
        connection.send(question);
        byte[] readedBytes = connection.receive();
        return getGMAddress.getResponse(readedBytes);
    }

    /**
     * Protected, so only subclasses and this package can call it; it delegates to
     * connection.reconnect() and reports nothing about success.
     */
    protected void reconnect() {
        connection.reconnect();
    }
}
