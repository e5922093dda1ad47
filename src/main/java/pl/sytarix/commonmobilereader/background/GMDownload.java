/*
 * Downloads data from a gas modem over TCP, UDP, Bluetooth or USB, stores it through
 * GazmodemDatabase in Realm, and writes export files from the stored data. One of the connect
 * methods must run first, because it sets the static connection and the FullFunctions and GazModem
 * wrappers that every reading method uses. DP, ZD, registrationData, currentData, countersData and
 * events run blocking request loops that reconnect after a failure and check isStopReadingData.
 * recordedData works through GazModem callbacks instead: it first finds the record index for a
 * start time, then requests the records and stores them in the callback. gazmodemDatabase and
 * preferences are not assigned here, so they must be set before any method that uses them.
 */
package pl.sytarix.commonmobilereader.background;

import android.app.Activity;
import android.hardware.usb.UsbDevice;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;
import pl.sytarix.commonmobilereader.activities.gm.GMActivityContract;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.background.interfaces.OnRecordedDataInterface;
import pl.sytarix.commonmobilereader.exceptions.CancelReadingData;
import pl.sytarix.commonmobilereader.preferences.Preferences_;
import pl.sytarix.commonmobilereader.services.ServiceTimer;
import pl.sytarix.commonmobilereader.utils.CommonGazModemFilesManager;
import pl.sytarix.commonmobilereader.utils.files.GMFileManager;
import pl.renrorex.andrzejewski.gazmodem.Connection.BTConnection;
import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Connection.UDPConnection;
import pl.renrorex.andrzejewski.gazmodem.Connection.USBConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.FullFunctions;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.CurrentData40.Response40;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DeviceStructures.Response27;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodes;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodesEventTable;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Response46;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Response03;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.GMAddress.ResponseGMAddress;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05.Response05;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time48.Response48;
import pl.renrorex.andrzejewski.gazmodem.Gazmodem.GazModem;
import pl.renrorex.andrzejewski.gazmodem.Gazmodem.GazModemInterface;
import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

public class GMDownload {
    /**
     * Blocking request API built on the current connection; it stays null until a connect method
     * runs, so every reading method depends on a prior connect.
     */
    private FullFunctions fullFunctions;
    /**
     * Callback-based API used only by recordedData and getRecordedData; its callbacks run on the
     * library's side, and each callback opens its own Realm instance.
     */
    private GazModem gazModem;
    /**
     * Static, so it is shared by every instance of this class, and each connect call replaces it;
     * reconnect, disconnect and setReconnectDialogMessage all act on whichever connection was
     * created last.
     */
    private static Connection connection;
    private Gson gson;
    /**
     * Retry-loop flag shared by all reading methods: each loop sets it to false, then sets it to
     * true once the current unit of reading has succeeded or has been given up.
     */
    private boolean isEndData;
    /**
     * Set by the progress dialog's cancel on the main thread and read by the reading loops on a
     * background thread, so it is volatile: a loop must see the cancel.
     */
    private volatile boolean isStopReadingData;
    /**
     * lastReadDate and lastReadIndex are set in recordedData only when all data is read, and the
     * index callback passes them to addRaportToGazmodem; in other calls they keep the values from
     * an earlier call.
     */
    private Date lastReadDate;
    private int lastReadIndex;
    /**
     * Used only by events, to print each event's start time in the dialog message.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Both fields are package-private and have no assignment in this class; writeToFile reads
     * preferences on every call, and nearly every method reads gazmodemDatabase.
     */
    GazmodemDatabase gazmodemDatabase;
    Preferences_ preferences;

    /**
     * Each connect method follows the same order: it builds the concrete connection, passes it to
     * FullFunctions as its concrete type, then wraps the same connection in GazModem.
     */
    public void connectTCP(String ip, int port, int gmAddress, String uuid) throws IOException {
        connection = new TCPConnection(ip, port, gmAddress, uuid);
        fullFunctions = new FullFunctions((TCPConnection) connection);
        gazModem = new GazModem(connection);
        gson = new Gson();
    }

    /**
     * Deletes the per-modem log file, named DOWNLOAD_LOG_FILE plus the modem address plus ".txt"
     * (address 5 gives "Index5.txt"). Any failure, such as a missing modem record or a missing
     * file, is ignored, and the Realm is closed afterwards.
     */
    public void removeLogFile() {
        Realm realm = Realm.getDefaultInstance();
        try {
            File index = new File(gazmodemDatabase.getGazmodemGroupPath(realm), DOWNLOAD_LOG_FILE + gazmodemDatabase.getGazmodem(realm).getGmAddress() + ".txt");
            index.delete();
        } catch (Exception e) {
        }
        realm.close();
    }

    public void connectBT(Activity activity, String name, String mac, int gmAddress, String uuid) throws IOException {
        connection = new BTConnection(activity, name, mac, gmAddress, uuid);
        fullFunctions = new FullFunctions((BTConnection) connection);
        gazModem = new GazModem(connection);
        gson = new Gson();
    }

