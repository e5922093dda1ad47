/*
 * Groups eighteen fields as one Realm object: connection timing, host1 to host4, read parameters,
 * a sender address, file and default email fields, and time synchronisation options. Each public
 * getter and setter forwards to its realmGet$ or realmSet$ counterpart, and those read or assign
 * the private field directly. A managed Realm proxy can therefore take over the storage, while an
 * unmanaged instance keeps the values in memory. No setter validates or clamps its argument: ints
 * accept zero and negatives, and Strings accept null or empty. A new unmanaged instance starts
 * with 0, false or null in every field.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_SettingsRealmProxyInterface;

/* Obiekt przechowuje ustawienia programu
 */
public class Settings extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_SettingsRealmProxyInterface {

    //ustawienia połączenia głowne
    private int connectionTimeout;
    /**
     * No unit is fixed for this value or for connectionTimeout. The code stores the int exactly as
     * given, so every reader must use the same unit.
     */
    private int timeBreakAfterConnection;

    //host główny i zamienniki
    private String host1;
    /**
     * host2 to host4 follow host1 with no ordering, deduplication or requirement. Any of them may
     * be null, empty or the same as another.
     */
    private String host2;
    private String host3;
    private String host4;

    //Ustawienia odczytu
    private int queryInterval;
    /**
     * numberOfConnectionAttempts and readStep, like queryInterval, accept 0 or negative values
     * unchecked. Any range rule belongs to the code that reads them.
     */
    private int numberOfConnectionAttempts;
    private int readStep;

    //Ustawienie wysyłki
    private String senderAddress;

    //Ustawienia dotyczące pliku
    private String placeOfFileStorage;
    /**
     * Like placeOfFileStorage, destinationFolder is a plain String. No path check or normalisation
     * happens when it is set.
     */
    private String destinationFolder;
    private String defaultEmail;
    private String defaultEmailTitle;
    /**
     * The field is spelled defaultEamiltContent, and that spelling is repeated in its getter,
     * setter and realmGet$/realmSet$ names. All of them must change together if the field is
     * renamed.
     */
    private String defaultEamiltContent;

    //Synchronizacja czasu
    private boolean isGSMLocalization;
    /**
     * timeSynchronizationInterval sits between two boolean flags. Those flags are independent of
     * each other and both start false.
     */
    private int timeSynchronizationInterval;
    private boolean isShowMessageAboutIncompatibilityOfTime;

    /**
     * Injects the Realm object context only for RealmObjectProxy instances. Calling new Settings()
     * yields an unmanaged object whose accessors reach only the fields.
     */
    public Settings() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns 0 on a fresh unmanaged instance, because the constructor assigns no default.
     */
    public int getConnectionTimeout() {
        return realmGet$connectionTimeout();
    }

    public void setConnectionTimeout(int connectionTimeout) {
        realmSet$connectionTimeout(connectionTimeout);
    }

    public int getTimeBreakAfterConnection() {
        return realmGet$timeBreakAfterConnection();
    }

    public void setTimeBreakAfterConnection(int timeBreakAfterConnection) {
        realmSet$timeBreakAfterConnection(timeBreakAfterConnection);
    }

    public String getHost1() {
        return realmGet$host1();
    }

    /**
     * Passing null clears host1 and leaves the other hosts unchanged.
     */
    public void setHost1(String host1) {
        realmSet$host1(host1);
    }

    public String getHost2() {
        return realmGet$host2();
    }

    public void setHost2(String host2) {
        realmSet$host2(host2);
    }

    public String getHost3() {
        return realmGet$host3();
    }

    public void setHost3(String host3) {
        realmSet$host3(host3);
    }

    public String getHost4() {
        return realmGet$host4();
    }

    public void setHost4(String host4) {
        realmSet$host4(host4);
    }

    public int getQueryInterval() {
        return realmGet$queryInterval();
    }

