/*
 * Serializable group of twelve named DPElement slots, filled once through the constructor in
 * parameter order, with no accessors.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;

public class MacData implements Serializable {
    private DPElement Vb;
    private DPElement Vm;
    private DPElement Vbaw;
    private DPElement VE;
    private DPElement dVb;
    private DPElement dVm;
    private DPElement P;
    private DPElement T;
    private DPElement dp;
    private DPElement Rez1;
    private DPElement Rez2;
    private DPElement Rez3;

    /**
     * Fields whose parameter differs only in letter case are assigned without this., because Java
     * names are case-sensitive; VE, dVb, dVm and dp share their parameter's exact name and so need
     * this.
     */
    public MacData(DPElement vb, DPElement vm, DPElement vbaw, DPElement VE, DPElement dVb, DPElement dVm, DPElement p, DPElement t, DPElement dp, DPElement rez1, DPElement rez2, DPElement rez3) {
        Vb = vb;
        Vm = vm;
        Vbaw = vbaw;
        this.VE = VE;
        this.dVb = dVb;
        this.dVm = dVm;
        P = p;
        T = t;
        this.dp = dp;
        Rez1 = rez1;
        Rez2 = rez2;
        Rez3 = rez3;
    }
}
