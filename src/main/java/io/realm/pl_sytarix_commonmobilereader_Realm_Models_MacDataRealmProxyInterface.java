// Stand-in for io.realm.pl_sytarix_commonmobilereader_Realm_Models_MacDataRealmProxyInterface, the accessor interface Realm's annotation processor
// would generate; a small working replacement written for this project; see README.
package io.realm;

import pl.sytarix.commonmobilereader.Realm.Models.DPElement;

/**
 * Declares twelve get/set pairs, each for a single linked DPElement: Vb, Vm, Vbaw, VE, dVb, dVm,
 * P, T, dp, Rez1, Rez2 and Rez3. All twelve share one type, so the same DPElement accessors read
 * name, value, unit, expression and the rest for each of them. Each one is a to-one link that can
 * also hold null, leaving it empty.
 */
public interface pl_sytarix_commonmobilereader_Realm_Models_MacDataRealmProxyInterface {
    public DPElement realmGet$Vb();
    public void realmSet$Vb(DPElement value);
    public DPElement realmGet$Vm();
    public void realmSet$Vm(DPElement value);
    public DPElement realmGet$Vbaw();
    public void realmSet$Vbaw(DPElement value);
    public DPElement realmGet$VE();
    public void realmSet$VE(DPElement value);
    public DPElement realmGet$dVb();
    public void realmSet$dVb(DPElement value);
    public DPElement realmGet$dVm();
    public void realmSet$dVm(DPElement value);
    public DPElement realmGet$P();
    public void realmSet$P(DPElement value);
    public DPElement realmGet$T();
    public void realmSet$T(DPElement value);
    public DPElement realmGet$dp();
    public void realmSet$dp(DPElement value);
    public DPElement realmGet$Rez1();
    public void realmSet$Rez1(DPElement value);
    public DPElement realmGet$Rez2();
    public void realmSet$Rez2(DPElement value);
    public DPElement realmGet$Rez3();
    public void realmSet$Rez3(DPElement value);
}
