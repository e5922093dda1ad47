/*
 * Stores connection and location details as a Realm model: two GPS coordinate strings, a last
 * reading time, a connection type, a Bluetooth name and address, and an int baundRate. Public
 * accessors forward to realmGet$/realmSet$ methods, which on a plain instance read or write the
 * private fields directly. Nothing is parsed or validated here, so the coordinates stay as text
 * exactly as they were set.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_DetailsRealmProxyInterface;

import java.util.Date;

public class Details extends RealmObject implements pl_sytarix_commonmobilereader_Realm_Models_DetailsRealmProxyInterface {
    /**
     * Latitude and longitude are separate strings rather than numbers, so any numeric conversion
     * is left to callers; either may be null on a fresh object.
     */
    private String gpsLatCoordinates;
    private String gpsLongCoordinates;
    /**
     * java.util.Date is mutable, and on a plain instance the getter returns the held reference, so
     * changing the returned Date also changes the stored value.
     */
    private Date lastReadingTime;
    private String connectionType;
    private String bluetoothName;
    private String bluetoothAddress;
    /**
     * Spelled baundRate throughout, including realmGet$baundRate and realmSet$baundRate, so a
     * rename must touch all four accessors together.
     */
    private int baundRate;

    public Details(){
        // Managed proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getGpsLatCoordinates() {
        return realmGet$gpsLatCoordinates();
    }

    public void setGpsLatCoordinates(String gpsLatCoordinates) {
        realmSet$gpsLatCoordinates(gpsLatCoordinates);
    }

    public String getGpsLongCoordinates() {
        return realmGet$gpsLongCoordinates();
    }

    public void setGpsLongCoordinates(String gpsLongCoordinates) {
        realmSet$gpsLongCoordinates(gpsLongCoordinates);
    }

    public Date getLastReadingTime() {
        return realmGet$lastReadingTime();
    }

    /**
     * Keeps the reference passed in; a caller that later mutates that Date changes this record as
     * well.
     */
    public void setLastReadingTime(Date lastReadingTime) {
        realmSet$lastReadingTime(lastReadingTime);
    }

    public String getConnectionType() {
        return realmGet$connectionType();
    }

    public void setConnectionType(String connectionType) {
        realmSet$connectionType(connectionType);
    }

    public String getBluetoothName() {
        return realmGet$bluetoothName();
    }

    public void setBluetoothName(String bluetoothName) {
        realmSet$bluetoothName(bluetoothName);
    }

    public String getBluetoothAddress() {
        return realmGet$bluetoothAddress();
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        realmSet$bluetoothAddress(bluetoothAddress);
    }

    /**
     * Returns 0 when no rate has been set, because int fields default to 0; unlike Gazmodem's
     * repeat count, there is no fallback here.
     */
    public int getBaundRate() {
        return realmGet$baundRate();
    }

    public void setBaundRate(int baundRate) {
        realmSet$baundRate(baundRate);
    }

    /**
     * These interface methods back the public accessors, and each returns or assigns its field
     * with no extra logic.
     */
    @Override
    public int realmGet$baundRate() {
        return baundRate;
    }

    @Override
    public String realmGet$bluetoothAddress() {
        return bluetoothAddress;
    }

    @Override
    public String realmGet$bluetoothName() {
        return bluetoothName;
    }

    @Override
    public String realmGet$connectionType() {
        return connectionType;
    }

    @Override
    public String realmGet$gpsLatCoordinates() {
        return gpsLatCoordinates;
    }

    @Override
    public String realmGet$gpsLongCoordinates() {
        return gpsLongCoordinates;
    }

    @Override
    public Date realmGet$lastReadingTime() {
        return lastReadingTime;
    }

    @Override
    public void realmSet$baundRate(int baundRate) {
        this.baundRate = baundRate;
    }

    @Override
    public void realmSet$bluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    @Override
    public void realmSet$bluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    @Override
    public void realmSet$connectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public void realmSet$gpsLatCoordinates(String gpsLatCoordinates) {
        this.gpsLatCoordinates = gpsLatCoordinates;
    }

    @Override
    public void realmSet$gpsLongCoordinates(String gpsLongCoordinates) {
        this.gpsLongCoordinates = gpsLongCoordinates;
    }

    @Override
    public void realmSet$lastReadingTime(Date lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }
}
