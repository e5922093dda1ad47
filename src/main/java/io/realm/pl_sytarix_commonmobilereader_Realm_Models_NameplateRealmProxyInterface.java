// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_NameplateRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

public interface pl_sytarix_commonmobilereader_Realm_Models_NameplateRealmProxyInterface {
    public String realmGet$manufacturer();
    public void realmSet$manufacturer(String value);
    public String realmGet$device_type();
    public void realmSet$device_type(String value);
    public String realmGet$serial_number();
    public void realmSet$serial_number(String value);
    public String realmGet$dp_versions();
    public void realmSet$dp_versions(String value);
    public String realmGet$zd_versions();
    public void realmSet$zd_versions(String value);
    public String realmGet$other_informations();
    public void realmSet$other_informations(String value);
    public int realmGet$gas_day();
    public void realmSet$gas_day(int value);
    public int realmGet$registration_period();
    public void realmSet$registration_period(int value);
}
