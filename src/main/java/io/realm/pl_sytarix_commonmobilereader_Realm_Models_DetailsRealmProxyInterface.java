// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_DetailsRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

import java.util.Date;

public interface pl_sytarix_commonmobilereader_Realm_Models_DetailsRealmProxyInterface {
    public String realmGet$gpsLatCoordinates();
    public void realmSet$gpsLatCoordinates(String value);
    public String realmGet$gpsLongCoordinates();
    public void realmSet$gpsLongCoordinates(String value);
    public Date realmGet$lastReadingTime();
    public void realmSet$lastReadingTime(Date value);
    public String realmGet$connectionType();
    public void realmSet$connectionType(String value);
    public String realmGet$bluetoothName();
    public void realmSet$bluetoothName(String value);
    public String realmGet$bluetoothAddress();
    public void realmSet$bluetoothAddress(String value);
    public int realmGet$baundRate();
    public void realmSet$baundRate(int value);
}
