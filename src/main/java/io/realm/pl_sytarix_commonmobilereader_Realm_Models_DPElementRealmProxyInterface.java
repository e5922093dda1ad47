// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_DPElementRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

/**
 * Declares the get/set pairs through which Realm reads and writes the twelve persisted fields of a
 * DP element. Six are texts (name, value, unit, information, bytecode, description), two are ints
 * (expression, index), three are flags (isCurrentData, isRegisteredParameter, isIncrementValue)
 * and one is a list, registrationDataElements. Each setter takes the same type its getter returns.
 * The list is an untyped RealmList, so these signatures don't fix its element type.
 */
public interface pl_sytarix_commonmobilereader_Realm_Models_DPElementRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$information();
    public void realmSet$information(String value);
    public int realmGet$expression();
    public void realmSet$expression(int value);
    public String realmGet$bytecode();
    public void realmSet$bytecode(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public boolean realmGet$isCurrentData();
    public void realmSet$isCurrentData(boolean value);
    public boolean realmGet$isRegisteredParameter();
    public void realmSet$isRegisteredParameter(boolean value);
    public boolean realmGet$isIncrementValue();
    public void realmSet$isIncrementValue(boolean value);
    public RealmList realmGet$registrationDataElements();
    public void realmSet$registrationDataElements(RealmList value);
}