    public void connectUDP(String ip, int port, int gmAddress, String uuid) throws IOException {
        connection = new UDPConnection(ip, port, gmAddress, uuid);
        fullFunctions = new FullFunctions((UDPConnection) connection);
        gazModem = new GazModem(connection);
        gson = new Gson();
    }

    public void connectUSB(Activity activity, int baudrate, UsbDevice device, int gmAddress, String uuid) throws IOException {
        connection = new USBConnection(activity, baudrate, device, gmAddress, uuid);
        fullFunctions = new FullFunctions((USBConnection) connection);
        gazModem = new GazModem(connection);
        gson = new Gson();
    }

    /**
     * A single request with no retry; an IOException goes to the caller.
     */
    public ResponseGMAddress gmAddress() throws IOException {
        return fullFunctions.getGMAddress();
    }

    /**
     * A single request for the modem's time, with no retry; a SocketException goes to the caller.
     */
    public Response48 time(final OnDialog onDialog) throws SocketException {
        return fullFunctions.getTime48();
    }

    /**
     * Sets the modem's clock to the given time (function 49, to the second).
     */
    public void setTime(long time) throws SocketException {
        fullFunctions.setTime49(new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(new Date(time)));
    }

    /**
     * Reads one batch of dataSize elements starting at index 0 and checks that each element's
     * index equals its position. It returns the element count at the first mismatch, and 0 if
     * every index matches or the batch is empty. For example, indices 0,1,3 return 3, and 0,1,2
     * return 0.
     */
    public int KWDB(final OnDialog onDialog, int dataSize) throws SocketException {
        Response05 response05 = fullFunctions.getKWDB05(dataSize, 0);
        for (int i = 0; i < response05.getAmount_of_elements(); i++) {
            if (response05.getData().get(i).getIndex() != i) {
                return response05.getAmount_of_elements();
            }
        }
        return 0;
    }

    /**
     * Reads the DP table page by page. Each request starts at the running index, each non-empty
     * page is appended to the first response, and the amount is set to the running total. For
     * example, pages of 20 and then 15 elements, followed by an empty page, give a total of 35.
     * After the pages are read, the table is stored, defaults are filled in and the DP tab file is
     * written.
     */
    public void DP(final OnDialog onDialog, int dataSize) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        int index = 0;
        Response01 response01 = null;

        isEndData = false;
        while (!isEndData) {
            // The stop flag is checked here only before each attempt. A stop seen between pages
            // just ends the inner loop, so the pages already read are still stored.
            if (isStopReadingData) {
                throw new CancelReadingData();
            }
            try {
                while (!isStopReadingData) {
                    Response01 newResponse = fullFunctions.getDP01(dataSize, index);
                    // An empty page marks the end of the table. If the very first page is empty,
                    // the method returns without touching the database or the files.
                    if (newResponse.getAmount_of_elements() != 0) {
                        if (response01 == null) {
                            response01 = new Response01(newResponse.getAmount_of_elements(), newResponse.getIndex(), newResponse.getData());
                        } else {
                            response01.getData().addAll(newResponse.getData());
                        }
                        index += newResponse.getAmount_of_elements();
                        response01.setAmount_of_elements(index);
                        onDialog.onUpdateDialogMessage("Pobrano " + index + " elementów.");
                    } else {
                        if (response01 == null) {
                            return;
                        }
                        break;
                    }
                }
                isEndData = true;
            } catch (Exception e) {
                // Any failure while paging reconnects and restarts the inner loop. index and the
                // pages already collected are kept, so the retry resumes at the page that failed.
                connection.reconnect();
            }
        }

        gazmodemDatabase.addDP(realm, response01, onDialog);

        // The database gets a default current-data (KWDB) set when none exists, and default MAC
        // data when none exists, so that later reads have element lists to work from.
        if (gazmodemDatabase.getCurrentData(realm).size() == 0) {
            gazmodemDatabase.setDefaultKWDB(realm);
        }

        if (gazmodemDatabase.getMacData(realm) == null) {
            gazmodemDatabase.setDefaultMacData(realm);
        }

