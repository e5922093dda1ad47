// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_GazmodemRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

import pl.sytarix.commonmobilereader.Realm.Models.Details;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;

/**
 * Declares the nineteen get/set pairs for a station's persisted fields, and each setter takes its
 * getter's type. pk is a long. ip, deviceIdentifier, password, ownName, phoneNumber and
 * resetMessage are texts. port, gmAddress, zdIndex, connectionTimeout and connectionRepeats are
 * ints. Three fields each hold a single linked object: Nameplate, MacData and Details. Four hold
 * untyped RealmLists whose element types these signatures leave open: dpElements, zdElements,
 * eventData and raports. A station reaches its DP and ZD elements, its events and its reports
 * through these lists.
 */
public interface pl_sytarix_commonmobilereader_Realm_Models_GazmodemRealmProxyInterface {
    public long realmGet$pk();
    public void realmSet$pk(long value);
    public String realmGet$ip();
    public void realmSet$ip(String value);
    public int realmGet$port();
    public void realmSet$port(int value);
    public int realmGet$gmAddress();
    public void realmSet$gmAddress(int value);
    public String realmGet$deviceIdentifier();
    public void realmSet$deviceIdentifier(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public Nameplate realmGet$nameplate();
    public void realmSet$nameplate(Nameplate value);
    public RealmList realmGet$dpElements();
    public void realmSet$dpElements(RealmList value);
    public RealmList realmGet$zdElements();
    public void realmSet$zdElements(RealmList value);
    public String realmGet$ownName();
    public void realmSet$ownName(String value);
    public MacData realmGet$macData();
    public void realmSet$macData(MacData value);
    public Details realmGet$details();
    public void realmSet$details(Details value);
    public RealmList realmGet$eventData();
    public void realmSet$eventData(RealmList value);
    public int realmGet$zdIndex();
    public void realmSet$zdIndex(int value);
    public RealmList realmGet$raports();
    public void realmSet$raports(RealmList value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$resetMessage();
    public void realmSet$resetMessage(String value);
    public int realmGet$connectionTimeout();
    public void realmSet$connectionTimeout(int value);
    public int realmGet$connectionRepeats();
    public void realmSet$connectionRepeats(int value);
}
