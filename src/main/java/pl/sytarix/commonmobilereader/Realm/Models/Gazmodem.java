/*
 * Describes one Gazmodem record as a Realm model keyed by a long pk. It holds network settings
 * (ip, port, gmAddress), identity and password strings, connection settings, links to a Nameplate,
 * MacData and Details, and four RealmLists of DPElement, ZDElement, EventData and Raport entries.
 * Every public accessor goes through a realmGet$ or realmSet$ method that, on a plain instance,
 * reads or writes the private field. getConnectionRepeats is the only accessor with logic: it
 * substitutes 5 for any stored value of zero or below. The pk and eventData fields have no public
 * setter and are written only through realmSet$pk and realmSet$eventData.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_GazmodemRealmProxyInterface;

public class Gazmodem extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_GazmodemRealmProxyInterface {
    /**
     * As a Realm primary key, this must be unique among stored Gazmodem objects; it is 0 on a new
     * plain object, since only realmSet$pk assigns it.
     */
    @PrimaryKey
    private long pk;
    /**
     * The address is a String that nothing here validates. Port is a separate int with no range
     * check, so 0 or values above 65535 are stored as given.
     */
    private String ip;
    private int port;
    /**
     * An int held apart from ip and port; it has no default beyond 0.
     */
    private int gmAddress;
    private String deviceIdentifier;
    /**
     * Stored and returned exactly as given; no transformation is applied in this class.
     */
    private String password;

    /**
     * A single-object link that stays null on a fresh object until setNameplate runs, so callers
     * must check before dereferencing it.
     */
    private Nameplate nameplate;
    /**
     * The four RealmList fields start as null on a plain new object, and their getters hand back
     * the held list itself, not a copy.
     */
    private RealmList<DPElement> dpElements;
    private RealmList<ZDElement> zdElements;

    private String ownName;
    /**
     * Like nameplate, macData and details are single-object links that remain null until their
     * setters assign them.
     */
    private MacData macData;
    private Details details;
    private RealmList<EventData> eventData;
    /**
     * Stored independently of zdElements; no accessor here relates the two or checks its range.
     */
    private int zdIndex;
    private RealmList<Raport> raports;
    private String phoneNumber;
    private String resetMessage;
    /**
     * connectionTimeout is returned exactly as stored, 0 included, whereas connectionRepeats
     * passes through the fallback in getConnectionRepeats.
     */
    private int connectionTimeout;
    private int connectionRepeats;

    public Gazmodem(){
        // Managed proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Read-only from the public side: no setPk exists, so the key can only be set through
     * realmSet$pk.
     */
    public long getPk() {
        return realmGet$pk();
    }

    public String getIp() {
        return realmGet$ip();
    }

    public void setIp(String ip) {
        realmSet$ip(ip);
    }

    public int getPort() {
        return realmGet$port();
    }

    public void setPort(int port) {
        realmSet$port(port);
    }

    public int getGmAddress() {
        return realmGet$gmAddress();
    }

    public void setGmAddress(int gmAddress) {
        realmSet$gmAddress(gmAddress);
    }

    public String getOwnName() {
        return realmGet$ownName();
    }

    public void setOwnName(String ownName) {
        realmSet$ownName(ownName);
    }

    public String getDeviceIdentifier() {
        return realmGet$deviceIdentifier();
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        realmSet$deviceIdentifier(deviceIdentifier);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public Nameplate getNameplate() {
        return realmGet$nameplate();
    }

    public void setNameplate(Nameplate nameplate) {
        realmSet$nameplate(nameplate);
    }

    public RealmList<DPElement> getDpElements() {
        return realmGet$dpElements();
    }

    public void setDpElements(RealmList<DPElement> dpElements) {
        realmSet$dpElements(dpElements);
    }

    public RealmList<ZDElement> getZdElements() {
        return realmGet$zdElements();
    }

    public void setZdElements(RealmList<ZDElement> zdElements) {
        realmSet$zdElements(zdElements);
    }

    public MacData getMacData() {
        return realmGet$macData();
    }

    public void setMacData(MacData macData) {
        realmSet$macData(macData);
    }

    public Details getDetails() {
        return realmGet$details();
    }

    public void setDetails(Details details) {
        realmSet$details(details);
    }

    /**
     * There is no public setter for this list; it is assigned only through realmSet$eventData and
     * stays null until then on a plain instance.
     */
    public RealmList<EventData> getEventData() {
        return realmGet$eventData();
    }

    public int getZdIndex() {
        return realmGet$zdIndex();
    }

    public void setZdIndex(int zdIndex) {
        realmSet$zdIndex(zdIndex);
    }

    public RealmList<Raport> getRaports() {
        return realmGet$raports();
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$phoneNumber(phoneNumber);
    }

    public void setRaports(RealmList<Raport> raports) {
        realmSet$raports(raports);
    }

    public String getResetMessage() {
        return realmGet$resetMessage();
    }

    public void setResetMessage(String resetMessage) {
        realmSet$resetMessage(resetMessage);
    }

    public int getConnectionTimeout() {
        return realmGet$connectionTimeout();
    }

    public void setConnectionTimeout(int connectionTimeout) {
        realmSet$connectionTimeout(connectionTimeout);
    }

    /**
     * Worked values, stored against returned: 0 gives 5, -3 gives 5, 1 gives 1 and 7 gives 7.
     * Because setConnectionRepeats stores 0 unchanged, reading back after setting 0 yields 5.
     */
    public int getConnectionRepeats() {
        // Unset or invalid values fall back to 5 repeats
        if(realmGet$connectionRepeats() <= 0){
            return 5;
        }
        // The accessor is called again rather than reusing the first read; on a plain instance
        // both calls return the same field value.
        return realmGet$connectionRepeats();
    }

    /**
     * Stores the argument unchanged, so zero or negative counts stay in the field and are only
     * masked by the getter's fallback.
     */
    public void setConnectionRepeats(int connectionRepeats) {
        realmSet$connectionRepeats(connectionRepeats);
    }

    /**
     * Returns the raw field and bypasses the fallback, so code that needs the stored number rather
     * than the effective one reads it here.
     */
    @Override
    public int realmGet$connectionRepeats() {
        return connectionRepeats;
    }

    @Override
    public int realmGet$connectionTimeout() {
        return connectionTimeout;
    }

    @Override
    public Details realmGet$details() {
        return details;
    }

    @Override
    public String realmGet$deviceIdentifier() {
        return deviceIdentifier;
    }

    @Override
    public RealmList realmGet$dpElements() {
        return dpElements;
    }

    @Override
    public RealmList realmGet$eventData() {
        return eventData;
    }

    @Override
    public int realmGet$gmAddress() {
        return gmAddress;
    }

    @Override
    public String realmGet$ip() {
        return ip;
    }

    @Override
    public MacData realmGet$macData() {
        return macData;
    }

    @Override
    public Nameplate realmGet$nameplate() {
        return nameplate;
    }

    @Override
    public String realmGet$ownName() {
        return ownName;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public long realmGet$pk() {
        return pk;
    }

    @Override
    public int realmGet$port() {
        return port;
    }

    @Override
    public RealmList realmGet$raports() {
        return raports;
    }

    @Override
    public String realmGet$resetMessage() {
        return resetMessage;
    }

    @Override
    public RealmList realmGet$zdElements() {
        return zdElements;
    }

    @Override
    public int realmGet$zdIndex() {
        return zdIndex;
    }

    @Override
    public void realmSet$connectionRepeats(int connectionRepeats) {
        this.connectionRepeats = connectionRepeats;
    }

    @Override
    public void realmSet$connectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    @Override
    public void realmSet$details(Details details) {
        this.details = details;
    }

    @Override
    public void realmSet$deviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public void realmSet$dpElements(RealmList dpElements) {
        this.dpElements = dpElements;
    }

    @Override
    public void realmSet$eventData(RealmList eventData) {
        this.eventData = eventData;
    }

    @Override
    public void realmSet$gmAddress(int gmAddress) {
        this.gmAddress = gmAddress;
    }

    @Override
    public void realmSet$ip(String ip) {
        this.ip = ip;
    }

    @Override
    public void realmSet$macData(MacData macData) {
        this.macData = macData;
    }

    @Override
    public void realmSet$nameplate(Nameplate nameplate) {
        this.nameplate = nameplate;
    }

    @Override
    public void realmSet$ownName(String ownName) {
        this.ownName = ownName;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The only method in the class that assigns the primary key.
     */
    @Override
    public void realmSet$pk(long pk) {
        this.pk = pk;
    }

    @Override
    public void realmSet$port(int port) {
        this.port = port;
    }

    @Override
    public void realmSet$raports(RealmList raports) {
        this.raports = raports;
    }

    @Override
    public void realmSet$resetMessage(String resetMessage) {
        this.resetMessage = resetMessage;
    }

    @Override
    public void realmSet$zdElements(RealmList zdElements) {
        this.zdElements = zdElements;
    }

    @Override
    public void realmSet$zdIndex(int zdIndex) {
        this.zdIndex = zdIndex;
    }
}
