/*
 * Stores data read from a gazmodem device in Realm objects that hang off one Gazmodem record, and
 * answers queries over them. That data covers the nameplate, the DP parameter list, the ZD event
 * table, current values, recorded registration data, events and reports. The record is chosen by
 * the pk that createConnection stores in preferences, and getGazmodem reads that pk back on every
 * call, so createConnection must run before the rest. Each method that changes Realm objects does
 * so inside executeTransaction. DP elements are reached both by their stored index and by list
 * position; addDP keeps the two equal, and the ZD, value and recorded-data writes rely on that.
 * MacData names particular DP elements whose records, cut into gas-day windows from the
 * nameplate's gas-day hour and registration period, feed the day queries and the chart model.
 */
package pl.sytarix.commonmobilereader.Realm;

import android.app.Activity;
import android.os.Environment;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.EventDataParameter;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.Models.Raport;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.Models.Settings;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.models.RegistrationElement;
import pl.sytarix.commonmobilereader.preferences.Preferences_;
import pl.sytarix.commonmobilereader.utils.charts.RecordedDataChartsModel;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.CurrentData40.Response40;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Response46;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Parameter;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Response03;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;

public class GazmodemDatabase {
    /**
     * Supplies the pk of the current gazmodem. createConnection writes currentGazmodem() and
     * getGazmodem reads it on every call, so every query below follows whatever pk was stored
     * last.
     */
    Preferences_ preferences;


    /**
     * Names of DP elements that setDefaultKWDB marks as current data. The match is on the whole
     * name, ignoring case, and only elements whose information contains O qualify, so a name the
     * device doesn't report selects nothing. getDefaultKWDB takes its names from a resource array
     * rather than from this field.
     */
    private String[] defaultKWDBArray = {   "p1",
                                            "p1min",
                                            "p1max",
                                            "t1",
                                            "t1min",
                                            "t1max",
                                            "1,2C4H6",
                                            "1,3C4H6",
                                            "1-2C4H6",
                                            "1-3C4H6",
                                            "1-C5H10",
                                            "i,2C4H6",
                                            "i,3C4H6",
                                            "i-2C4H6",
                                            "i-3C4H6",
                                            "i-C5H10",
                                            "Air",
                                            "Ar",
                                            "C",
                                            "C1",
                                            "C10H22",
                                            "C2",
                                            "C2H4",
                                            "C2H6",
                                            "C3",
                                            "C3H6",
                                            "C3H8",
                                            "C4H8",
                                            "C5H10",
                                            "C6+",
                                            "C6H14",
                                            "C6H6",
                                            "C7H16",
                                            "C7H8",
                                            "C8H18",
                                            "C9H20",
                                            "CH3OH",
                                            "CH4",
                                            "CH9OH",
                                            "cisC4H8",
                                            "CO",
                                            "CO2",
                                            "D",
                                            "d20",
                                            "dldp",
                                            "dlp",
                                            "dlQb",
                                            "dlQm",
                                            "dlQn",
                                            "dlQr",
                                            "dlt",
                                            "Dn",
                                            "dp",
                                            "dpmax",
                                            "dpmin",
                                            "dt/tm",
                                            "dtau",
                                            "E",
                                            "E aw",
                                            "Eawfl",
                                            "Ee",
                                            "Efl",
                                            "eph",
                                            "Fv",
                                            "G",
                                            "gldp",
                                            "glp",
                                            "glQb",
                                            "glQm",
                                            "glQn",
                                            "glQr",
                                            "glt",
                                            "GMadr",
                                            "GMSN",
                                            "H2",
                                            "H2O",
                                            "H2S",
                                            "HD",
                                            "He",
                                            "HF",
                                            "Hi",
                                            "Hs",
                                            "i-C4",
                                            "I-C4H10",
                                            "i-C4H12",
                                            "iC4H8",
                                            "i-C4H8",
                                            "i-C5",
                                            "IdxD",
                                            "IdxR",
                                            "IdxZ",
                                            "IdxZm",
                                            "Imax",
                                            "impHF",
                                            "impLF",
                                            "impVm",
                                            "IndeksZ",
                                            "IndeksZm",
                                            "k",
                                            "LF",
                                            "M",
                                            "Mfl",
                                            "N2",
                                            "n-C4",
                                            "n-C4H10",
                                            "n-C5",
                                            "n-C5H12",
                                            "Ne",
                                            "neo-C5H12",
                                            "nrDP",
                                            "nrfab",
                                            "nrZD",
                                            "O2",
                                            "p",
                                            "P.doby",
                                            "pb",
                                            "Pbazowe",
                                            "ph",
                                            "pmax",
                                            "pmin",
                                            "pow",
                                            "Qb",
                                            "Qbat",
                                            "QE",
                                            "Qm",
                                            "Qmmax",
                                            "Qmmin",
                                            "Qrmax",
                                            "i-C5H12",
                                            "Qrmin",
                                            "QVn",
                                            "QVr",
                                            "Re",
                                            "rob",
                                            "rom",
                                            "SN",
                                            "SO2",
                                            "t",
                                            "tamb",
                                            "tb",
                                            "Tbazowe",
                                            "TimeStr",
                                            "tmax",
                                            "tmin",
                                            "totocz",
                                            "totoczmax",
                                            "totoczmin",
                                            "Twew",
                                            "Twewmax",
                                            "Twewmin",
                                            "Vb",
                                            "Vbaterii",
                                            "Vb aw",
                                            "Vbe",
                                            "Vm",
                                            "Vn",
                                            "Vnaw",
                                            "Vr",
                                            "Vrd",
                                            "Z",
                                            "Zb"
    };

    /**
     * The last chart model built by generateChartData. getChartData returns it as it is, so it is
     * null until generateChartData has run and stays unchanged after later data writes until
     * generateChartData runs again.
     */
    private RecordedDataChartsModel recordedDataChartsModel;

    /**
     * Only records the pk in preferences; the Realm argument is not touched. Every other method
     * reaches the gazmodem through getGazmodem, so this must be called first.
     */
    public void createConnection(Realm realm, long gazmodemPK)
    {
        preferences.currentGazmodem().put(gazmodemPK);
    }


