// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_EventDataRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

import java.util.Date;

public interface pl_sytarix_commonmobilereader_Realm_Models_EventDataRealmProxyInterface {
    public int realmGet$code();
    public void realmSet$code(int value);
    public Date realmGet$start();
    public void realmSet$start(Date value);
    public Date realmGet$end();
    public void realmSet$end(Date value);
    public RealmList realmGet$eventDataParemeters();
    public void realmSet$eventDataParemeters(RealmList value);
}
