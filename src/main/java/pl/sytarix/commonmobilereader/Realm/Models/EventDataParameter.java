/*
 * Holds one name, status and value triple as a Realm model, with all three kept as strings. Each
 * public setter and getter forwards to a realmSet$ or realmGet$ method that assigns or returns its
 * field. Nothing is parsed, so a numeric value stays as text, and null is stored as given.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_EventDataParameterRealmProxyInterface;

public class EventDataParameter extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_EventDataParameterRealmProxyInterface {
    private String name;
    private String status;
    /**
     * Kept as a String, so any numeric reading has to be parsed by the caller.
     */
    private String value;

    public EventDataParameter(){
        // Managed proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public String getName() {
        return realmGet$name();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getValue() {
        return realmGet$value();
    }

    /**
     * These are direct field reads and writes behind the public accessors, and no defaults are
     * applied, so unset fields return null.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