    /* METHODS ADD AND REMOVE ELEMENTS TABLE 42 */
    public void addFullData42(Realm realm, final Response42 response, final DPElement dpElement, final LocalDateTime dateFrom, final OnDialog onDialog) {
        // Upserts each record of a table 42 response into the registration list of the DP element
        // at list position response.getIndex(), matching stored records on their index field. That
        // position equals the DP index because addDP numbers elements in list order. Each record
        // sets the first progress value to the whole days from dateFrom to the record's date, so a
        // record three days and some hours after dateFrom reports 3. The message shows the raw
        // date string. Everything runs in one transaction, so an exception in any record stores
        // none of them.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<RegistrationDataElement> registrationDataElements = new RealmList<>();
                for (Data data : response.getData()) {
                    // Days.daysBetween counts only whole days and gives a negative number for a
                    // record dated before dateFrom.
                    int daysCount = Days.daysBetween(dateFrom, new LocalDateTime(getDate(data))).getDays();
                    onDialog.onUpdateFirstProgressDialogValue(daysCount);
                    onDialog.onUpdateDialogMessage("Dane z: " + data.getDate());

                    // The same query runs again inside the branch to fetch the match. Because a
                    // record whose index is already stored is overwritten in place, reading an
                    // overlapping range twice leaves one record per index rather than duplicates.
                    if (getGazmodem(realm).getDpElements().get(response.getIndex()).getRegistrationDataElements().where().equalTo("index", data.getIndex()).findFirst() != null) {
                        // update the element already stored under this index
                        RegistrationDataElement registrationDataElement = getGazmodem(realm).getDpElements().get(response.getIndex()).getRegistrationDataElements().where().equalTo("index", data.getIndex()).findFirst();

                        registrationDataElement.setValue(data.getValue());
                        registrationDataElement.setIndex(data.getIndex());
                        Date date = getDate(data);
                        registrationDataElement.setDate(date);
                        registrationDataElement.setStatus(data.getStatus());
                        registrationDataElement.setFirstOfGasDay(data.isFirstOfGasDay());
                        registrationDataElement.setLastOfGasDay(data.isLastOfGasDay());
                    } else {
                        // createObject makes a managed record that nothing links to yet; it
                        // becomes reachable from the DP element only once it is added to that
                        // element's list at the end of this branch.
                        RegistrationDataElement registrationDataElement = realm.createObject(RegistrationDataElement.class);
                        registrationDataElement.setValue(data.getValue());
                        registrationDataElement.setIndex(data.getIndex());
                        Date date = getDate(data);
                        registrationDataElement.setDate(date);
                        registrationDataElement.setStatus(data.getStatus());
                        registrationDataElement.setFirstOfGasDay(data.isFirstOfGasDay());
                        registrationDataElement.setLastOfGasDay(data.isLastOfGasDay());

                        getGazmodem(realm).getDpElements().get(response.getIndex()).getRegistrationDataElements().add(registrationDataElement);
                    }
                }
            }
        });
    }

    public void shiftRecordedDataIndex(Realm realm, final int gazmodemId, final int indexShift, final OnDialog onDialog) {
        // Adds indexShift to the index of every registration record of every DP element of the
        // gazmodem with pk gazmodemId, which need not be the current gazmodem. A shift of -3 turns
        // index 120 into 117. The first progress bar counts DP elements from 1 up to their total.
        // The whole shift is one transaction, so an exception leaves every index as it was.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<DPElement> dpElements = getGazmodemById(realm,gazmodemId).getDpElements();
                int i = 0;
                onDialog.onSetMaxFirstProgressDialogValue(dpElements.size());
                for(DPElement dpElement : dpElements)
                {
                    i++;
                    onDialog.onUpdateFirstProgressDialogValue(i);
                    RealmList<RegistrationDataElement> registraiontDataElements = dpElement.getRegistrationDataElements();
                    onDialog.onSetMaxSecondProgressDialogValue(registraiontDataElements.size());

                    // Pauses 50 ms per DP element while the write transaction is open; with 200
                    // elements that adds about ten seconds.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    for(RegistrationDataElement registrationDataElement : registraiontDataElements)
                    {
                        registrationDataElement.setIndex(registrationDataElement.getIndex() + indexShift);
                    }
                }
            }
        });
    }


    public void removeFullData42(Realm realm, final DPElement dpElement) {
        // Deletes the given element's registration records from the realm, not just from its list;
        // the DP element itself stays. The element must be a managed object, because
        // deleteAllFromRealm works only on a managed list.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dpElement.getRegistrationDataElements().deleteAllFromRealm();
            }
        });
    }

    public void addFullDataFromFile(Realm realm, final DPElement dpElement, final List<RegistrationElement> registrationElements, final OnDialog onDialog) {
        // Replaces the element's registration records with those read from a file. The old records
        // are deleted from the realm first, then one record is created per entry and appended in
        // input order. Duplicate indexes in the input become separate records, unlike the index
        // match in addFullData42. onDialog is not called here.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dpElement.getRegistrationDataElements().deleteAllFromRealm();
                // This is the same live list, now empty after the delete, so the records appended
                // to it belong to the element itself.
                RealmList<RegistrationDataElement> realmRegistrationElements = dpElement.getRegistrationDataElements();
                for (RegistrationElement registrationElement : registrationElements) {
                    RegistrationDataElement registrationDataElement = realm.createObject(RegistrationDataElement.class);
                    registrationDataElement.setValue(registrationElement.getValue());
                    registrationDataElement.setIndex(registrationElement.getIndex());
                    registrationDataElement.setDate(registrationElement.getDate());
                    registrationDataElement.setStatus(registrationElement.getStatus());
                    registrationDataElement.setFirstOfGasDay(registrationElement.isFirstOfGasDay());
                    registrationDataElement.setLastOfGasDay(registrationElement.isLastOfGasDay());

                    realmRegistrationElements.add(registrationDataElement);
                }
            }
        });
    }

    private Date getDate(Date data) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        Date dateAdd = new Date();
        try {
            dateAdd = dateFormat.parse(data.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateAdd;
    }


    /**
     * Parses the record's date string with the pattern yyyy-MM-dd HH:mm in the default time zone;
     * parse ignores any text after the minutes. When parsing fails the current time is returned
     * instead, so a malformed date is stored as the moment of reading rather than rejected.
     */
    private Date getDate(Data data) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        Date dateAdd = new Date();
        try {
            dateAdd = dateFormat.parse(data.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateAdd;
    }

    /* METHODS TABLE 46 */
    public void addEventsData(Realm realm, final Response46 response46) {
        // Appends one EventData per table 46 entry to the current gazmodem's event list, with one
        // parameter per value the entry carries. Each parameter gets an empty name and keeps the
        // entry's order. Nothing is cleared first, so storing the same response twice duplicates
        // the events; removeEventsData empties the list.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for(pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Data data : response46.getData())
                {
                    EventData eventData = realm.createObject(EventData.class);
                    eventData.setCode(data.getCode());
                    eventData.setStart(data.getStart());
                    eventData.setEnd(data.getEnd());
                    for(Data dpData : data.getData())
                    {
                        EventDataParameter eventDataParameter = realm.createObject(EventDataParameter.class);
                        eventDataParameter.setName("");
                        eventDataParameter.setStatus(dpData.getStatus());
                        eventDataParameter.setValue(dpData.getValue());
                        eventData.getEventDataParemeters().add(eventDataParameter);
                    }
                    getGazmodem(realm).getEventData().add(eventData);
                }
            }
        });
    }

    /**
     * Returns the live managed list, so it reflects later writes and must be used on the thread
     * that owns the given realm.
     */
    public RealmList<EventData> getEvents(Realm realm)
    {
        return getGazmodem(realm).getEventData();
    }

    /**
     * Deletes the event objects from the realm. Their parameter objects are linked from the
     * events, not held in this list, and this call does not delete them.
     */
    public void removeEventsData(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getGazmodem(realm).getEventData().deleteAllFromRealm();
            }
        });
    }

    public void addNameplate(Realm realm, final Response09 response) {
        // Builds the new nameplate before deleting the old one and links it in the same
        // transaction, so a failure keeps the old nameplate. The gas-day hour and registration
        // period are not taken from this response; addRegistrationDataToNameplate fills them in
        // afterwards.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Nameplate nameplate = realm.createObject(Nameplate.class);
                nameplate.setDevice_type(response.getDevice_type());
                nameplate.setManufacturer(response.getManufacturer());
                nameplate.setDp_versions(response.getDp_version());
                nameplate.setZd_versions(response.getZd_version());
                nameplate.setOther_informations(response.getOther_informations());
                nameplate.setSerial_number(response.getSerial_number());
                if(getGazmodem(realm).getNameplate() != null)
                {
                    getGazmodem(realm).getNameplate().deleteFromRealm();
                }
                getGazmodem(realm).setNameplate(nameplate);
            }
        });
    }

    public void addRegistrationDataToNameplate(Realm realm, final Response40 response40dtau, final int gazmodemHour) {
        // Needs an existing nameplate, so addNameplate must run first. The registration period is
        // the first value of a table 40 response parsed as an integer, so 15 gives 15. A
        // non-integer string throws NumberFormatException and the transaction is cancelled. The
        // day-window methods add this period as minutes to the gas-day hour.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Nameplate nameplate = getGazmodem(realm).getNameplate();
                nameplate.setGas_day(gazmodemHour);
                nameplate.setRegistration_period(Integer.parseInt(response40dtau.getData().get(0).getValue()));
            }
        });
    }

    public void addDP(Realm realm, final Response01 response, final OnDialog onDialog) {
        // Rebuilds the current gazmodem's DP list from a table 01 response. Each element gets its
        // list position as its index. It keeps the current-data flag and value of an earlier
        // element of the same name that was marked current, and takes over the registration list
        // of an earlier element of the same name. MacData slots follow index, not name: a slot
        // that pointed at old element 7 now points at whatever new element sits at position 7.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<DPElement> realmList = new RealmList<DPElement>();
                RealmList<DPElement> previousDP = getGazmodem(realm).getDpElements();
                MacData macData = getMacData(realm);
                int index = 0;
                for (pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Data data : response.getData()) {

                    // The message shows the zero-based position of the element being saved.
                    onDialog.onUpdateDialogMessage("Zapisuję " + index + " element do bazy danych...");


                    DPElement dpElement = realm.createObject(DPElement.class);
                    dpElement.setName(data.getName());
                    dpElement.setUnit(data.getUnit());
                    dpElement.setExpression(data.getExpressions());
                    dpElement.setInformation(data.getInfo());
                    dpElement.setBytecode(data.getByteCode());
                    dpElement.setIndex(index);

                    // The loop never stops early, so when a name occurs more than once among the
                    // current old elements, the last of them supplies the value.
                    for (DPElement previousDataElement : previousDP) {
                        if (previousDataElement.isCurrentData() && previousDataElement.getName().equals(dpElement.getName())) {
                            dpElement.setCurrentData(true);
                            dpElement.setValue(previousDataElement.getValue());
                        }
                    }

                    // MacData is read before the loop, so each slot still holds an old element
                    // when it is compared. Once the old list is deleted below, a slot that found
                    // no new element at its index links to a deleted object, which Realm reads
                    // back as null.
                    if (macData != null) {

                        if (macData.getVb() != null) {
                            if (dpElement.getIndex() == macData.getVb().getIndex()) {
                                macData.setVb(dpElement);
                            }
                        }


                        if (macData.getVm() != null) {
                            if (dpElement.getIndex() == macData.getVm().getIndex()) {
                                macData.setVm(dpElement);
                            }
                        }


                        if (macData.getVbaw() != null) {
                            if (dpElement.getIndex() == macData.getVbaw().getIndex()) {
                                macData.setVbaw(dpElement);
                            }
                        }


                        if (macData.getVE() != null) {
                            if (dpElement.getIndex() == macData.getVE().getIndex()) {
                                macData.setVE(dpElement);
                            }
                        }


                        if (macData.getdVb() != null) {
                            if (dpElement.getIndex() == macData.getdVb().getIndex()) {
                                macData.setdVb(dpElement);
                            }
                        }


                        if (macData.getdVm() != null) {
                            if (dpElement.getIndex() == macData.getdVm().getIndex()) {
                                macData.setdVm(dpElement);
                            }
                        }


                        if (macData.getP() != null) {
                            if (dpElement.getIndex() == macData.getP().getIndex()) {
                                macData.setP(dpElement);
                            }
                        }

                        if (macData.getT() != null) {
                            if (dpElement.getIndex() == macData.getT().getIndex()) {
                                macData.setT(dpElement);
                            }
                        }

                        if (macData.getDp() != null) {
                            if (dpElement.getIndex() == macData.getDp().getIndex()) {
                                macData.setDp(dpElement);
                            }
                        }

                        if (macData.getRez1() != null) {
                            if (dpElement.getIndex() == macData.getRez1().getIndex()) {
                                macData.setRez1(dpElement);
                            }
                        }

                        if (macData.getRez2() != null) {
                            if (dpElement.getIndex() == macData.getRez2().getIndex()) {
                                macData.setRez2(dpElement);
                            }
                        }

                        if (macData.getRez3() != null) {
                            if (dpElement.getIndex() == macData.getRez3().getIndex()) {
                                macData.setRez3(dpElement);
                            }
                        }
                    }

                    // Setting the list links the old records to the new element. Deleting the old
                    // DP elements afterwards does not delete the records they linked, which is why
                    // the records stay reachable. If several old elements share a name, the last
                    // one's records win.
                    for (DPElement previousDataElement : previousDP) {
                        if (previousDataElement.getName().equals(dpElement.getName())) {
                            dpElement.setRegistrationDataElements(previousDataElement.getRegistrationDataElements());
                        }
                    }
                    index++;
                    realmList.add(dpElement);

                }
                // The old DP objects are deleted from the realm, not just unlinked, and the
                // freshly built list then replaces them. Each new element keeps the registration
                // records of the previous element of its name.
                getGazmodem(realm).getDpElements().deleteAllFromRealm();
                getGazmodem(realm).setDpElements(realmList);
            }
        });
    }

    /**
     * Rebuilds the ZD list. Each element keeps its code, description and parameter count, and its
     * parameters are links to existing DP elements picked by dp_index as a list position. addDP
     * must run first, because a dp_index past the end of the DP list throws and cancels the whole
     * transaction. The old ZD objects are deleted from the realm, while the DP elements they
     * linked stay.
     */
    public void addZD(Realm realm, final Response03 response, final OnDialog onDialog) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<ZDElement> realmList = new RealmList<ZDElement>();
                int currentElement = 0;
                for (pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Data data : response.getData()) {

                    // The increment comes after the value is read, so the first message shows 0.
                    onDialog.onUpdateDialogMessage("Zapisuję " + currentElement++ + " element do bazy danych...");

                    ZDElement zdElement = realm.createObject(ZDElement.class);
                    zdElement.setAmountOfRegisterParameters(data.getAmount_of_register_parameters());
                    zdElement.setCode(data.getCode());
                    zdElement.setDescription(data.getDescription());

                    //Get all dp elements and pick correctly elements into array
                    RealmList<DPElement> dpElements = getGazmodem(realm).getDpElements();

                    RealmList<DPElement> zdDpElements = new RealmList<DPElement>();
                    // Only the first getAmount_of_register_parameters() entries are read; if the
                    // response lists fewer parameters than that count, get(i) throws.
                    for (int i = 0; i < data.getAmount_of_register_parameters(); i++) {
                        zdDpElements.add(dpElements.get(data.getParameters().get(i).getDp_index()));
                    }
                    zdElement.setParameters(zdDpElements);

                    realmList.add(zdElement);
                }
                getGazmodem(realm).getZdElements().deleteAllFromRealm();
                getGazmodem(realm).setZdElements(realmList);
            }
        });
    }

    /**
     * Stores the first value of a table 40 response, unparsed, as the current value of the DP
     * element at list position response40.getIndex(). An index outside the list throws, and
     * nothing is stored.
     */
    public void addValuesToDP(Realm realm, final Response40 response40) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getGazmodem(realm).getDpElements().get(response40.getIndex()).setValue(response40.getData().get(0).getValue());
            }
        });
    }

    /**
     * The live managed list in stored order; a position in it equals the index that addDP assigned
     * there.
     */
    public RealmList<DPElement> getDP(Realm realm){
        return getGazmodem(realm).getDpElements();
    }

    /**
     * Keeps elements whose information string contains a capital O anywhere. The match is
     * case-sensitive by default, so a lowercase o is not a hit.
     */
    public List<DPElement> getReadDP(Realm realm){
        return getGazmodem(realm).getDpElements().where().contains("information","O").findAll();
    }

    /**
     * The same test with R, so an element whose information holds both letters appears in both
     * lists.
     */
    public List<DPElement> getRecordedDP(Realm realm){
        return getGazmodem(realm).getDpElements().where().contains("information","R").findAll();
    }

    public List<ZDElement> getZD(Realm realm){
        return getGazmodem(realm).getZdElements();
    }

    public Nameplate getNameplate(Realm realm){
        return getGazmodem(realm).getNameplate();
    }

    /**
     * Returns the first element in list order whose name equals the argument ignoring case, or
     * null if there is none.
     */
    public DPElement getDPElementByName(Realm realm, String name){
        return getGazmodem(realm).getDpElements().where().equalTo("name",name,Case.INSENSITIVE).findFirst();
    }

    /**
     * Searches the stored index field rather than the list position; returns null when nothing
     * matches.
     */
    public DPElement getDPElementByIndex(Realm realm, int index){
        return getGazmodem(realm).getDpElements().where().equalTo("index",index).findFirst();
    }

    /**
     * Keeps elements with at least one registration record dated strictly after dateFrom; a query
     * through a linked list matches when any record in it matches. The first findAll narrows the
     * search to elements that have records at all.
     */
    public List<DPElement> getRegistrationDataElementsFromTime(Realm realm, Date dateFrom){
        return getGazmodem(realm).getDpElements().where().isNotEmpty("registrationDataElements").findAll().where().greaterThan("registrationDataElements.date",dateFrom).findAll();
    }

    /**
     * Looks up the stored element with the same index as the argument, so the argument may be an
     * object from another query. Returns that element's records dated strictly after dateFrom,
     * sorted by ascending index. If no element has that index, findFirst gives null and the
     * chained call throws.
     */
    public List<RegistrationDataElement> getRegistrationDataElementsFfromTimeForElement(Realm realm,DPElement dpElement, Date dateFrom){
        return getGazmodem(realm).getDpElements().where().equalTo("index",dpElement.getIndex()).findFirst().getRegistrationDataElements().where().greaterThan("date",dateFrom).findAll().sort("index", Sort.ASCENDING);
    }

    /**
     * between includes both ends, so records dated exactly dateFrom or dateTo are returned. The
     * results are in the list's own order, unsorted.
     */
    public List<RegistrationDataElement> getRegistrationDataElementsBetweenDates(Realm realm, DPElement dpElement, Date dateFrom, Date dateTo){
        return getGazmodem(realm).getDpElements().where().equalTo("index",dpElement.getIndex()).findFirst().getRegistrationDataElements().where().between("date",dateFrom, dateTo).findAll();
    }

    /**
     * Elements that have at least one registration record, in list order.
     */
    public List<DPElement> getRegistrationDataElements(Realm realm){
        return getGazmodem(realm).getDpElements().where().isNotEmpty("registrationDataElements").findAll();
    }

    /**
     * Picks counter elements in two passes. The Realm query keeps names starting with e or v,
     * units containing wh, m3 or m^3 (ignoring case), an O in information, and no eph in the name.
     * The loop then keeps names of at most three characters, or names containing " _dbl", " aw" or
     * " fl". So Vb, Vbs and Vb aw can pass, while Vbaterii fails the loop even if its unit
     * matched. The result is a new unmanaged list that holds the managed elements.
     */
    public List<DPElement> getCounters(Realm realm)
    {
        RealmList<DPElement> realmList = new RealmList<DPElement>();
        RealmResults<DPElement> realmResults = getGazmodem(realm).getDpElements().where().beginGroup()
                .beginsWith("name","e", Case.INSENSITIVE)
                .or().beginsWith("name", "v", Case.INSENSITIVE)
                .and().endGroup()
                .beginGroup()
                .contains("unit","wh", Case.INSENSITIVE)
                .or().contains("unit","kwh", Case.INSENSITIVE)
                .or().contains("unit","m^3", Case.INSENSITIVE)
                .or().contains("unit","m3", Case.INSENSITIVE)
                .endGroup()
                .and().contains("information","O")
                .and().not().contains("name","eph").findAll();
        for(DPElement dpElement : realmResults)
        {
            if(dpElement.getName().length() <= 3 || dpElement.getName().contains(" _dbl") || dpElement.getName().contains(" aw") || dpElement.getName().contains(" fl"))
            {
                realmList.add(dpElement);
            }
        }
        return realmList;
    }

    /**
     * Copies each given element's isCurrentData flag onto the stored element at list position
     * getIndex(); stored elements missing from the list keep their flag. Only the index and the
     * flag of the given elements are read.
     */
    public void setCurrentData(Realm realm, final List<DPElement> currentData){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<DPElement> dpElementsList = getGazmodem(realm).getDpElements();

                for(DPElement dpElement : currentData)
                {
                   dpElementsList.get(dpElement.getIndex()).setCurrentData(dpElement.isCurrentData());
                }
            }
        });
    }

    /**
     * Both conditions must hold: the element is flagged as current and its information contains O.
     */
    public List<DPElement> getCurrentData(Realm realm){
        return getGazmodem(realm).getDpElements().where().equalTo("isCurrentData",true).and().contains("information","O").findAll();
    }

    /**
     * Filters on isRegisteredParameter, a field that none of the methods here set.
     */
    public List<DPElement> getRecordedData(Realm realm){
        return getGazmodem(realm).getDpElements().where().equalTo("isRegisteredParameter",true).findAll();
    }

    /**
     * Appends a reading report to the current gazmodem. The oldest report is removed only when
     * more than ten exist, so the list settles at eleven. With eleven stored, the first is deleted
     * from the realm, which also drops it from the list, and the new report brings the count back
     * to eleven.
     */
    public void addRaportToGazmodem(Realm realm, final Date readingTime,
                                    final Date lastDateInDatabase, final Date lastDateInGM,
                                    final int lastIndexInDatabase, final int lastIndexInGM)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if(getGazmodem(realm).getRaports().size() > 10){
                    getGazmodem(realm).getRaports().first().deleteFromRealm();
                }

                Raport raport = realm.createObject(Raport.class);
                raport.setReadingTime(readingTime);
                raport.setLastDateInDatabase(lastDateInDatabase);
                raport.setLastDateInGM(lastDateInGM);
                raport.setLastIndexInDatabase(lastIndexInDatabase);
                raport.setLastIndexInGM(lastIndexInGM);
                getGazmodem(realm).getRaports().add(raport);
            }
        });
    }

    /**
     * The query runs before the transaction and returns live results. It does not test
     * isCurrentData, so clearing every flag first leaves the matched set unchanged. Afterwards the
     * only elements marked current are those named in defaultKWDBArray (ignoring case) whose
     * information holds O.
     */
    public void setDefaultKWDB(Realm realm) {
        final RealmResults<DPElement> defaultElements = getGazmodem(realm).getDpElements()
                .where()
                .contains("information", "O")
                .in("name", defaultKWDBArray, Case.INSENSITIVE).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for(DPElement dpElement : getGazmodem(realm).getDpElements())
                {
                    dpElement.setCurrentData(false);
                }

                for(DPElement dpElement : defaultElements)
                {
                    dpElement.setCurrentData(true);
                }
            }
        });
    }

    /**
     * Fills a new MacData by name. Each slot takes the first DP element in list order whose name
     * matches any of its alternatives, ignoring case, so if both Vb and Vn exist, whichever comes
     * earlier in the list wins. A slot with no match stays null, and Dp and Rez3 are never set
     * here. The previous MacData object is then deleted and replaced.
     */
    public void setDefaultMacData(Realm realm){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MacData macData = realm.createObject(MacData.class);
                macData.setVb(
                        getGazmodem(realm).getDpElements()
                                .where()
                                .equalTo("name", "Vbs", Case.INSENSITIVE)
                        .or()
                                .equalTo("name", "Vb", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","Vn", Case.INSENSITIVE)
                        .findFirst()
                );

                macData.setVm(
                        getGazmodem(realm).getDpElements()
                                .where()
                                .equalTo("name", "Vm", Case.INSENSITIVE)
                        .or()
                                .equalTo("name", "Vr", Case.INSENSITIVE)
                        .or()
                                .equalTo("name", "V1", Case.INSENSITIVE)
                        .findFirst()
                );


                macData.setVbaw(
                        getGazmodem(realm).getDpElements()
                                .where()
                                .equalTo("name","Vbe", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","Vb aw", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","Vn aw", Case.INSENSITIVE)
                        .findFirst()
                );

                macData.setVE(getGazmodem(realm).getDpElements().where().equalTo("name","E", Case.INSENSITIVE).or().equalTo("name","Ve", Case.INSENSITIVE).findFirst());

                macData.setdVb(
                        getGazmodem(realm).getDpElements()
                                .where()
                                .equalTo("name","dVbs", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","dVb", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","dVn", Case.INSENSITIVE)
                        .findFirst()
                );

                macData.setdVm(
                        getGazmodem(realm).getDpElements()
                                .where()
                                .equalTo("name","dVm", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","dVr", Case.INSENSITIVE)
                        .or()
                                .equalTo("name","dV1", Case.INSENSITIVE)
                         .findFirst()
                );
                macData.setP(getGazmodem(realm).getDpElements().where().equalTo("name","P", Case.INSENSITIVE).or().equalTo("name","P1", Case.INSENSITIVE).findFirst());
                macData.setT(getGazmodem(realm).getDpElements().where().equalTo("name","T", Case.INSENSITIVE).or().equalTo("name","T1", Case.INSENSITIVE).findFirst());
                macData.setRez1(getGazmodem(realm).getDpElements().where().equalTo("name","Tamb", Case.INSENSITIVE).or().equalTo("name","Totocz", Case.INSENSITIVE).or().equalTo("name","Twew", Case.INSENSITIVE).findFirst());
                macData.setRez2(getGazmodem(realm).getDpElements().where().equalTo("name","dE", Case.INSENSITIVE).or().equalTo("name","dVe", Case.INSENSITIVE).findFirst());


                // The new object is already filled, so deleting the old one removes only its slot
                // links; the DP elements those slots pointed at stay.
                Gazmodem gazmodem = getGazmodem(realm);
                if(gazmodem.getMacData() != null) {
                    gazmodem.getMacData().deleteFromRealm();
                }
                getGazmodem(realm).setMacData(macData);
            }
        });
    }

    /**
     * Both values are written in one transaction, so they change together or not at all.
     */
    public void setDeviceIdentifierAndPassword(Realm realm, final String deviceIdentifier, final String password ){
       realm.executeTransaction(new Realm.Transaction() {
           @Override
           public void execute(Realm realm) {
               getGazmodem(realm).setDeviceIdentifier(deviceIdentifier);
               getGazmodem(realm).setPassword(password);
           }
       });
    }
    
    /**
     * Scans every group and returns the first whose gazmodem list contains the pk, or null if no
     * group does. The two path builders read the name of the group this returns.
     */
    public Groups getGroupByGazmodem(Realm realm, int gazmodemId){
        RealmResults<Groups> groups = realm.where(Groups.class).findAll();
        Groups gazmodemGroup = null;
        for(Groups group : groups) {
            if (group.getGazmodems().where().equalTo("pk",gazmodemId).findFirst() != null) {
               gazmodemGroup = group;
                break;
            }
        }
        return gazmodemGroup;
    }
    /**
     * Uses the same filter as setDefaultKWDB, but takes its names from the default_kwdb_value
     * resource array instead of defaultKWDBArray. It writes nothing; it only returns the matching
     * elements.
     */
    public List<DPElement> getDefaultKWDB(Activity activity,Realm realm)
    {
        return getGazmodem(realm)
                .getDpElements()
                .where()
                .contains("information", "O")
                .in("name", activity.getResources().getStringArray(R.array.default_kwdb_value), Case.INSENSITIVE).findAll();
    }

    /**
     * Builds the chart model from the current MacData and the first and last dates of the Vb
     * records, or of Vm when Vb is null, and caches it in recordedDataChartsModel. The start-date
     * lookup throws if the chosen element has no records, while the end date comes back null in
     * that case.
     */
    public void generateChartData(Realm realm)
    {
        Date start = getChartStartDate(realm);
        Date end = getChartEndDate(realm);
        Gazmodem gazmodem = getGazmodem(realm);
        recordedDataChartsModel = new RecordedDataChartsModel(gazmodem.getMacData(),start,end);
    }

    public RecordedDataChartsModel getChartData(){
        return recordedDataChartsModel;
    }

    /**
     * Sorts the Vb records by date ascending and takes the first; Vm is used only when the Vb slot
     * is null. There is no catch here, so an empty record list or a missing MacData throws.
     */
    public Date getChartStartDate(Realm realm)
    {
        Date startDate;
        if(getGazmodem(realm).getMacData().getVb() != null) {
            startDate = getGazmodem(realm).getMacData().getVb().getRegistrationDataElements().sort("date", Sort.ASCENDING).get(0).getDate();
        }
        else
        {
            startDate = getGazmodem(realm).getMacData().getVm().getRegistrationDataElements().sort("date", Sort.ASCENDING).get(0).getDate();
        }
        return startDate;
    }

    /**
     * Takes the first record after a descending sort by date, which is the latest date. Any
     * exception, such as a missing MacData or an empty record list, becomes null.
     */
    public Date getChartEndDate(Realm realm)
    {
        Date endtDate;
        try {
            if (getGazmodem(realm).getMacData().getVb() != null) {
                endtDate = getGazmodem(realm).getMacData().getVb().getRegistrationDataElements().sort("date", Sort.DESCENDING).get(0).getDate();
            } else {
                if(getGazmodem(realm).getMacData().getVm() != null) {
                    endtDate = getGazmodem(realm).getMacData().getVm().getRegistrationDataElements().sort("date", Sort.DESCENDING).get(0).getDate();
                }
                else
                {
                    endtDate = getGazmodem(realm).getMacData().getVb().getRegistrationDataElements().sort("date", Sort.DESCENDING).get(0).getDate();
                }
            }
            return endtDate;
        }catch(Exception ex)
        {
            return null;
        }
    }

    /**
     * Returns the index of the latest-dated Vb record, or of Vm when Vb is null. Any exception
     * gives 0, which a caller cannot tell apart from a stored index of 0.
     */
    public int getChartEndIndex(Realm realm)
    {
        int indexInt;
        try {
            if (getGazmodem(realm).getMacData().getVb() != null) {
                indexInt = getGazmodem(realm).getMacData().getVb().getRegistrationDataElements().sort("date", Sort.DESCENDING).get(0).getIndex();
            } else {
                indexInt = getGazmodem(realm).getMacData().getVm().getRegistrationDataElements().sort("date", Sort.DESCENDING).get(0).getIndex();
            }
        }catch (Exception ex)
        {
            return 0;
        }
        return indexInt;
    }

    /**
     * The DateTime starts from the current moment in the default time zone, then has its year,
     * month and day replaced, so month and day are 1-based. type picks the element through
     * getDayDpElementByType, and the records in the window come back sorted by date. The nameplate
     * and MacData must exist and the chosen slot must be set; otherwise a null is dereferenced.
     */
    public RealmResults<RegistrationDataElement> getMacDataForDay(Realm realm, int year, int month, int day, int type)
    {
        Gazmodem gazmodem = getGazmodem(realm);
        // The window for one gas day starts at the gas-day hour, plus as many minutes as the
        // registration period. For example, with gas day 6 and period 15, asking for day D gives
        // 06:15 on D and ends at 06:00 on D+1. Both ends are inclusive in between. A period of 60
        // starts at 07:00.
        DateTime before = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(day).withHourOfDay(gazmodem.getNameplate().getGas_day()).withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period()).withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime after =  before.plusHours(24).minusMinutes(gazmodem.getNameplate().getRegistration_period());
        DPElement dpElement = getDayDpElementByType(type, gazmodem);
        return dpElement.getRegistrationDataElements().where().between("date",before.toDate(),after.toDate()).sort("date", Sort.ASCENDING).findAll();
    }

    /**
     * Uses the same window as getMacDataForDay, except that the end moves one hour later when its
     * hour differs from the gas-day hour. With gas day 6 and period 15 the end is 06:00 on the
     * next day, which already matches, so nothing changes. plusHours adds elapsed time, so the
     * wall-clock hour can differ when those 24 hours cross a clock change.
     */
    public RealmResults<RegistrationDataElement> getChartDataForDay(Realm realm, int year, int month, int day, int type)
    {
        Gazmodem gazmodem = getGazmodem(realm);
        DateTime before = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(day).withHourOfDay(gazmodem.getNameplate().getGas_day()).withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period()).withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime after =  before.plusHours(24).minusMinutes(gazmodem.getNameplate().getRegistration_period());
        if(after.getHourOfDay() != gazmodem.getNameplate().getGas_day())
        {
            after = after.plusHours(1);
        }
        DPElement dpElement = getDayDpElementByType(type, gazmodem);
        return dpElement.getRegistrationDataElements().where().between("date",before.toDate(),after.toDate()).sort("date", Sort.ASCENDING).findAll();
    }

    /**
     * Maps a type number to a MacData slot: 1 to 8 choose dVb, dVm, P, T, Dp, Rez1, Rez2 and Rez3
     * in that order. Any other number, 0 included, falls back to dVb. The result is null when that
     * slot is empty.
     */
    private DPElement getDayDpElementByType(int type, Gazmodem gazmodem) {
        DPElement dpElement;
        switch (type)
        {
            case 1:
                dpElement = gazmodem.getMacData().getdVb();
                break;
            case 2:
                dpElement = gazmodem.getMacData().getdVm();
                break;
            case 3:
                dpElement = gazmodem.getMacData().getP();
                break;
            case 4:
                dpElement = gazmodem.getMacData().getT();
                break;
            case 5:
                dpElement = gazmodem.getMacData().getDp();
                break;
            case 6:
                dpElement = gazmodem.getMacData().getRez1();
                break;
            case 7:
                dpElement = gazmodem.getMacData().getRez2();
                break;
            case 8:
                dpElement = gazmodem.getMacData().getRez3();
                break;
            default:
                dpElement = gazmodem.getMacData().getdVb();
                break;
        }
        return dpElement;
    }

    /**
     * Maps type for the month methods: 0 to 3 choose Vb, Vm, Vbaw and VE, and any other number
     * falls back to Vb. This numbering differs from getDayDpElementByType, where 1 means dVb.
     */
    private DPElement getMonthDpElementByType(int type, Gazmodem gazmodem) {
        DPElement dpElement;
        switch (type)
        {
            case 0:
                dpElement = gazmodem.getMacData().getVb();
                break;
            case 1:
                dpElement = gazmodem.getMacData().getVm();
                break;
            case 2:
                dpElement = gazmodem.getMacData().getVbaw();
                break;
            case 3:
                dpElement = gazmodem.getMacData().getVE();
                break;
            default:
                dpElement = gazmodem.getMacData().getVb();
                break;
        }
        return dpElement;
    }

    /**
     * Returns the record of the type's slot dated exactly at the window start, the gas-day hour
     * plus one registration period, or null if no record sits at that instant. With gas day 6 and
     * period 15 it looks for 06:15 on the given day. The match is to the millisecond, which is why
     * seconds and millis are zeroed.
     */
    public RegistrationDataElement getStartDayDate(Realm realm,int year, int month, int day, int type)
    {
        Gazmodem gazmodem = getGazmodem(realm);
        DateTime before = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(day).withHourOfDay(gazmodem.getNameplate().getGas_day()).withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period()).withSecondOfMinute(0).withMillisOfSecond(0);
        DPElement dpElement = getMonthDpElementByType(type, gazmodem);
        return dpElement.getRegistrationDataElements().where().equalTo("date",before.toDate()).findFirst();
    }

    /**
     * Looks for the record dated exactly at the window end: the start plus 24 hours (25 when the
     * gas day is 0), minus one period, with the hour then forced to the gas-day hour. Gas day 6,
     * period 15: 06:15 plus 24 h minus 15 min gives 06:00 the next day, and hour 6 is kept. Gas
     * day 0, period 15: 00:15 plus 25 h is 01:15, minus 15 min is 01:00, and forcing hour 0 gives
     * 00:00 the next day. Returns null when no record is at that instant.
     */
    public RegistrationDataElement getEndDayDate(Realm realm,int year, int month, int day, int type)
    {
        Gazmodem gazmodem = getGazmodem(realm);
        DateTime before = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(day).withHourOfDay(gazmodem.getNameplate().getGas_day()).withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period()).withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime after;
        if(gazmodem.getNameplate().getGas_day() == 0)
        {
            after =  before.plusHours(25).minusMinutes(gazmodem.getNameplate().getRegistration_period()).withHourOfDay(gazmodem.getNameplate().getGas_day());
        }
        else
        {
            after =  before.plusHours(24).minusMinutes(gazmodem.getNameplate().getRegistration_period()).withHourOfDay(gazmodem.getNameplate().getGas_day());
        }
        DPElement dpElement = getMonthDpElementByType(type, gazmodem);
       return dpElement.getRegistrationDataElements().where().equalTo("date",after.toDate()).findFirst();
    }

    /**
     * Finds the gazmodem whose pk equals the one createConnection stored, or null if none has it.
     * Most methods here call this again for each access rather than keeping the object, so each
     * access runs this query anew.
     */
    public Gazmodem getGazmodem(Realm realm)
    {
        return realm.where(Gazmodem.class).equalTo("pk",this.preferences.currentGazmodem().get()).findFirst();
    }

    /**
     * The same lookup with an explicit pk, independent of the stored current one; null when
     * absent.
     */
    public Gazmodem getGazmodemById(Realm realm, int pk)
    {
        return realm.where(Gazmodem.class).equalTo("pk",pk).findFirst();
    }

    /**
     * Replaces the MacData with a new one whose slots hold the given elements. Any argument may be
     * null, which leaves that slot empty. The new object is filled before the old one is deleted,
     * both in the same transaction, so a failure keeps the old MacData.
     */
    public void setMacData(Realm realm, final DPElement Vb, final DPElement Vm, final DPElement Vbaw,
                           final DPElement VE, final DPElement dVb, final DPElement dVm,
                           final DPElement P, final DPElement T, final DPElement dP,
                           final DPElement Rez1,final DPElement Rez2,final DPElement Rez3){

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MacData macData = realm.createObject(MacData.class);
                macData.setVb(Vb);
                macData.setVm(Vm);
                macData.setVbaw(Vbaw);
                macData.setVE(VE);
                macData.setdVb(dVb);
                macData.setdVm(dVm);
                macData.setP(P);
                macData.setT(T);
                macData.setDp(dP);
                macData.setRez1(Rez1);
                macData.setRez2(Rez2);
                macData.setRez3(Rez3);
                Gazmodem gazmodem = getGazmodem(realm);
                if(gazmodem.getMacData() != null) {
                    gazmodem.getMacData().deleteFromRealm();
                }
                gazmodem.setMacData(macData);
            }
        });


    }
    /**
     * Reads the stored ZD index of the current gazmodem; setZdIndex writes it inside a
     * transaction.
     */
    public int getZdIndex(Realm realm){
       return getGazmodem(realm).getZdIndex();
    }

    public void setZdIndex(Realm realm, final int zdIndex){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getGazmodem(realm).setZdIndex(zdIndex);
            }
        });
    }

    public MacData getMacData(Realm realm){
        return getGazmodem(realm).getMacData();
    }

    /**
     * Settings are global: this is the first Settings object in the realm, not one tied to the
     * current gazmodem, and null if none exists.
     */
    public Settings getSettings(Realm realm){
        return realm.where(Settings.class).findFirst();
    }

    /**
     * Builds the folder for the current gazmodem's files: the data path, then its group's name,
     * then MAC followed by the address padded with leading zeros to three digits. Address 5 gives
     * MAC005 and 42 gives MAC042, while 123 or any longer value is left as it is. The gazmodem
     * must belong to a group, because the group name is read from getGroupByGazmodem's result.
     */
    public String getGazmodemPath(Realm realm){
        String gazmodemAddress = String.valueOf(getGazmodem(realm).getGmAddress());
        if(gazmodemAddress.length() == 1)
        {
            gazmodemAddress = "00" + gazmodemAddress;
        }
        else if(gazmodemAddress.length() == 2)
        {
            gazmodemAddress = "0" + gazmodemAddress;
        }
        // The pk is cast to int to fit getGroupByGazmodem's parameter.
        return getDataPath() + getGroupByGazmodem(realm,(int)getGazmodem(realm).getPk()).getName() + "/" + "MAC" + gazmodemAddress + "/" ;
    }

    /**
     * The same path as getGazmodemPath without the MAC folder, so it ends at the group's
     * directory.
     */
    public String getGazmodemGroupPath(Realm realm){
        return  getDataPath() + getGroupByGazmodem(realm,(int)getGazmodem(realm).getPk()).getName() + "/" ;
    }

    public String getDataPath(){
        // The shared storage root, where the FileProvider's external path points.
        return  Environment.getExternalStorageDirectory() + "/documents/Gaz-Dane/";
    }

    /**
     * Writes into the gazmodem's details object, which must already exist; this method does not
     * create it.
     */
    public void setLastReadDate(Realm realm, final Date lastReadDate){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getGazmodem(realm).getDetails().setLastReadingTime(lastReadDate);
            }
        });
    }
}
