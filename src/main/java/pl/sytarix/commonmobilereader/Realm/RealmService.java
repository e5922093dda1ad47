/*
 * Wraps a Realm database of gas modem records for the app's screens. It covers lookups of modems
 * and their groups, storage folder paths, registration series for charts and for single gas days,
 * edits of groups, positions and reports, deletion of registration data, and file copies of the
 * whole database. Many lookups come in two forms: one reads through the Realm held in the field,
 * the other through a Realm passed by the caller, which lets a caller on another thread use its
 * own instance. Some writes, some queries and the file copies instead open the default Realm
 * themselves. Gas-day windows are built from the nameplate's gas day hour and registration period,
 * and type codes select which MacData series is read.
 */
package pl.sytarix.commonmobilereader.Realm;

import android.os.Environment;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.Models.Raport;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.Models.Settings;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;
import pl.sytarix.commonmobilereader.interfaces.OnRemoveOldData;

public class RealmService {
    /**
     * Realm instance supplied by the creator. Methods that take no Realm argument use it, except
     * those that open the default instance themselves. Realm instances are confined to the thread
     * that opened them, so those methods must run on the creating thread.
     */
    private Realm realm;

    public RealmService(Realm realm) {
        this.realm = realm;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Closes the held instance. Afterwards every method that reads through the field fails, and
     * live results already returned from it can no longer be read.
     */
    public void closeRealm() {
        realm.close();
    }

    /**
     * Looks a modem up by primary key in the given instance. findFirst yields null when no modem
     * has that key, and the callers in this class dereference the result without a check, so the
     * key must exist.
     */
    public Gazmodem getGazmodem(Realm realm, int pk) {
        return realm.where(Gazmodem.class).equalTo("pk", pk).findFirst();
    }

    /**
     * Same lookup by the modem's gmAddress field instead of its key; null when none matches.
     */
    public Gazmodem getGazmodemByGMAddress(Realm realm, int gmAddress) {
        return realm.where(Gazmodem.class).equalTo("gmAddress", gmAddress).findFirst();
    }

    /**
     * Field-instance counterpart of the Realm-taking lookup above; the methods without a Realm
     * parameter go through it.
     */
    public Gazmodem getGazmodem(int pk) {
        return realm.where(Gazmodem.class).equalTo("pk", pk).findFirst();
    }
    /**
     * Builds the modem's data folder from its group name, MAC and the padded address. Address 7
     * becomes 007, 42 becomes 042 and 123 stays as it is, giving a folder such as
     * Gaz-Dane/<group>/MAC007/. Addresses of four or more digits are not shortened. The modem must
     * exist and belong to a group, because both lookups are dereferenced directly.
     */
    public String getGazmodemPath(int pk) {
        // the address is padded with zeros to three digits
        String gazmodemAddress = String.valueOf(getGazmodem(pk).getGmAddress());
        if (gazmodemAddress.length() == 1) {
            gazmodemAddress = "00"+gazmodemAddress;
        } else if (gazmodemAddress.length() == 2) {
            gazmodemAddress = "0"+gazmodemAddress;
        }
        return "/storage/emulated/0/documents/Gaz-Dane/"+
                getGroupByGazmodem((int) getGazmodem(pk).getPk()).getName() +"/MAC"+gazmodemAddress+"/";
    }

    /**
     * Same path built through the caller's Realm, so it can run on a thread other than the
     * field's.
     */
    public String getGazmodemPathRealm(Realm realm,int pk) {
        // the address is padded with zeros to three digits
        String gazmodemAddress = String.valueOf(getGazmodem(realm,pk).getGmAddress());
        if (gazmodemAddress.length() == 1) {
            gazmodemAddress = "00"+gazmodemAddress;
        } else if (gazmodemAddress.length() == 2) {
            gazmodemAddress = "0"+gazmodemAddress;
        }
        return "/storage/emulated/0/documents/Gaz-Dane/"+
                getGroupByGazmodemRealm(realm,(int) getGazmodem(realm,pk).getPk()).getName() +"/MAC"+gazmodemAddress+"/";
    }

    /**
     * Returns only the group folder, which is the parent of the modem folder from getGazmodemPath.
     * The modem must likewise exist and belong to a group.
     */
    public String getGazmodemGroupPath ( int pk) {
        return "/storage/emulated/0/documents/Gaz-Dane/"+
                getGroupByGazmodem((int) getGazmodem(pk).getPk()).getName() +"/";
    }

    public String getGazmodemGroupPathRealm ( Realm realm,int pk) {
        return "/storage/emulated/0/documents/Gaz-Dane/"+
                getGroupByGazmodemRealm(realm,(int) getGazmodem(realm,pk).getPk()).getName() +"/";
    }

    /**
     * Deletes the modem in a transaction on a default instance opened here, so the held Realm is
     * not needed. With an unknown key, findFirst returns null, the delete throws, and
     * executeTransaction cancels the transaction and rethrows.
     */
    public void removeGazmodem(int pk) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r ->
                r.where(Gazmodem.class).equalTo("pk", pk).findFirst().deleteFromRealm());
        realm.close();
    }

    /**
     * Same pattern for a group, looked up by its key. An unknown key fails the same way as in
     * removeGazmodem.
     */
    public void removeGroup(int groupPk) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r ->
                r.where(Groups.class).equalTo("pk", groupPk).findFirst().deleteFromRealm());
        realm.close();
    }

    /**
     * Renames the group in a transaction on the held instance; the transaction body receives that
     * same instance. An unknown key leaves group null, and the transaction is cancelled with the
     * resulting exception.
     */
    public void changeGroupName(final int groupPk, final String newGroupName) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Groups group = realm.where(Groups.class).equalTo("pk", groupPk).findFirst();
                group.setName(newGroupName);
            }
        });
    }

    public RealmResults<Gazmodem> getGazmodems() {
        return realm.where(Gazmodem.class).findAll();
    }

    /**
     * Sorted ascending by the numeric address, so address 5 comes before 12, as numbers and not as
     * text.
     */
    public RealmResults<Gazmodem> getGazmodemsWithSortByGmAddress() {
        return realm.where(Gazmodem.class).findAll().sort("gmAddress", Sort.ASCENDING);
    }

    /**
     * Reads through a default instance opened here and returns its live results, so they stay
     * readable only while that instance is open. The group must exist. Its modems are sorted
     * ascending by address.
     */
    public RealmResults<Gazmodem> getGazmodemsByGroup(int groupPk) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Gazmodem> gazmodems = realm.where(Groups.class).equalTo("pk", groupPk).findFirst().getGazmodems().sort("gmAddress", Sort.ASCENDING);
        return gazmodems;
    }

    /**
     * Groups sorted by name in ascending order, which is the default direction of sort.
     */
    public RealmResults<Groups> getGroups() {
        return realm.where(Groups.class).findAll().sort("name");
    }

    /**
     * Same query as getGroups, but through a default instance opened here rather than the field.
     * findAll runs synchronously, and the returned results are live and follow later changes.
     */
    public RealmResults<Groups> getGroupsAsync() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Groups> results = realm.where(Groups.class).findAll().sort("name");
        return results;
    }

    /**
     * Scans every group's modem list and returns the first group holding a modem with that key, or
     * null when none does. A modem listed in two groups resolves to whichever of them the scan
     * reaches first.
     */
    public Groups getGroupByGazmodem(int pk) {
        RealmResults<Groups> groups = realm.where(Groups.class).findAll();
        for (Groups group : groups) {
            for (Gazmodem gazmodem : group.getGazmodems()) {
                if (gazmodem.getPk() == pk) return group;
            }
        }
        return null;
    }

    /**
     * Same scan through the caller's Realm.
     */
    public Groups getGroupByGazmodemRealm(Realm realm, int pk) {
        RealmResults<Groups> groups = realm.where(Groups.class).findAll();
        for (Groups group : groups) {
            for (Gazmodem gazmodem : group.getGazmodems()) {
                if (gazmodem.getPk() == pk) return group;
            }
        }
        return null;
    }

    /**
     * Keeps the modem's DP elements that are flagged as current data and whose information text
     * contains an upper-case O. contains is case-sensitive by default, so a lower-case o does not
     * match.
     */
    public RealmResults<DPElement> getCurrentData(int pk) {
        return getGazmodem(pk).getDpElements()
                .where()
                .equalTo("isCurrentData", true).and().contains("information", "O")
                .findAll();
    }

    public RealmResults<DPElement> getCurrentData(Realm realm, int pk) {
        return getGazmodem(realm, pk).getDpElements()
                .where()
                .equalTo("isCurrentData", true).and().contains("information", "O")
                .findAll();
    }

    /**
     * Selects counter elements in two stages. The query keeps elements whose name starts with e or
     * v in any case, whose unit contains wh, kwh, m^3 or m3 in any case, whose information
     * contains O, and whose name lacks the lower-case text eph.
     */
    public RealmList<DPElement> getCountersData(int pk) {
        RealmList<DPElement> counters = new RealmList<>();
        RealmResults<DPElement> motherCounters = getGazmodem(pk).getDpElements()
                .where()
                .beginGroup()
                .beginsWith("name", "e", Case.INSENSITIVE).or().beginsWith("name", "v", Case.INSENSITIVE)
                .and()
                .endGroup()
                .beginGroup()
                .contains("unit", "wh", Case.INSENSITIVE).or().contains("unit", "kwh", Case.INSENSITIVE)
                .or().contains("unit", "m^3", Case.INSENSITIVE).or().contains("unit", "m3", Case.INSENSITIVE)
                .endGroup()
                .and().contains("information", "O")
                .and().not().contains("name", "eph")
                .findAll();
        // The loop then keeps names of at most three characters, and names that carry one of the
        // listed suffixes after a space. For example, Vb and Vbx pass by length, Vb _dbl passes by
        // suffix, and Vb total is dropped. The result is a new unmanaged list that holds the
        // managed elements.
        for (DPElement counter : motherCounters) {
            if (counter.getName().length() <= 3 ||
                    counter.getName().contains(" _dbl") ||
                    counter.getName().contains(" aw") ||
                    counter.getName().contains(" fl")) {
                counters.add(counter);
            }
        }
        return counters;
    }

    /**
     * Same two-stage selection as the field-based version, run through the caller's Realm.
     */
    public RealmList<DPElement> getCountersData(Realm realm, int pk) {
        RealmList<DPElement> counters = new RealmList<>();
        RealmResults<DPElement> motherCounters = getGazmodem(realm, pk).getDpElements()
                .where()
                .beginGroup()
                .beginsWith("name", "e", Case.INSENSITIVE).or().beginsWith("name", "v", Case.INSENSITIVE)
                .and()
                .endGroup()
                .beginGroup()
                .contains("unit", "wh", Case.INSENSITIVE).or().contains("unit", "kwh", Case.INSENSITIVE)
                .or().contains("unit", "m^3", Case.INSENSITIVE).or().contains("unit", "m3", Case.INSENSITIVE)
                .endGroup()
                .and().contains("information", "O")
                .and().not().contains("name", "eph")
                .findAll();
        for (DPElement counter : motherCounters) {
            if (counter.getName().length() <= 3 ||
                    counter.getName().contains(" _dbl") ||
                    counter.getName().contains(" aw") ||
                    counter.getName().contains(" fl")) {
                counters.add(counter);
            }
        }
        return counters;
    }

    /**
     * Returns the modem's live event list. This and the plain getters below fail on a null
     * dereference when the key is unknown.
     */
    public RealmList<EventData> getEventData(int pk) {
        return getGazmodem(pk).getEventData();
    }

    public RealmList<EventData> getEventData(Realm realm, int pk) {
        return getGazmodem(realm, pk).getEventData();
    }

    public RealmList<ZDElement> getZD(int pk) {
        return getGazmodem(pk).getZdElements();
    }

    public RealmList<ZDElement> getZD(Realm realm, int pk) {
        return getGazmodem(realm, pk).getZdElements();
    }

    public RealmList<DPElement> getDP(int pk) {
        return getGazmodem(pk).getDpElements();
    }

    public RealmList<DPElement> getDP(Realm realm, int pk) {
        return getGazmodem(realm, pk).getDpElements();
    }

    public String getDeviceIdentifier(int pk) {
        return getGazmodem(pk).getDeviceIdentifier();
    }

    public String getDevicePassword(int pk) {
        return getGazmodem(pk).getPassword();
    }

    public Nameplate getNameplate(int pk) {
        return getGazmodem(pk).getNameplate();
    }

    /**
     * Returns the earliest registration date of the Vb series, or of Vm when Vb is absent. The
     * live list is sorted ascending and its first entry taken, so an empty series makes get(0)
     * throw. Unlike getChartEndDate there is no catch here, and removeOldRegistrationData inherits
     * that failure before its transaction starts.
     */
    public Date getChartStartDate(int pk) {
        if (getGazmodem(pk).getMacData().getVb() != null) {
            return getGazmodem(pk).getMacData().getVb()
                    .getRegistrationDataElements()
                    .sort("date", Sort.ASCENDING).get(0).getDate();
        } else {
            return getGazmodem(pk).getMacData().getVm()
                    .getRegistrationDataElements()
                    .sort("date", Sort.ASCENDING).get(0).getDate();
        }
    }

    public Date getChartStartDateRealm(Realm realm, int pk) {
        if (getGazmodem(realm, pk).getMacData().getVb() != null) {
            return getGazmodem(realm, pk).getMacData().getVb()
                    .getRegistrationDataElements()
                    .sort("date", Sort.ASCENDING).get(0).getDate();
        } else {
            return getGazmodem(realm, pk).getMacData().getVm()
                    .getRegistrationDataElements()
                    .sort("date", Sort.ASCENDING).get(0).getDate();
        }
    }

    /**
     * Makes the same Vb-then-Vm choice but returns the whole series. Any failure, such as a
     * missing modem or missing MacData, yields an empty unmanaged list instead of an exception.
     */
    public RealmList<RegistrationDataElement> getChartData(int pk) {
        try {
            if (getGazmodem(pk).getMacData().getVb() != null) {
                return getGazmodem(pk).getMacData().getVb()
                        .getRegistrationDataElements();
            } else {
                return getGazmodem(pk).getMacData().getVm()
                        .getRegistrationDataElements();
            }
        } catch (Exception e) {
            return new RealmList<>();
        }
    }

    /**
     * Returns the latest date of the chosen series, found by sorting descending. It returns null
     * when the modem, its MacData or every record is missing.
     */
    public Date getChartEndDate(int pk) {
        try {
            if (getGazmodem(pk).getMacData().getVb() != null) {
                return getGazmodem(pk).getMacData().getVb()
                        .getRegistrationDataElements()
                        .sort("date", Sort.DESCENDING)
                        .get(0).getDate();
            } else {
                return getGazmodem(pk).getMacData().getVm()
                        .getRegistrationDataElements()
                        .sort("date", Sort.DESCENDING)
                        .get(0).getDate();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public Date getChartEndDateRealm(Realm realm, int pk) {
        try {
            if (getGazmodem(realm, pk).getMacData().getVb() != null) {
                return getGazmodem(realm, pk).getMacData().getVb()
                        .getRegistrationDataElements()
                        .sort("date", Sort.DESCENDING)
                        .get(0).getDate();
            } else {
                return getGazmodem(realm, pk).getMacData().getVm()
                        .getRegistrationDataElements()
                        .sort("date", Sort.DESCENDING)
                        .get(0).getDate();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes, across all modems, every registration record and event dated in a window built from
     * the current moment. The start keeps today's month, day and time with only the year replaced.
     * The end also sets the month to December. Because between includes both bounds and both carry
     * the current time of day, the boundary days are covered only from or up to that time.
     */
    public void removeOldData() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RegistrationDataElement> rde = realm.where(RegistrationDataElement.class)
                        .between("date",
                                new DateTime().withYear(2016).toDate(),
                                new DateTime().withYear(2020).withMonthOfYear(12).toDate())
                        .findAll();
                RealmResults<EventData> eventData = realm.where(EventData.class)
                        .between("start",
                                new DateTime().withYear(2016).toDate(),
                                new DateTime().withYear(2020).withMonthOfYear(12).toDate())
                        .findAll();
                // Event parameters are deleted while their events still exist to reach them.
                // Deleting the events first would leave the parameter objects stored with nothing
                // linking to them.
                for (EventData ed : eventData) {
                    ed.getEventDataParemeters().deleteAllFromRealm();
                }
                eventData.deleteAllFromRealm();
                rde.deleteAllFromRealm();
            }
        });
    }

    /**
     * Returns the records of one gas day from the daily series selected by type. between includes
     * both the start and the end stamp.
     */
    public RealmResults<RegistrationDataElement> getChartDataForDay(int pk, int year, int month, int day, int type) {
        Gazmodem gazmodem = getGazmodem(pk);
        DateTime startDate;
        // Gas days starting after 13:00 are anchored to the previous calendar day. Day D with gas
        // day 22 and period 15 spans D-1 22:15 to D 22:00; with gas day 6 it spans D 06:15 to D+1
        // 06:00. A period of 60 starts the window at the next full hour.
        if (gazmodem.getNameplate().getGas_day() > 13) {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                    .minusDays(1);
        } else {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
        }
        // The end falls one registration period before the next day's start. With period 15, the
        // window holds 96 quarter-hour stamps; with period 60, it holds 24 hourly ones.
        DateTime endDate = startDate.plusHours(24).minusMinutes(gazmodem.getNameplate().getRegistration_period());
        // An unknown type falls back to dVb. If the chosen element is null, the query call below
        // throws, whereas getStartDayDate returns null in that case.
        DPElement dpElement = getDayDpElementByType(type, gazmodem);
        return dpElement.getRegistrationDataElements().where().between("date", startDate.toDate(), endDate.toDate()).findAll();
    }

    /**
     * Maps the type code to a daily series: 1 to dVb, 2 to dVm, 3 to Vbaw, 4 to VE, and any other
     * value to dVb. Codes 3 and 4 pick the same elements as the monthly mapping below.
     */
    private DPElement getDayDpElementByType(int case_type, Gazmodem gazmodem) {
        DPElement dpElement;
        switch (case_type) {
            case 1:
                dpElement = gazmodem.getMacData().getdVb();
                break;
            case 2:
                dpElement = gazmodem.getMacData().getdVm();
                break;
            case 3:
                dpElement = gazmodem.getMacData().getVbaw();
                break;
            case 4:
                dpElement = gazmodem.getMacData().getVE();
                break;
            default:
                dpElement = gazmodem.getMacData().getdVb();
                break;
        }
        return dpElement;
    }

    /**
     * Monthly counterpart of the mapping above: 1 to Vb, 2 to Vm, 3 to Vbaw, 4 to VE, and any
     * other value to Vb.
     */
    private DPElement getMonthDpElementByType(int case_type, Gazmodem gazmodem) {
        DPElement dpElement;
        switch (case_type) {
            case 1:
                dpElement = gazmodem.getMacData().getVb();
                break;
            case 2:
                dpElement = gazmodem.getMacData().getVm();
                break;
            case 3:
                dpElement = gazmodem.getMacData().getVbaw();
                break;
            case 4:
                dpElement = gazmodem.getMacData().getVE();
                break;
            default:
                dpElement = gazmodem.getMacData().getVb();
                break;
        }
        return dpElement;
    }

    /**
     * Finds the single record stamped exactly at the start of a gas day in the monthly series. The
     * minute is the registration period, capped at 59 because withMinuteOfHour rejects 60 and
     * above. With gas day 6 and period 15 the stamp is D 06:15; with period 60 it is D 06:59; with
     * gas day 22 and period 15 it is D-1 22:15.
     */
    public RegistrationDataElement getStartDayDate(Realm realm, int pk, int year, int month, int day, int type) {
        Gazmodem gazmodem = getGazmodem(realm, pk);
        DateTime startDate;
        if (gazmodem.getNameplate().getGas_day() > 13) {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(gazmodem.getNameplate().getRegistration_period() >= 60 ? 59 : gazmodem.getNameplate().getRegistration_period())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                    .minusDays(1);
        } else if (gazmodem.getNameplate().getRegistration_period() >= 60) {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(59)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
        } else {
            startDate = new DateTime().withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(gazmodem.getNameplate().getRegistration_period())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
        }

        // A null series means the modem has no data of that type. Returning null lets callers skip
        // it without an exception; a missing record also yields null through findFirst.
        DPElement dpElement = getMonthDpElementByType(type, gazmodem);
        if (dpElement == null) {
            return null;
        }
        return dpElement.getRegistrationDataElements().where().equalTo("date", startDate.toDate()).findFirst();
    }

    /**
     * Builds the same start stamp as getStartDayDate, then moves to the last slot of the gas day:
     * start plus 24 hours minus the period. Gas day 6 with period 15 gives D+1 06:00. With period
     * 60, the start D 06:59 gives D+1 05:59. Returns the record at exactly that stamp, or null.
     */
    public RegistrationDataElement getEndDayDate(Realm realm, int pk, int year, int month, int day, int type) {
        Gazmodem gazmodem = getGazmodem(realm, pk);
        DateTime startDate;
        if (gazmodem.getNameplate().getGas_day() > 13) {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(gazmodem.getNameplate().getRegistration_period() >= 60 ? 59 : gazmodem.getNameplate().getRegistration_period())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                    .minusDays(1);
        } else if (gazmodem.getNameplate().getRegistration_period() >= 60) {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(59)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
        } else {
            startDate = new DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(day)
                    .withHourOfDay(gazmodem.getNameplate().getGas_day())
                    .withMinuteOfHour(gazmodem.getNameplate().getRegistration_period())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
        }
        DateTime endDate = startDate.plusHours(24).minusMinutes(gazmodem.getNameplate().getRegistration_period());
        DPElement dpElement = getMonthDpElementByType(type, gazmodem);
        if (dpElement == null) {
            return null;
        }
        return dpElement.getRegistrationDataElements().where().equalTo("date", endDate.toDate()).findFirst();
    }

    /**
     * The window always starts on the given day, never the previous one, and results are ordered
     * by date.
     */
    public RealmResults<RegistrationDataElement> getMacDataForDay(Realm realm, int pk, int year, int month, int day, int type) {
        Gazmodem gazmodem = getGazmodem(realm, pk);
        // There is no previous-day shift here, so gas day 22 with period 15 spans D 22:15 to D+1
        // 22:00. The series comes from the daily type mapping.
        DateTime startDate = new DateTime().withYear(year)
                .withMonthOfYear(month)
                .withDayOfMonth(day)
                .withHourOfDay(gazmodem.getNameplate().getGas_day())
                .withMinuteOfHour(0).plusMinutes(gazmodem.getNameplate().getRegistration_period())
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        DateTime endDate = startDate.plusHours(24).minusMinutes(gazmodem.getNameplate().getRegistration_period());
        DPElement dpElement = getDayDpElementByType(type, gazmodem);
        return dpElement.getRegistrationDataElements().where().between("date", startDate.toDate(), endDate.toDate()).sort("date", Sort.ASCENDING).findAll();
    }

    /**
     * Returns the first Settings object, or null when none is stored.
     */
    public Settings getSettings() {
        return realm.where(Settings.class).findFirst();
    }

    /**
     * Stores the coordinates as text made by String.valueOf, so 52.25 becomes 52.25 but 0.0001
     * becomes 1.0E-4. The modem and its details object must exist. The lookups run on the held
     * instance, which is the one inside the transaction.
     */
    public void setGazmodemPosition(final int pk, final double latitude, final double longitude) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getGazmodem(pk).getDetails().setGpsLatCoordinates(String.valueOf(latitude));
                getGazmodem(pk).getDetails().setGpsLongCoordinates(String.valueOf(longitude));
            }
        });
    }

    /**
     * The copy is first written into file under a per-minute name (year-month-day, underscore,
     * hour and minute). It is then copied into documents/Gaz-Dane on external storage, and the
     * intermediate file is deleted. Two saves in the same minute replace each other. Returns the
     * copy in documents/Gaz-Dane.
     */
    public File saveDatabaseToFile(File file) {

        LocalDateTime dateTime = new LocalDateTime();
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'_'HHmm");

        File path = new File(file, dtf.print(dateTime) + ".realm");
        // writeCopyTo refuses to overwrite an existing file, so a copy left from the same minute
        // is removed first.
        if (path.exists()) {
            path.delete();
        }
        // A default instance is opened only to write the copy and is closed right after, so this
        // works without the held Realm.
        Realm realm = Realm.getDefaultInstance();
        realm.writeCopyTo(path);
        realm.close();

        File copyFile = new File(Environment.getExternalStorageDirectory().toString() + "/documents/Gaz-Dane/" + dtf.print(dateTime) + ".realm");
        if (copyFile.exists()) {
            copyFile.delete();
        }

        // A failed copy is rethrown as an unchecked exception. The intermediate file then stays in
        // place, because the delete below is not reached.
        try {
            FileUtils.copyFile(path, copyFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        path.delete();
        return copyFile;
    }

    /**
     * Same two-step copy as saveDatabaseToFile, but under the fixed name auto_backup.realm. Each
     * call therefore replaces the previous backup in both locations, and nothing is returned.
     */
    public void saveBackUpDatabase(File file) {

        File path = new File(file, "auto_backup.realm");
        if (path.exists()) {
            path.delete();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.writeCopyTo(path);
        realm.close();

        File copyFile = new File(Environment.getExternalStorageDirectory().toString() + "/documents/Gaz-Dane/auto_backup.realm");
        if (copyFile.exists()) {
            copyFile.delete();
        }

        try {
            FileUtils.copyFile(path, copyFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        path.delete();
    }

    public RealmList<Raport> getRaports(int gazmodemId) {
        return getGazmodem(gazmodemId).getRaports();
    }

    /**
     * Keeps only the newest report, taken as the last list entry, and deletes the rest in a
     * transaction on the held instance. The query leaves out reports that share the last one's
     * readingTime, so those are kept too. An empty list makes last() throw, and the transaction is
     * cancelled with that exception.
     */
    public void deleteRaports(final int gazmodemId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Raport last = getGazmodem(gazmodemId).getRaports().last();
                RealmResults<Raport> oldReports = getGazmodem(gazmodemId).getRaports().where().notEqualTo("readingTime", last.getReadingTime()).findAll();
                for (Raport rep : oldReports) {
                    if (rep != last) {
                        rep.deleteFromRealm();
                    }
                }
            }
        });
    }

    /**
     * Deletes, on Realm's background thread, the modem's registration records from its first chart
     * date up to the gas-day hour on the first day of the previous month. Both bounds are computed
     * on the calling thread, because the held Realm and its objects cannot be used from the
     * background thread.
     */
    public void removeOldRegistrationData(final int pk, final OnRemoveOldData onRemoveOldData) {
        // Example: with gas day 6, a call on any day of a month gives an end at 06:00 on the first
        // day of the previous month.
        DateTime endDate = new DateTime().withHourOfDay(getGazmodem(pk).getNameplate().getGas_day()).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).withDayOfMonth(1).minusMonths(1);
        // The start is the earliest Vb date, or the earliest Vm date when Vb is absent. An empty
        // series throws here, before any deletion is queued.
        DateTime startDate = new DateTime(getChartStartDate(pk));
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The modem is looked up again through a default instance opened on the background
                // thread, because managed objects from the caller's thread cannot cross threads.
                Realm background = Realm.getDefaultInstance();
                MacData macData = background.where(Gazmodem.class).equalTo("pk", pk).findFirst().getMacData();
                // Each of the twelve series is cleared in its own try block. A null series throws
                // on dereference and is skipped, while the remaining series are still cleared.
                try {
                    macData.getVb().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }

                try {
                    macData.getVm().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVbaw().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVE().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getdVb().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getdVm().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getP().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getT().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getDp().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez1().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez2().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez3().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                background.close();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Runs on the caller's thread after the commit. No error callback is passed, so a
                // failure never reaches this listener.
                onRemoveOldData.onSuccess();
            }
        });
    }

    /**
     * Clears the same twelve series over a window that starts on the 17th of the current month at
     * 11:32:45 and ends at the moment of the call. If the call comes before that start, the start
     * lies after the end and between matches nothing.
     */
    public void removeOldRegistrationDataTEST(final int pk) {
        DateTime startDate = new DateTime().withHourOfDay(11).withMinuteOfHour(32).withSecondOfMinute(45).withMillisOfSecond(0).withDayOfMonth(17);
        DateTime endDate = new DateTime();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Realm background = Realm.getDefaultInstance();
                MacData macData = background.where(Gazmodem.class).equalTo("pk",pk).findFirst().getMacData();
                try {
                    macData.getVb().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }

                try {
                    macData.getVm().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVbaw().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVE().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getdVb().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getdVm().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getP().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getT().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getDp().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez1().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez2().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez3().getRegistrationDataElements()
                            .where().between("date", startDate.toDate(), endDate.toDate()).findAll().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                background.close();
            }
        }, new Realm.Transaction.OnSuccess() {
            // The success callback is empty, so the caller is not told when the deletion ends.
            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Empties all twelve series of the modem with no date window, each in its own try block as in
     * removeOldRegistrationData. The listener is notified only after a successful commit.
     */
    public void removeAllRegistrationData(final int pk, final OnRemoveOldData onRemoveOldData) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Realm background = Realm.getDefaultInstance();
                MacData macData = background.where(Gazmodem.class).equalTo("pk", pk).findFirst().getMacData();
                try {
                    macData.getVb().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVm().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVbaw().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getVE().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getdVb().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getdVm().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getP().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getT().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getDp().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez1().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez2().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                try {
                    macData.getRez3().getRegistrationDataElements().deleteAllFromRealm();
                } catch (Exception e) {
                    System.out.println("No specified.");
                }
                background.close();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                onRemoveOldData.onSuccess();
                System.out.println("Success!");
            }
        });
    }





    /**
     * Appends the modem to the group's list in a transaction on the given instance. RealmList
     * allows duplicates, so adding a modem that is already there lists it twice. A missing group
     * or modem makes the transaction throw and be cancelled.
     */
    public void addGazmodemToGroup(Realm realm, final int groupIndex, final int gazmodemIndex) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Groups group = realm.where(Groups.class).equalTo("pk",groupIndex).findFirst();
                Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", gazmodemIndex).findFirst();
                RealmList<Gazmodem> gazmodems = group.getGazmodems();
                gazmodems.add(gazmodem);
            }
        });
    }

    /**
     * Exact, case-sensitive name match returning the first such group, or null.
     */
    public Groups getGroupByName(Realm realm, String groupName) {
        return realm.where(Groups.class).equalTo("name",groupName).findFirst();
    }

    /**
     * Chains two queries. The first keeps DP elements that have at least one registration record.
     * The second keeps those with any record dated strictly after the given date, because a
     * condition on a list field matches when one entry satisfies it.
     */
    public List<DPElement> getRegistrationDataElementsFromTime(Realm realm, int stationId, Date date){
        return getGazmodem(realm, stationId).getDpElements()
                .where()
                .isNotEmpty("registrationDataElements").findAll()
                .where()
                .greaterThan("registrationDataElements.date",date)
                .findAll();
    }

    /**
     * Finds the modem's DP element with the same index as the given one, then returns its records
     * dated strictly after the date, sorted ascending by their index field. If no element has that
     * index, findFirst returns null and the chain throws.
     */
    public List<RegistrationDataElement> getRegistrationDataElementsFfromTimeForElement(Realm realm, int stationId, DPElement dpElement, Date date){
        return getGazmodem(realm,stationId)
                .getDpElements()
                .where()
                .equalTo("index", dpElement.getIndex())
                .findFirst()
                .getRegistrationDataElements()
                .where()
                .greaterThan("date", date)
                .findAll()
                .sort("index", Sort.ASCENDING);
    }

}
