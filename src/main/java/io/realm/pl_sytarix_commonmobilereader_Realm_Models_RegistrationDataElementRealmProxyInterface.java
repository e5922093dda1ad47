// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_RegistrationDataElementRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

import java.util.Date;

public interface pl_sytarix_commonmobilereader_Realm_Models_RegistrationDataElementRealmProxyInterface {
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public boolean realmGet$isFirstOfGasDay();
    public void realmSet$isFirstOfGasDay(boolean value);
    public boolean realmGet$isLastOfGasDay();
    public void realmSet$isLastOfGasDay(boolean value);
}
