/*
 * Holds twelve DPElement references, named Vb, Vm, Vbaw, VE, dVb, dVm, P, T, dp, Rez1, Rez2 and
 * Rez3, as one Realm object. Each public getter and setter forwards to its realmGet$ or realmSet$
 * counterpart instead of touching the field. Those counterparts, required by the proxy interface,
 * read or assign the private field directly. Routing through that pair is what lets a managed
 * Realm proxy subclass substitute database access, while an unmanaged instance just keeps the
 * values in memory. No method checks its argument, so each link may be null, and a new unmanaged
 * instance starts with all twelve set to null.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_MacDataRealmProxyInterface;

/**
 * The implemented proxy interface follows Realm's naming for this package and class. Renaming,
 * adding or removing a field must therefore keep the realmGet$/realmSet$ method names here in step
 * with it.
 */
public class MacData extends RealmObject implements pl_sytarix_commonmobilereader_Realm_Models_MacDataRealmProxyInterface {


    private pl.sytarix.commonmobilereader.Realm.Models.DPElement Vb;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement Vm;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement Vbaw;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement VE;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement dVb;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement dVm;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement P;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement T;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement dp;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement Rez1;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement Rez2;
    private pl.sytarix.commonmobilereader.Realm.Models.DPElement Rez3;

    /**
     * When the instance is a RealmObjectProxy, the object context is injected before any accessor
     * can run. An instance built with new skips this branch and stays unmanaged, so its accessors
     * only ever see the plain fields.
     */
    public MacData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Returns through realmGet$Vb rather than the field, so a subclass that overrides realmGet$Vb
     * decides what the caller receives.
     */
    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getVb() {
        return realmGet$Vb();
    }

    /**
     * The argument is stored as given, with no check; passing null clears the link.
     */
    public void setVb(pl.sytarix.commonmobilereader.Realm.Models.DPElement vb) {
        realmSet$Vb(vb);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getVm() {
        return realmGet$Vm();
    }

    public void setVm(pl.sytarix.commonmobilereader.Realm.Models.DPElement vm) {
        realmSet$Vm(vm);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getVbaw() {
        return realmGet$Vbaw();
    }

    public void setVbaw(pl.sytarix.commonmobilereader.Realm.Models.DPElement vbaw) {
        realmSet$Vbaw(vbaw);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getVE() {
        return realmGet$VE();
    }

    public void setVE(pl.sytarix.commonmobilereader.Realm.Models.DPElement VE) {
        realmSet$VE(VE);
    }

    /**
     * Accessor names follow the raw field spelling here, giving getdVb and setdVb with a lowercase
     * d after get.
     */
    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getdVb() {
        return realmGet$dVb();
    }

    public void setdVb(pl.sytarix.commonmobilereader.Realm.Models.DPElement dVb) {
        realmSet$dVb(dVb);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getdVm() {
        return realmGet$dVm();
    }

    public void setdVm(pl.sytarix.commonmobilereader.Realm.Models.DPElement dVm) {
        realmSet$dVm(dVm);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getP() {
        return realmGet$P();
    }

    public void setP(pl.sytarix.commonmobilereader.Realm.Models.DPElement p) {
        realmSet$P(p);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getT() {
        return realmGet$T();
    }

    public void setT(pl.sytarix.commonmobilereader.Realm.Models.DPElement t) {
        realmSet$T(t);
    }

    /**
     * Unlike getdVb and getdVm, this pair capitalises the field name as getDp/setDp, while the
     * underlying realmGet$dp and realmSet$dp keep the lowercase spelling.
     */
    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getDp() {
        return realmGet$dp();
    }

    public void setDp(pl.sytarix.commonmobilereader.Realm.Models.DPElement dp) {
        realmSet$dp(dp);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getRez1() {
        return realmGet$Rez1();
    }

    public void setRez1(pl.sytarix.commonmobilereader.Realm.Models.DPElement rez1) {
        realmSet$Rez1(rez1);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getRez2() {
        return realmGet$Rez2();
    }

    public void setRez2(pl.sytarix.commonmobilereader.Realm.Models.DPElement rez2) {
        realmSet$Rez2(rez2);
    }

    public pl.sytarix.commonmobilereader.Realm.Models.DPElement getRez3() {
        return realmGet$Rez3();
    }

    public void setRez3(pl.sytarix.commonmobilereader.Realm.Models.DPElement rez3) {
        realmSet$Rez3(rez3);
    }

    /**
     * The realmGet$ methods from here return the bare field. They are the members a generated
     * proxy can override, so the public getters above must keep calling them instead of reading
     * fields.
     */
    @Override
    public DPElement realmGet$P() {
        return P;
    }

    @Override
    public DPElement realmGet$Rez1() {
        return Rez1;
    }

    @Override
    public DPElement realmGet$Rez2() {
        return Rez2;
    }

    @Override
    public DPElement realmGet$Rez3() {
        return Rez3;
    }

    @Override
    public DPElement realmGet$T() {
        return T;
    }

    @Override
    public DPElement realmGet$VE() {
        return VE;
    }

    @Override
    public DPElement realmGet$Vb() {
        return Vb;
    }

    @Override
    public DPElement realmGet$Vbaw() {
        return Vbaw;
    }

    @Override
    public DPElement realmGet$Vm() {
        return Vm;
    }

    @Override
    public DPElement realmGet$dVb() {
        return dVb;
    }

    @Override
    public DPElement realmGet$dVm() {
        return dVm;
    }

    @Override
    public DPElement realmGet$dp() {
        return dp;
    }

    /**
     * Each realmSet$ method assigns its field directly with no validation. A managed proxy can
     * override these, which is why the public setters delegate here.
     */
    @Override
    public void realmSet$P(DPElement P) {
        this.P = P;
    }

    @Override
    public void realmSet$Rez1(DPElement Rez1) {
        this.Rez1 = Rez1;
    }

    @Override
    public void realmSet$Rez2(DPElement Rez2) {
        this.Rez2 = Rez2;
    }

    @Override
    public void realmSet$Rez3(DPElement Rez3) {
        this.Rez3 = Rez3;
    }

    @Override
    public void realmSet$T(DPElement T) {
        this.T = T;
    }

    @Override
    public void realmSet$VE(DPElement VE) {
        this.VE = VE;
    }

    @Override
    public void realmSet$Vb(DPElement Vb) {
        this.Vb = Vb;
    }

    @Override
    public void realmSet$Vbaw(DPElement Vbaw) {
        this.Vbaw = Vbaw;
    }

    @Override
    public void realmSet$Vm(DPElement Vm) {
        this.Vm = Vm;
    }

    @Override
    public void realmSet$dVb(DPElement dVb) {
        this.dVb = dVb;
    }

    @Override
    public void realmSet$dVm(DPElement dVm) {
        this.dVm = dVm;
    }

    @Override
    public void realmSet$dp(DPElement dp) {
        this.dp = dp;
    }
}