    /**
     * The value is stored as given, so passing 0 stores 0 rather than falling back to any default.
     */
    public void setQueryInterval(int queryInterval) {
        realmSet$queryInterval(queryInterval);
    }

    public int getNumberOfConnectionAttempts() {
        return realmGet$numberOfConnectionAttempts();
    }

    public void setNumberOfConnectionAttempts(int numberOfConnectionAttempts) {
        realmSet$numberOfConnectionAttempts(numberOfConnectionAttempts);
    }

    public int getReadStep() {
        return realmGet$readStep();
    }

    public void setReadStep(int readStep) {
        realmSet$readStep(readStep);
    }

    public String getSenderAddress() {
        return realmGet$senderAddress();
    }

    /**
     * Stored unchanged, null included. Nothing here derives it from defaultEmail or the other way
     * round.
     */
    public void setSenderAddress(String senderAddress) {
        realmSet$senderAddress(senderAddress);
    }

    public String getPlaceOfFileStorage() {
        return realmGet$placeOfFileStorage();
    }

    public void setPlaceOfFileStorage(String placeOfFileStorage) {
        realmSet$placeOfFileStorage(placeOfFileStorage);
    }

    public String getDestinationFolder() {
        return realmGet$destinationFolder();
    }

    public void setDestinationFolder(String destinationFolder) {
        realmSet$destinationFolder(destinationFolder);
    }

    public String getDefaultEmail() {
        return realmGet$defaultEmail();
    }

    /**
     * No address format check is done, so an empty string is stored as it is.
     */
    public void setDefaultEmail(String defaultEmail) {
        realmSet$defaultEmail(defaultEmail);
    }

    public String getDefaultEmailTitle() {
        return realmGet$defaultEmailTitle();
    }

    public void setDefaultEmailTitle(String defaultEmailTitle) {
        realmSet$defaultEmailTitle(defaultEmailTitle);
    }

    public String getDefaultEamiltContent() {
        return realmGet$defaultEamiltContent();
    }

    public void setDefaultEamiltContent(String defaultEamiltContent) {
        realmSet$defaultEamiltContent(defaultEamiltContent);
    }

    /**
     * The bean pair drops the is prefix (isGSMLocalization, setGSMLocalization), while the Realm
     * accessors keep it as realmGet$isGSMLocalization.
     */
    public boolean isGSMLocalization() {
        return realmGet$isGSMLocalization();
    }

    public void setGSMLocalization(boolean GSMLocalization) {
        realmSet$isGSMLocalization(GSMLocalization);
    }

    public int getTimeSynchronizationInterval() {
        return realmGet$timeSynchronizationInterval();
    }

    /**
     * As with queryInterval, a 0 or negative interval is accepted unchanged.
     */
    public void setTimeSynchronizationInterval(int timeSynchronizationInterval) {
        realmSet$timeSynchronizationInterval(timeSynchronizationInterval);
    }

    /**
     * This pair has the same naming split: the bean getter and setter omit is, while
     * realmGet$/realmSet$isShowMessageAboutIncompatibilityOfTime keep it.
     */
    public boolean isShowMessageAboutIncompatibilityOfTime() {
        return realmGet$isShowMessageAboutIncompatibilityOfTime();
    }

    public void setShowMessageAboutIncompatibilityOfTime(boolean showMessageAboutIncompatibilityOfTime) {
        realmSet$isShowMessageAboutIncompatibilityOfTime(showMessageAboutIncompatibilityOfTime);
    }

    /**
     * From here, the realmGet$ overrides return their fields unchanged. The public getters must
     * keep calling these so that a generated proxy override is used.
     */
    @Override
    public int realmGet$connectionTimeout() {
        return connectionTimeout;
    }

    @Override
    public String realmGet$defaultEamiltContent() {
        return defaultEamiltContent;
    }

    @Override
    public String realmGet$defaultEmail() {
        return defaultEmail;
    }

