// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_RaportRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

import java.util.Date;

public interface pl_sytarix_commonmobilereader_Realm_Models_RaportRealmProxyInterface {
    public Date realmGet$readingTime();
    public void realmSet$readingTime(Date value);
    public Date realmGet$lastDateInDatabase();
    public void realmSet$lastDateInDatabase(Date value);
    public Date realmGet$lastDateInGM();
    public void realmSet$lastDateInGM(Date value);
    public int realmGet$lastIndexInDatabase();
    public void realmSet$lastIndexInDatabase(int value);
    public int realmGet$lastIndexInGM();
    public void realmSet$lastIndexInGM(int value);
}
