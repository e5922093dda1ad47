/*
 * Holds a status and a value as Strings, a Date, an int index and two gas-day flags as one Realm
 * object. Public accessors forward to realmGet$/realmSet$ methods that read or assign the private
 * fields. That forwarding lets a managed Realm proxy supply the storage, while a plain instance
 * keeps the values in memory.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_RegistrationDataElementRealmProxyInterface;

import java.util.Date;

public class RegistrationDataElement extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_RegistrationDataElementRealmProxyInterface {

    private String status;
    /**
     * The value is kept as text with no parsing or check, so null and empty strings are both
     * stored exactly as given.
     */
    private String value;
    private Date date;
    private int index;
    /**
     * The two gas-day flags are independent fields: setting one never changes the other. Both
     * start false on a new unmanaged instance, and nothing here stops both from being true at
     * once.
     */
    private boolean isFirstOfGasDay;
    private boolean isLastOfGasDay;


    public RegistrationDataElement() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    /**
     * The bean-style setter drops the is prefix (setFirstOfGasDay), but the Realm accessors keep
     * it as realmGet$isFirstOfGasDay, matching the field name. The same split applies to the
     * last-of-gas-day pair.
     */
    public boolean isFirstOfGasDay() {
        return realmGet$isFirstOfGasDay();
    }

    public void setFirstOfGasDay(boolean firstOfGasDay) {
        realmSet$isFirstOfGasDay(firstOfGasDay);
    }

    public boolean isLastOfGasDay() {
        return realmGet$isLastOfGasDay();
    }

    public void setLastOfGasDay(boolean lastOfGasDay) {
        realmSet$isLastOfGasDay(lastOfGasDay);
    }

    //getters
    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public boolean realmGet$isFirstOfGasDay() {
        return isFirstOfGasDay;
    }

    @Override
    public boolean realmGet$isLastOfGasDay() {
        return isLastOfGasDay;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    //setters
    @Override
    public void realmSet$date(Date date) {
        // Stores the Date reference itself, so on an unmanaged instance later changes to that Date
        // object show through getDate.
        this.date = date;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$isFirstOfGasDay(boolean isFirstOfGasDay) {
        this.isFirstOfGasDay = isFirstOfGasDay;
    }

    @Override
    public void realmSet$isLastOfGasDay(boolean isLastOfGasDay) {
        this.isLastOfGasDay = isLastOfGasDay;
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
