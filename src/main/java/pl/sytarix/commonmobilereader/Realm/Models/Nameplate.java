/*
 * Keeps manufacturer, device_type, serial_number, dp_versions, zd_versions and other_informations
 * as Strings, plus gas_day and registration_period as ints, in one Realm object. Every public
 * getter and setter goes through the matching realmGet$ or realmSet$ method, and those read or
 * assign the private field. This lets a managed Realm proxy replace the storage while a plain
 * instance keeps values in its fields. Nothing is validated: the strings may be null or empty, and
 * the integers accept any int, including negatives.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_NameplateRealmProxyInterface;

/*
Obiekt zawiera globalne dane dotyczące licznika
 */

public class Nameplate extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_NameplateRealmProxyInterface {

    /**
     * Underscored field names are kept as they are in the realmGet$/realmSet$ names and in the
     * snake-case public accessors such as getDevice_type. A rename therefore has to change the
     * field and both accessor pairs together.
     */
    private String manufacturer;
    private String device_type;
    private String serial_number;
    private String dp_versions;
    private String zd_versions;
    private String other_informations;
    /**
     * On a new unmanaged instance, gas_day and registration_period are 0 and every String field is
     * null until it is set. The code assigns no other default, so 0 cannot be told apart from a
     * value that was never set.
     */
    private int gas_day;
    private int registration_period;

    /**
     * Injects the Realm object context only when this is a RealmObjectProxy. An instance built
     * with new stays unmanaged and keeps its values in the fields below.
     */
    public Nameplate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getManufacturer() {
        return realmGet$manufacturer();
    }

    public void setManufacturer(String manufacturer) {
        realmSet$manufacturer(manufacturer);
    }

    public String getDevice_type() {
        return realmGet$device_type();
    }

    public void setDevice_type(String device_type) {
        realmSet$device_type(device_type);
    }

    public String getSerial_number() {
        return realmGet$serial_number();
    }

    public void setSerial_number(String serial_number) {
        realmSet$serial_number(serial_number);
    }

    public String getDp_versions() {
        return realmGet$dp_versions();
    }

    public void setDp_versions(String dp_versions) {
        realmSet$dp_versions(dp_versions);
    }

    public String getZd_versions() {
        return realmGet$zd_versions();
    }

    public void setZd_versions(String zd_versions) {
        realmSet$zd_versions(zd_versions);
    }

    public String getOther_informations() {
        return realmGet$other_informations();
    }

    public void setOther_informations(String other_informations) {
        realmSet$other_informations(other_informations);
    }

    public int getGas_day() {
        return realmGet$gas_day();
    }

    public void setGas_day(int gas_day) {
        realmSet$gas_day(gas_day);
    }

    public int getRegistration_period() {
        return realmGet$registration_period();
    }

    public void setRegistration_period(int registration_period) {
        realmSet$registration_period(registration_period);
    }

    /**
     * The realmGet$ and realmSet$ overrides from here down touch only the fields. The public
     * accessors above depend on calling these rather than the fields, so that a proxy override
     * takes effect.
     */
    @Override
    public String realmGet$device_type() {
        return device_type;
    }

    @Override
    public String realmGet$dp_versions() {
        return dp_versions;
    }

    @Override
    public int realmGet$gas_day() {
        return gas_day;
    }

    @Override
    public String realmGet$manufacturer() {
        return manufacturer;
    }

    @Override
    public String realmGet$other_informations() {
        return other_informations;
    }

    @Override
    public int realmGet$registration_period() {
        return registration_period;
    }

    @Override
    public String realmGet$serial_number() {
        return serial_number;
    }

    @Override
    public String realmGet$zd_versions() {
        return zd_versions;
    }

    @Override
    public void realmSet$device_type(String device_type) {
        this.device_type = device_type;
    }

    @Override
    public void realmSet$dp_versions(String dp_versions) {
        this.dp_versions = dp_versions;
    }

    @Override
    public void realmSet$gas_day(int gas_day) {
        this.gas_day = gas_day;
    }

    @Override
    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public void realmSet$other_informations(String other_informations) {
        this.other_informations = other_informations;
    }

    @Override
    public void realmSet$registration_period(int registration_period) {
        this.registration_period = registration_period;
    }

    @Override
    public void realmSet$serial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    @Override
    public void realmSet$zd_versions(String zd_versions) {
        this.zd_versions = zd_versions;
    }
}