        Gazmodem gazmodem = gazmodemDatabase.getGazmodem(realm);
        // Written after addDP so that the file reflects the DP elements just stored.
        CommonGazModemFilesManager.createTabDPFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodem.getGmAddress()), gazmodem.getDpElements());

        realm.close();
    }


    /**
     * Reads the event table (function 03) with the same paging, retry and stop rules as DP, stores
     * it through addZD, and writes the ZD tab file. An empty first page returns without storing
     * anything.
     */
    public void ZD(final OnDialog onDialog, int dataSize) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        int index = 0;
        Response03 response03 = null;

        isEndData = false;
        while (!isEndData) {
            if (isStopReadingData) {
                throw new CancelReadingData();
            }
            try {
                while (!isStopReadingData) {
                    Response03 newResponse = fullFunctions.getEventTable03(dataSize, index);
                    if (newResponse.getAmount_of_elements() != 0) {
                        if (response03 == null) {
                            response03 = new Response03(newResponse.getAmount_of_elements(), newResponse.getIndex(), newResponse.getData());
                        } else {
                            response03.getData().addAll(newResponse.getData());
                        }
                        index += newResponse.getAmount_of_elements();
                        response03.setAmount_of_elements(index);
                        onDialog.onUpdateDialogMessage("Pobrano " + index + " elementów.");
                    } else {
                        if (response03 == null) {
                            return;
                        }
                        break;
                    }
                }
                isEndData = true;
            } catch (Exception e) {
                connection.reconnect();
            }
        }

        gazmodemDatabase.addZD(realm, response03, onDialog);

        Gazmodem gazmodem = gazmodemDatabase.getGazmodem(realm);
        CommonGazModemFilesManager.createTabZDFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodem.getGmAddress()), gazmodem.getZdElements());

        realm.close();
    }

    /**
     * Reads the dtau value and the billing-hour value and stores them on the nameplate. Only
     * SocketException is retried, and each retry first calls the fail callback. Any other failure
     * leaves the method: for example, dtau missing under both names, or an hour value that
     * parseInt rejects.
     */
    public void registrationData(GMActivityContract.Presenter.OnDownloadRegistrationData onDownloadRegistrationData
            , int deaultGazmodemHour) throws Exception {

        isEndData = false;
        // Repeats until success or the stop flag. Each SocketException calls the fail callback,
        // reconnects and tries again, so the callback can fire many times.
        while (!isEndData) {
            if (isStopReadingData) {
                throw new CancelReadingData();
            }
            try {

                Response40 response402;
                Response40 response40;
                Realm realm = Realm.getDefaultInstance();
                // Name lookups are tried in this fixed order, and the first name found wins.
                // createGMFile repeats the same sequence, so changes to the names belong in both
                // places.
                DPElement hd = gazmodemDatabase.getDPElementByName(realm, "P.doby");
                if (hd == null) {
                    hd = gazmodemDatabase.getDPElementByName(realm, "HD");
                }
                if (hd == null) {
                    hd = gazmodemDatabase.getDPElementByName(realm, "billingHour");
                }
                if (hd == null) {
                    hd = gazmodemDatabase.getDPElementByName(realm, "billing Hour");
                }
                if (hd == null) {
                    hd = gazmodemDatabase.getDPElementByName(realm, "Billing.Hour");
                }
                DPElement dtau = gazmodemDatabase.getDPElementByName(realm, "dtau");

                if (dtau == null) {
                    dtau = gazmodemDatabase.getDPElementByName(realm, "DB.Period.dtau");
                }

                // Sent at the start of every attempt, before any current-data read.
                fullFunctions.setKWDB06(0, 0, new ArrayList<>());

                response402 = fullFunctions.getCurrentData40(1, dtau.getIndex(), dtau.getBytecode());

                // With no hour element on the modem, the caller's default hour is stored and
                // reported in place of a value read from the modem.
                if (hd == null) {
                    gazmodemDatabase.addRegistrationDataToNameplate(realm, response402, deaultGazmodemHour);
                    realm.close();
                    isEndData = true;
                    onDownloadRegistrationData.onSuccessDownloadRegistrationData(response402.getData().get(0).getValue(), String.valueOf(deaultGazmodemHour));
                } else {
                    response40 = fullFunctions.getCurrentData40(1, hd.getIndex(), hd.getBytecode());
                    // The hour arrives as text and is parsed as an int, so "6" stores 6.
                    gazmodemDatabase.addRegistrationDataToNameplate(realm, response402, Integer.parseInt(response40.getData().get(0).getValue()));
                    realm.close();
                    isEndData = true;
                    onDownloadRegistrationData.onSuccessDownloadRegistrationData(response402.getData().get(0).getValue(), response40.getData().get(0).getValue());
                }
            } catch (SocketException e) {
                onDownloadRegistrationData.onFailDownloadRegistrationData();
                connection.reconnect();
            }
        }
    }

    /**
     * Reads one value for each element in the current-data list, one request per element. Each
     * element is retried after any exception until it succeeds or a stop is requested. The
     * responses are buffered and written to the database and the file only after the loop, so an
     * interrupt never leaves a partly updated set.
     */
    public void currentData(final OnDialog onDialog) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        List<DPElement> dataList = gazmodemDatabase.getCurrentData(realm);
        ArrayList<Response40> responseList = new ArrayList<>();

        onDialog.onSetMaxFirstProgressDialogValue(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            // A thread interrupt ends the loop quietly. The check at the end then skips storing,
            // and no CancelReadingData is thrown.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            // The first progress bar uses the list size as its maximum, and the position is set to
            // i before the element is read, so the last element shows size minus one.
            onDialog.onUpdateFirstProgressDialogValue(i);
            isEndData = false;
            while (!isEndData) {
                if (isStopReadingData) {
                    throw new CancelReadingData();
                }
                try {
                    onDialog.onUpdateDialogMessage("Aktualnie pobierana dana: " + "\n"
                            + " [DP nr." + dataList.get(i).getIndex() + "]   " + dataList.get(i).getName());
                    responseList.add(fullFunctions.getCurrentData40(1, dataList.get(i).getIndex(), dataList.get(i).getBytecode()));
                    isEndData = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    setReconnectDialogMessage(onDialog);
                    connection.reconnect();
                }
            }
        }


        // Both the database update and the current-data file are skipped if the thread was
        // interrupted, even when every element was read.
        if (!Thread.currentThread().isInterrupted()) {
            for (Response40 response : responseList) {
                gazmodemDatabase.addValuesToDP(realm, response);
            }

            Gazmodem gazmodem = gazmodemDatabase.getGazmodem(realm);
            CommonGazModemFilesManager.createCurrentDataFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodem.getGmAddress()), gazmodemDatabase.getCurrentData(realm));
        }

        realm.close();
    }

    /**
     * Works like currentData but over the counters list. Here the interrupt is checked only before
     * storing, so every counter is still read before an interrupt takes effect.
     */
    public void countersData(final OnDialog onDialog) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        List<DPElement> dataList = gazmodemDatabase.getCounters(realm);
        ArrayList<Response40> responseList = new ArrayList<>();

        onDialog.onSetMaxFirstProgressDialogValue(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            onDialog.onUpdateFirstProgressDialogValue(i);
            isEndData = false;
            while (!isEndData) {
                if (isStopReadingData) {
                    throw new CancelReadingData();
                }
                try {
                    onDialog.onUpdateDialogMessage("Aktualnie pobierana dana: " + "\n"
                            + " [DP nr." + dataList.get(i).getIndex() + "]   " + dataList.get(i).getName());
                    responseList.add(fullFunctions.getCurrentData40(1, dataList.get(i).getIndex(), dataList.get(i).getBytecode()));
                    isEndData = true;
                } catch (Exception e) {
                    setReconnectDialogMessage(onDialog);
                    e.printStackTrace();
                    connection.reconnect();
                }
            }
        }

        if (!Thread.currentThread().isInterrupted()) {
            for (Response40 response : responseList) {
                gazmodemDatabase.addValuesToDP(realm, response);
            }
            CommonGazModemFilesManager.createCountersDataFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress()), gazmodemDatabase.getCounters(realm));
        }
        realm.close();
    }

    /**
     * Sets up the asynchronous recorded-data download. It chooses the start sample, builds the map
     * of values to read from the MAC data, sizes both progress bars, and optionally clears stored
     * recorded data. It then asks the modem for the record index at the start time; the records
     * are read and stored from that callback. The method returns before the download finishes.
     */
    public void recordedData(final OnDialog onDialog, String startReadInterval, boolean isAllData, final int readStep, final boolean updateMacData, final OnRecordedDataInterface onRecordedDataInterface, boolean isMismatchData) {
        Realm realm = Realm.getDefaultInstance();
        Gazmodem gazmodem = gazmodemDatabase.getGazmodem(realm);

        final int gasDay = gazmodem.getNameplate().getGas_day();

        // The pattern is HH:mm dd.MM.yyyy, and setDaysBetweenDates parses with the same pattern,
        // so a caller-supplied startReadInterval must use it too.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyyy");

        writeToFile("==========================");

        writeToFile("Aktualna data: " + df.format(new DateTime().toDate()) + "\n\n");

        // When reading all data, the start comes from the end of the stored chart. No chart end
        // date means nothing has been recorded yet, so the caller is told and nothing is
        // requested.
        if (isAllData) {
            lastReadDate = gazmodemDatabase.getChartEndDate(realm);
            lastReadIndex = gazmodemDatabase.getChartEndIndex(realm);
            if (lastReadDate == null) {
                onRecordedDataInterface.onLackDataRecordedData();
                realm.close();
                return;
            }
            startReadInterval = getReadStartDate(realm, gazmodem, df);
        }

        writeToFile("Szukana próbka: " + startReadInterval + "\n");
        if (gazmodemDatabase.getMacData(realm).getVb() == null) {
            gazmodemDatabase.setDefaultMacData(realm);
        }

        // A LinkedHashMap keeps the order in which getMacData inserts values. If two MAC entries
        // share an index, the later bytecode replaces the earlier one under the first position.
        HashMap<Integer, String> valuesToRead = new LinkedHashMap<>();
        getMacData(realm, valuesToRead);

        onDialog.onSetMaxSecondProgressDialogValue(valuesToRead.size());
        // The first progress bar counts days from the start sample to now, and the second counts
        // the values to read.
        onDialog.onSetMaxFirstProgressDialogValue(setDaysBetweenDates(startReadInterval, new Date()));

        // In the mismatch case, recorded data for every DP element is removed before the new read,
        // so the stored data is rebuilt from the start sample.
        if (isMismatchData) {
            List<DPElement> dpElements = gazmodem.getDpElements();
            for (DPElement dpElement : dpElements) {
                gazmodemDatabase.removeFullData42(realm, dpElement);
            }
        }

        gazModem.getRecordDataIndexForTime41(startReadInterval, new GazModemInterface() {

            @Override
            public void onPartialResponse(BaseObject response, Object index) {

            }

            // The start record comes under key 0. With updateMacData set, it looks up the stored
            // sample at the returned date, from vb or from vm when vb is absent. The read goes
            // ahead only if that sample is missing or its index matches the modem's index. A
            // mismatch is reported and nothing is read.
            @Override
            public void onSuccessResponse(HashMap<Integer, ?> response) {
                final Response41 response41 = (Response41) response.get(0);
                Realm realm = Realm.getDefaultInstance();

                // Records this download's report, including the previous chart end date and index
                // and the modem's start date and index.
                gazmodemDatabase.addRaportToGazmodem(realm, new Date(), lastReadDate, response41.getDatetime(), lastReadIndex, response41.getIndex());

                if (updateMacData) {
                    RegistrationDataElement lastRecordedData;
                    if (gazmodemDatabase.getGazmodem(realm).getMacData().getVb() != null) {
                        lastRecordedData = gazmodemDatabase.getGazmodem(realm).getMacData().getVb().getRegistrationDataElements().where().equalTo("date", response41.getDate().toDate()).findFirst();
                    } else {
                        lastRecordedData = gazmodemDatabase.getGazmodem(realm).getMacData().getVm().getRegistrationDataElements().where().equalTo("date", response41.getDate().toDate()).findFirst();
                    }

                    if (lastRecordedData != null) {

                        writeToFile("Oczekuje indeksu: " + lastRecordedData.getIndex() + "\n");
                        writeToFile("Otrzymany indeks: " + response41.getIndex() + "\n");

                        SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyyy");
                        writeToFile("Otrzymana próbka: " + df.format(response41.getDate().toDate()) + "\n");


                        // For example, a stored index of 120 and a returned index of 120 continue
                        // the read. A returned index of 118 calls onMisMatchData(120, 118)
                        // instead.
                        if (lastRecordedData.getIndex() == response41.getIndex()) {
                            onDialog.onUpdateDialogMessage("Dane z: " + DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").print(response41.getDate()));

                            getRecordedData(readStep, response41, valuesToRead, gasDay, onDialog, onRecordedDataInterface);
                        } else {

                            onRecordedDataInterface.onMisMatchData(lastRecordedData.getIndex(), response41.getIndex());
                        }
                    } else {
                        onDialog.onUpdateDialogMessage("Dane z: " + DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").print(response41.getDate()));

                        getRecordedData(readStep, response41, valuesToRead, gasDay, onDialog, onRecordedDataInterface);
                    }
                } else {
                    onDialog.onUpdateDialogMessage("Dane z: " + DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").print(response41.getDate()));

                    getRecordedData(readStep, response41, valuesToRead, gasDay, onDialog, onRecordedDataInterface);
                }
                realm.close();
            }

            @Override
            public void onFailureResponse(Exception exception) {
                // A failed index lookup only notifies the caller, and no records are requested.
                onRecordedDataInterface.onFailureRecordedData();
            }

            @Override
            public void onConnectionFailure() {
                // A connection failure only changes the dialog text here.
                setReconnectDialogMessage(onDialog);
            }
        });
        // The callback runs on the library's thread with its own instance, so this one is done.
        realm.close();
    }

    /**
     * UDP has no connection to lose, so its message says the converter did not answer and the
     * request is being resent. Other transports say the connection is being restored.
     */
    private void setReconnectDialogMessage(OnDialog onDialog) {
        if (connection instanceof UDPConnection) {
            onDialog.onUpdateDialogMessage("Brak odpowiedzi od przelicznika. Ponawiam wysyłanie...");
        } else {
            onDialog.onUpdateDialogMessage("Brak połączenia. Trwa przywracanie...");
        }
    }

    /**
     * Starts the read one day before the chart end, at the gas-day hour with minutes set to zero.
     * For example, a chart end at 14:30 with gas day 6 gives 06:00 on the previous day. The format
     * drops seconds.
     */
    private String getReadStartDate(Realm realm, Gazmodem gazmodem, SimpleDateFormat df) {
        String startReadInterval;

        DateTime dateTime = new DateTime(gazmodemDatabase.getChartEndDate(realm)).minusDays(1).withHourOfDay(gazmodem.getNameplate().getGas_day()).withMinuteOfHour(0);

        Date date = dateTime.toDate();

        startReadInterval = df.format(date);
        return startReadInterval;
    }

    /**
     * Requests recorded records (function 42) for every value in valuesToRead from the start
     * record on, using readStep. Partial responses only update the dialog. The final response is
     * stored element by element, then the log line, the GM config file and the DP tab file are
     * written, and after that success is reported.
     */
    private void getRecordedData(final int readStep, final Response41 response41, HashMap<Integer, String> valuesToRead, final int gasDay, final OnDialog onDialog, final OnRecordedDataInterface onRecordedDataInterface) {
        gazModem.getRecordedData42(readStep, valuesToRead, response41, gasDay, new GazModemInterface() {
            @Override
            public void onPartialResponse(BaseObject response, Object index) {
                Realm realm = Realm.getDefaultInstance();

                Response42 response42 = (Response42) response;
                onDialog.onUpdateDialogTitle("Pobieranie: " + gazmodemDatabase.getDPElementByIndex(realm, response42.getIndex()).getName() + "  [DP nr. " + response42.getIndex() + "]");

                onDialog.onUpdateDialogMessage("Dane z: " + ((Response42) response).getLastDataElement().getDate());
                // Whole days from the start sample to the newest record received. For example,
                // 06:00 on day 1 to 05:00 on day 3 gives 1.
                onDialog.onUpdateFirstProgressDialogValue(Days.daysBetween(response41.getDate(), response42.getLastDataElement().getDateTime()).getDays());
                // The library passes the position of the value being read as the index, and it is
                // cast straight to Integer.
                onDialog.onUpdateSecondProgressDialogValue((Integer) index);
                realm.close();
            }

            @Override
            public void onSuccessResponse(HashMap<Integer, ?> response) {
                Realm realm = Realm.getDefaultInstance();

                int index = 0;
                for (Map.Entry<Integer, ?> entry : response.entrySet()) {
                    index++;
                    Response42 response42 = (Response42) entry.getValue();
                    DPElement dpElement = gazmodemDatabase.getDPElementByIndex(realm, response42.getIndex());
                    onDialog.onUpdateDialogTitle("Zapisywanie: " + dpElement.getName() + " [DP nr." + dpElement.getIndex() + "]");
                    onDialog.onUpdateDialogMessage("Dane " + dpElement.getName());
                    onDialog.onUpdateSecondProgressDialogValue(index);
                    // Each element's records are stored against the start date. This happens
                    // before the files below, which read the stored data back.
                    gazmodemDatabase.addFullData42(realm, response42, dpElement, response41.getDate(), onDialog);
                }

                SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyyy");

                // getChartEndDate now reflects the records just stored, so the log shows the new
                // end of the data.
                writeToFile("Czas i index ostatniego odczytu: " + df.format(gazmodemDatabase.getChartEndDate(realm)) + " " + gazmodemDatabase.getChartEndIndex(realm) + "\n");
                writeToFile("------------------------------------\n\n");

                createGMFile(realm);

                Gazmodem gazmodem = gazmodemDatabase.getGazmodem(realm);
                CommonGazModemFilesManager.createTabDPFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodem.getGmAddress()), gazmodem.getDpElements());

                onRecordedDataInterface.onSuccessRecordedData();

                realm.close();
            }

            @Override
            public void onFailureResponse(Exception exception) {
                onRecordedDataInterface.onFailureRecordedData();
                exception.printStackTrace();
            }

            @Override
            public void onConnectionFailure() {
                setReconnectDialogMessage(onDialog);
            }
        });
    }

    /**
     * Writes the modem's config file from the stored nameplate, DP elements, current data and MAC
     * data, together with the clock difference between app and modem. dtau is dereferenced inside
     * the try, so a missing dtau element is only printed and no file is written.
     */
    private void createGMFile(Realm realm) {
        Gazmodem gazmodem = gazmodemDatabase.getGazmodem(realm);
        DPElement hd = gazmodemDatabase.getDPElementByName(realm, "P.doby");
        if (hd == null) {
            hd = gazmodemDatabase.getDPElementByName(realm, "HD");
        }
        if (hd == null) {
            hd = gazmodemDatabase.getDPElementByName(realm, "billingHour");
        }
        if (hd == null) {
            hd = gazmodemDatabase.getDPElementByName(realm, "billing Hour");
        }
        if (hd == null) {
            hd = gazmodemDatabase.getDPElementByName(realm, "Billing.Hour");
        }
        DPElement dtau = gazmodemDatabase.getDPElementByName(realm, "dtau");
        if (dtau == null) {
            dtau = gazmodemDatabase.getDPElementByName(realm, "DB.Period.dtau");
        }

        try {
            GMFileManager.createGMConfigFile(gazmodem.getOwnName(), gazmodemDatabase.getGazmodemPath(realm), String.valueOf(ServiceTimer.differenceBetweenTimeInAppAndGM()), String.valueOf(dtau.getIndex()), gazmodemDatabase.getCurrentData(realm), gazmodem.getNameplate(), gazmodem.getDpElements(), String.valueOf(gazmodem.getGmAddress()), gazmodem.getIp(), String.valueOf(gazmodem.getPort()), gazmodem.getMacData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds index-to-bytecode pairs for the twelve MAC entries in a fixed order. Each entry has its
     * own try, so an entry that is not set is skipped without affecting the others.
     */
    private void getMacData(Realm realm, HashMap<Integer, String> valuesToRead) {
        MacData macData = gazmodemDatabase.getMacData(realm);

        try {
            valuesToRead.put(macData.getVb().getIndex(), macData.getVb().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getVm().getIndex(), macData.getVm().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getVbaw().getIndex(), macData.getVbaw().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getVE().getIndex(), macData.getVE().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getdVb().getIndex(), macData.getdVb().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getdVm().getIndex(), macData.getdVm().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getP().getIndex(), macData.getP().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getT().getIndex(), macData.getT().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getDp().getIndex(), macData.getDp().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getRez1().getIndex(), macData.getRez1().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getRez2().getIndex(), macData.getRez2().getBytecode());
        } catch (Exception e) {
        }
        try {
            valuesToRead.put(macData.getRez3().getIndex(), macData.getRez3().getBytecode());
        } catch (Exception e) {
        }
    }

    /**
     * Reads the modem's event records, then stores them and writes the event files. If any event
     * type's declared parameter count differs from its stored parameter list, the event table is
     * re-read first. The device's current event index then decides whether to clear the stored
     * events and how many events to read.
     */
    public void events(final OnDialog onDialog, int sizeOfEvents, int eventsPerRequest, boolean isViaButtonClick) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        RealmList<ZDElement> zdElements = gazmodemDatabase.getGazmodem(realm).getZdElements();

        for (ZDElement zdElement :
                zdElements) {
            if (zdElement.getAmountOfRegisterParameters() != zdElement.getParameters().size()) {
                ZD(onDialog, eventsPerRequest);
                zdElements = gazmodemDatabase.getGazmodem(realm).getZdElements();
                break;
            }
        }

        try {
            // A button press always clears the stored events, stores the device index, and reads
            // the sizeOfEvents passed in by the caller.
            if (isViaButtonClick) {
                Response27 response27 = fullFunctions.getDeviceStructures27();
                gazmodemDatabase.removeEventsData(realm);
                gazmodemDatabase.setZdIndex(realm, response27.getzIndex());
            } else {
                Response27 response27 = fullFunctions.getDeviceStructures27();

                int zdIndex = gazmodemDatabase.getZdIndex(realm);

                // Without a button press: if both indices are 0, events are cleared and 10 are
                // read. If both indices are nonzero and differ, events are cleared and the
                // difference is read, up to 16 (stored 40 and device 45 gives 5; 40 and 70 gives
                // 16). If the stored index is 0 and the device index is not, 10 are read. Equal
                // indices only rewrite the files from the stored events.
                if (zdIndex == 0 && response27.getzIndex() == 0) {
                    gazmodemDatabase.removeEventsData(realm);
                    sizeOfEvents = 10;
                } else {
                    if (response27.getzIndex() != zdIndex) {
                        if (zdIndex != 0) {
                            gazmodemDatabase.removeEventsData(realm);
                            sizeOfEvents = response27.getzIndex() - zdIndex;
                            if (sizeOfEvents > 16) {
                                sizeOfEvents = 16;
                            }
                            gazmodemDatabase.setZdIndex(realm, response27.getzIndex());
                        } else if (zdIndex == 0 && response27.getzIndex() != 0) {
                            gazmodemDatabase.removeEventsData(realm);
                            sizeOfEvents = 10;
                            gazmodemDatabase.setZdIndex(realm, response27.getzIndex());
                        }
                    } else {
                        RealmList<EventData> eventsData = gazmodemDatabase.getEvents(realm);
                        try {
                            CommonGazModemFilesManager.createZdaFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress()), eventsData, zdElements);
                            CommonGazModemFilesManager.createTabZDFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress()), zdElements);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        realm.close();
                        return;
                    }
                }
            }


        } catch (Exception e) {
        }

        onDialog.onSetMaxFirstProgressDialogValue(sizeOfEvents);

        // Maps each event code to the bytecodes of its parameters, so that each event-data
        // response can be decoded.
        DPByteCodesEventTable root = new DPByteCodesEventTable();

        List<Response46> response46s = new ArrayList<>();
        DPByteCodes dpByteCodes;
        for (ZDElement zdElement : zdElements) {
            dpByteCodes = new DPByteCodes(new ArrayList<String>());
            for (DPElement dpElement : zdElement.getParameters()) {
                dpByteCodes.getBytesCodes().add(dpElement.getBytecode());
            }
            root.getDpElements().put(zdElement.getCode(), dpByteCodes);
        }

        // Requests one event per index starting from 0. An out-of-bounds or empty-stack error
        // marks that event as done without keeping it. A SocketException reconnects and retries
        // the same index. Any other error cancels the whole read.
        for (int i = 0; i < sizeOfEvents; i++) {
            isEndData = false;
            while (!isEndData) {
                if (isStopReadingData) {
                    throw new CancelReadingData();
                }
                try {
                    Response46 response46 = fullFunctions.getEventData46(1, i, root);
                    onDialog.onUpdateDialogMessage("Rozpoczęcie pobranego zdarzenia: " + "\n" + format.format(response46.getData().get(0).getStart()) + " Kod: " + response46.getData().get(0).getCode());
                    response46s.add(response46);
                    isEndData = true;
                } catch (StringIndexOutOfBoundsException | EmptyStackException e) {
                    isEndData = true;
                } catch (SocketException e) {
                    setReconnectDialogMessage(onDialog);
                    e.printStackTrace();
                    connection.reconnect();
                } catch (Exception e) {
                    throw new CancelReadingData();
                }
            }
            onDialog.onUpdateFirstProgressDialogValue(i);
        }

        // The events are stored only after every index has been tried, and the files are then
        // built from what the database holds.
        for (Response46 response : response46s) {
            gazmodemDatabase.addEventsData(realm, response);
        }

        RealmList<EventData> eventsData = gazmodemDatabase.getEvents(realm);

        try {
            CommonGazModemFilesManager.createTabZDFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress()), zdElements);
            CommonGazModemFilesManager.createZdaFile(gazmodemDatabase.getGazmodemPath(realm), String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress()), eventsData, zdElements);
        } catch (Exception e) {
            e.printStackTrace();
        }

        realm.close();
    }

    /**
     * Shifts stored recorded-data indices, passing errorIndex and shiftIndex to
     * shiftRecordedDataIndex unchanged.
     */
    public void shiftDatabaseIndex(int errorIndex, int shiftIndex, final OnDialog onDialog) {
        Realm realm = Realm.getDefaultInstance();
        gazmodemDatabase.shiftRecordedDataIndex(realm, errorIndex, shiftIndex, onDialog);
        realm.close();
    }

    public Response09 downloadNameplate() throws IOException {
        Realm realm = Realm.getDefaultInstance();
        Response09 response09 = fullFunctions.getNameplate09();
        realm.close();
        return response09;
    }

    /**
     * Stores the current time as the modem's last read date.
     */
    public void setLastReadDate(){
        Realm realm = Realm.getDefaultInstance();
        gazmodemDatabase.setLastReadDate(realm,new Date());
        realm.close();
    }

    /**
     * Returns the whole days from the parsed start to endDate. The millisecond difference is
     * divided in long arithmetic, so the result is truncated: 36 hours gives 1, and 3 days 20
     * hours gives 3. A result of 0 becomes 1 so the progress bar never gets a zero maximum. A
     * parse failure gives 0.
     */
    private int setDaysBetweenDates(String startDate, Date endDate) {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("HH:mm dd.MM.yyyy");

            Date date1 = myFormat.parse(startDate);
            Date date2 = endDate;
            float days = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);

            if (Math.round(days) != 0) {
                return Math.round(days);
            } else {
                return 1;
            }

        } catch (Exception exception) {
            System.out.println("Exception");
        }
        return 0;
    }

    /**
     * Every exception is swallowed, including the one raised when no connect method has run yet.
     */
    public void disconnect() {
        try {
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    private static final String DOWNLOAD_LOG_FILE = "Index";

    /**
     * Appends a line to the per-modem log file only while the saveLogsToFile preference is on.
     * While it is off, each call deletes the file instead, so the old log disappears at the next
     * write after the setting is turned off.
     */
    void writeToFile(String data) {
        if (preferences.getSharedPreferences().getBoolean("saveLogsToFile", false)) {
            Realm realm = Realm.getDefaultInstance();
            String text = data + "\n";
            try {
                File index = new File(gazmodemDatabase.getGazmodemGroupPath(realm), DOWNLOAD_LOG_FILE + gazmodemDatabase.getGazmodem(realm).getGmAddress() + ".txt");
                if (!index.exists()) {
                    index.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(index, true);
                fos.write(text.getBytes());
                fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            realm.close();
        } else {
            removeLogFile();
        }
    }

    public boolean isStopReadingData() {
        return isStopReadingData;
    }

    /**
     * Only this setter changes the flag, so after a cancel it must be set back to false before a
     * new read, or every reading loop throws CancelReadingData at once.
     */
    public void setStopReadingData(boolean stopReadingData) {
        isStopReadingData = stopReadingData;
    }
}
