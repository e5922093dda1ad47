/*
 * Records one event as a Realm model: an int code, start and end dates, and a RealmList of
 * EventDataParameter entries. Setters and getters forward to realmGet$/realmSet$ methods that read
 * or write the fields. The parameter list can be read through getEventDataParemeters but can only
 * be assigned through realmSet$eventDataParemeters.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_EventDataRealmProxyInterface;

import java.util.Date;

public class EventData  extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_EventDataRealmProxyInterface {
    private int code;
    /**
     * Nothing checks that start comes before end, and either date may be null on a fresh object.
     */
    private Date start;
    private Date end;
    private RealmList<EventDataParameter> eventDataParemeters;

    public EventData(){
        // Managed proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setCode(int code) {
        realmSet$code(code);
    }

    public int getCode() {
        return realmGet$code();
    }

    public void setStart(Date start) {
        realmSet$start(start);
    }

    public Date getStart() {
        return realmGet$start();
    }

    public void setEnd(Date end) {
        realmSet$end(end);
    }

    public Date getEnd() {
        return realmGet$end();
    }

    /**
     * Returns the held list, which is null until realmSet$eventDataParemeters assigns one; on a
     * plain instance, adding to the returned list changes this record's list directly.
     */
    public RealmList<EventDataParameter> getEventDataParemeters() {
        return realmGet$eventDataParemeters();
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public Date realmGet$end() {
        return end;
    }

    @Override
    public RealmList realmGet$eventDataParemeters() {
        return eventDataParemeters;
    }

    @Override
    public Date realmGet$start() {
        return start;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public void realmSet$end(Date end) {
        this.end = end;
    }

    /**
     * This is the only place that assigns the parameter list, because the class has no public
     * setter for it.
     */
    @Override
    public void realmSet$eventDataParemeters(RealmList eventDataParemeters) {
        this.eventDataParemeters = eventDataParemeters;
    }

    @Override
    public void realmSet$start(Date start) {
        this.start = start;
    }
}
