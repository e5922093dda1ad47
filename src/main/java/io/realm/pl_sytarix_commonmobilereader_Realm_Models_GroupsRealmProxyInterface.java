// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_GroupsRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

public interface pl_sytarix_commonmobilereader_Realm_Models_GroupsRealmProxyInterface {
    public long realmGet$pk();
    public void realmSet$pk(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList realmGet$gazmodems();
    public void realmSet$gazmodems(RealmList value);
}
