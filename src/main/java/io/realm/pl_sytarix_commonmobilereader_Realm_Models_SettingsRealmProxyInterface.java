// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_SettingsRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

/**
 * Declares the eighteen get/set pairs for the stored app settings, and each setter takes its
 * getter's type. Six are ints: connectionTimeout, timeBreakAfterConnection, queryInterval,
 * numberOfConnectionAttempts, readStep and timeSynchronizationInterval. The signatures give them
 * no unit or range, so any int passes through. Ten are texts: host1 to host4, senderAddress,
 * placeOfFileStorage, destinationFolder, defaultEmail, defaultEmailTitle and defaultEamiltContent,
 * and the last one is matched by that exact spelling. Two are flags, isGSMLocalization and
 * isShowMessageAboutIncompatibilityOfTime. The four hosts are separate fields, not a list, so a
 * fifth host needs a new pair of accessors.
 */
public interface pl_sytarix_commonmobilereader_Realm_Models_SettingsRealmProxyInterface {
    public int realmGet$connectionTimeout();
    public void realmSet$connectionTimeout(int value);
    public int realmGet$timeBreakAfterConnection();
    public void realmSet$timeBreakAfterConnection(int value);
    public String realmGet$host1();
    public void realmSet$host1(String value);
    public String realmGet$host2();
    public void realmSet$host2(String value);
    public String realmGet$host3();
    public void realmSet$host3(String value);
    public String realmGet$host4();
    public void realmSet$host4(String value);
    public int realmGet$queryInterval();
    public void realmSet$queryInterval(int value);
    public int realmGet$numberOfConnectionAttempts();
    public void realmSet$numberOfConnectionAttempts(int value);
    public int realmGet$readStep();
    public void realmSet$readStep(int value);
    public String realmGet$senderAddress();
    public void realmSet$senderAddress(String value);
    public String realmGet$placeOfFileStorage();
    public void realmSet$placeOfFileStorage(String value);
    public String realmGet$destinationFolder();
    public void realmSet$destinationFolder(String value);
    public String realmGet$defaultEmail();
    public void realmSet$defaultEmail(String value);
    public String realmGet$defaultEmailTitle();
    public void realmSet$defaultEmailTitle(String value);
    public String realmGet$defaultEamiltContent();
    public void realmSet$defaultEamiltContent(String value);
    public boolean realmGet$isGSMLocalization();
    public void realmSet$isGSMLocalization(boolean value);
    public int realmGet$timeSynchronizationInterval();
    public void realmSet$timeSynchronizationInterval(int value);
    public boolean realmGet$isShowMessageAboutIncompatibilityOfTime();
    public void realmSet$isShowMessageAboutIncompatibilityOfTime(boolean value);
}