    @Override
    public String realmGet$defaultEmailTitle() {
        return defaultEmailTitle;
    }

    @Override
    public String realmGet$destinationFolder() {
        return destinationFolder;
    }

    @Override
    public String realmGet$host1() {
        return host1;
    }

    @Override
    public String realmGet$host2() {
        return host2;
    }

    @Override
    public String realmGet$host3() {
        return host3;
    }

    @Override
    public String realmGet$host4() {
        return host4;
    }

    @Override
    public boolean realmGet$isGSMLocalization() {
        return isGSMLocalization;
    }

    @Override
    public boolean realmGet$isShowMessageAboutIncompatibilityOfTime() {
        return isShowMessageAboutIncompatibilityOfTime;
    }

    @Override
    public int realmGet$numberOfConnectionAttempts() {
        return numberOfConnectionAttempts;
    }

    @Override
    public String realmGet$placeOfFileStorage() {
        return placeOfFileStorage;
    }

    @Override
    public int realmGet$queryInterval() {
        return queryInterval;
    }

    @Override
    public int realmGet$readStep() {
        return readStep;
    }

    @Override
    public String realmGet$senderAddress() {
        return senderAddress;
    }

    @Override
    public int realmGet$timeBreakAfterConnection() {
        return timeBreakAfterConnection;
    }

    @Override
    public int realmGet$timeSynchronizationInterval() {
        return timeSynchronizationInterval;
    }

    /**
     * The realmSet$ overrides assign fields directly, with no range, null or format check. The
     * public setters delegate here for the same proxy reason.
     */
    @Override
    public void realmSet$connectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    @Override
    public void realmSet$defaultEamiltContent(String defaultEamiltContent) {
        this.defaultEamiltContent = defaultEamiltContent;
    }

    @Override
    public void realmSet$defaultEmail(String defaultEmail) {
        this.defaultEmail = defaultEmail;
    }

    @Override
    public void realmSet$defaultEmailTitle(String defaultEmailTitle) {
        this.defaultEmailTitle = defaultEmailTitle;
    }

    @Override
    public void realmSet$destinationFolder(String destinationFolder) {
        this.destinationFolder = destinationFolder;
    }

    @Override
    public void realmSet$host1(String host1) {
        this.host1 = host1;
    }

    @Override
    public void realmSet$host2(String host2) {
        this.host2 = host2;
    }

    @Override
    public void realmSet$host3(String host3) {
        this.host3 = host3;
    }

    @Override
    public void realmSet$host4(String host4) {
        this.host4 = host4;
    }

    @Override
    public void realmSet$isGSMLocalization(boolean isGSMLocalization) {
        this.isGSMLocalization = isGSMLocalization;
    }

    @Override
    public void realmSet$isShowMessageAboutIncompatibilityOfTime(boolean isShowMessageAboutIncompatibilityOfTime) {
        this.isShowMessageAboutIncompatibilityOfTime = isShowMessageAboutIncompatibilityOfTime;
    }

    @Override
    public void realmSet$numberOfConnectionAttempts(int numberOfConnectionAttempts) {
        this.numberOfConnectionAttempts = numberOfConnectionAttempts;
    }

    @Override
    public void realmSet$placeOfFileStorage(String placeOfFileStorage) {
        this.placeOfFileStorage = placeOfFileStorage;
    }

    @Override
    public void realmSet$queryInterval(int queryInterval) {
        this.queryInterval = queryInterval;
    }

    @Override
    public void realmSet$readStep(int readStep) {
        this.readStep = readStep;
    }

    @Override
    public void realmSet$senderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    @Override
    public void realmSet$timeBreakAfterConnection(int timeBreakAfterConnection) {
        this.timeBreakAfterConnection = timeBreakAfterConnection;
    }

    @Override
    public void realmSet$timeSynchronizationInterval(int timeSynchronizationInterval) {
        this.timeSynchronizationInterval = timeSynchronizationInterval;
    }
}
