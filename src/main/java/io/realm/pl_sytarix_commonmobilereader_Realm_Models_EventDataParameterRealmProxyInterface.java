// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_EventDataParameterRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

public interface pl_sytarix_commonmobilereader_Realm_Models_EventDataParameterRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
