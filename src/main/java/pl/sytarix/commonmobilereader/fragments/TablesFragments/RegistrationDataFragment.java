/*
 * Lets the user assign a recorded DP element to each of twelve MacData slots through spinners and
 * saves the choices. init opens a Realm instance, loads the recorded DP list and the current
 * MacData, and fills one spinner adapter with the noData string followed by one line per element.
 * It then preselects each spinner from MacData. saveData maps each spinner's choice back to an
 * element and stores all twelve with setMacData, then closes the Realm and finishes the activity.
 * gazmodemDatabase and the spinners must be set before init, and init must run before saveData.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.RealmService;

public class RegistrationDataFragment extends Fragment {

    Spinner Vb_Spinner;
    Spinner Vm_Spinner;
    Spinner Vbaw_Spinner;
    Spinner VE_Spinner;
    Spinner dVb_Spinner;
    Spinner dVm_Spinner;
    Spinner P_Spinner;
    Spinner T_Spinner;
    Spinner dP_Spinner;
    Spinner rez1_Spinner;
    Spinner rez2_Spinner;
    Spinner rez3_Spinner;

    Button save_data;

    /**
     * Searched by getDpIndexByName when preselecting and by getDPElementByIndex when saving.
     */
    private List<DPElement> dpElementList;

    private MacData macData;

    @Inject
    RealmService realmService;

    GazmodemDatabase gazmodemDatabase;

    private Realm realm;

    @Override
    public void onAttach(Context context) { //Funkcja wykonująca się przy podłączeniu fragmentu do activity
        ((CommonMobileReader) context.getApplicationContext()).getRealmComponent().inject(this);
        super.onAttach(context);
    }

    void init(){

        // Kept open until saveData or onDestroy closes it; saveData's setMacData needs it.
        realm = Realm.getDefaultInstance();

        dpElementList = gazmodemDatabase.getRecordedDP(realm);

        ArrayList<String> spinnerValueList = new ArrayList<>();

        macData = gazmodemDatabase.getMacData(realm);

        // The noData string fills position 0, so spinner positions run one ahead of dpElementList
        // indices.
        spinnerValueList.add(getResources().getString(R.string.noData));

        for (int i = 0; i < dpElementList.size(); i++) {
            // Each entry reads "index - name  [unit]", e.g. element 7 named Abc in kWh gives "7 -
            // Abc  [kWh]". getDPElementFromSpinner later parses the text before the first space
            // back to 7.
            spinnerValueList.add(dpElementList.get(i).getIndex() + " - " + dpElementList.get(i).getName() + "  [" + dpElementList.get(i).getUnit() + "]");
        }

        // One adapter backs all twelve spinners, so they offer the same choices.
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, spinnerValueList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Vb_Spinner.setAdapter(dataAdapter);
        Vm_Spinner.setAdapter(dataAdapter);
        Vbaw_Spinner.setAdapter(dataAdapter);
        VE_Spinner.setAdapter(dataAdapter);
        dVb_Spinner.setAdapter(dataAdapter);
        dVm_Spinner.setAdapter(dataAdapter);
        P_Spinner.setAdapter(dataAdapter);
        T_Spinner.setAdapter(dataAdapter);
        dP_Spinner.setAdapter(dataAdapter);
        rez1_Spinner.setAdapter(dataAdapter);
        rez2_Spinner.setAdapter(dataAdapter);
        rez3_Spinner.setAdapter(dataAdapter);

        // Slots that are null in MacData keep position 0. Preselection matches by name, so with
        // duplicate names the first element wins, and an unknown name falls back to position 0.
        if(macData.getVb() != null) Vb_Spinner.setSelection(getDpIndexByName(macData.getVb().getName()));
        if(macData.getVm() != null) Vm_Spinner.setSelection(getDpIndexByName(macData.getVm().getName()));
        if(macData.getVbaw() != null) Vbaw_Spinner.setSelection(getDpIndexByName(macData.getVbaw().getName()));
        if(macData.getVE() != null) VE_Spinner.setSelection(getDpIndexByName(macData.getVE().getName()));
        if(macData.getdVb() != null) dVb_Spinner.setSelection(getDpIndexByName(macData.getdVb().getName()));
        if(macData.getdVm() != null) dVm_Spinner.setSelection(getDpIndexByName(macData.getdVm().getName()));
        if(macData.getP() != null) P_Spinner.setSelection(getDpIndexByName(macData.getP().getName()));
        if(macData.getT() != null) T_Spinner.setSelection(getDpIndexByName(macData.getT().getName()));
        if(macData.getDp() != null) dP_Spinner.setSelection(getDpIndexByName(macData.getDp().getName()));
        if(macData.getRez1() != null) rez1_Spinner.setSelection(getDpIndexByName(macData.getRez1().getName()));
        if(macData.getRez2() != null) rez2_Spinner.setSelection(getDpIndexByName(macData.getRez2().getName()));
        if(macData.getRez3() != null) rez3_Spinner.setSelection(getDpIndexByName(macData.getRez3().getName()));

    }

    void saveData(){

        // An argument is null when the selected text doesn't start with an integer or its index
        // isn't in dpElementList. setMacData must run before the realm.close below, since it uses
        // that instance.
        gazmodemDatabase.setMacData(realm, getDPElementFromSpinner(Vb_Spinner),
                getDPElementFromSpinner(Vm_Spinner),
                getDPElementFromSpinner(Vbaw_Spinner),
                getDPElementFromSpinner(VE_Spinner),
                getDPElementFromSpinner(dVb_Spinner),
                getDPElementFromSpinner(dVm_Spinner),
                getDPElementFromSpinner(P_Spinner),
                getDPElementFromSpinner(T_Spinner),
                getDPElementFromSpinner(dP_Spinner),
                getDPElementFromSpinner(rez1_Spinner),
                getDPElementFromSpinner(rez2_Spinner),
                getDPElementFromSpinner(rez3_Spinner));

        realm.close();
        getActivity().finish();
    }

    private DPElement getDPElementFromSpinner(Spinner spinner){

        try {
            // Splits on single spaces and parses the first token, so "7 - Abc  [kWh]" gives 7. A
            // first token that isn't an integer raises NumberFormatException, which is turned into
            // null.
            return getDPElementByIndex(Integer.parseInt(spinner.getSelectedItem().toString().split(" ")[0]));
        }
        catch (NumberFormatException e){
            return null;
        }

    }

    private DPElement getDPElementByIndex(int index){

        // Linear search that returns the first element with that index, or null when none matches.
        for (DPElement dpElement: dpElementList) {
            if(dpElement.getIndex() == index){
                return dpElement;
            }
        }
        return null;

    }

    //Pozycja w spinnerze (0 to brak danych, stąd przesunięcie o 1)
    private int getDpIndexByName(String name){

        for (int i = 0; i < dpElementList.size(); i++) {
            // Returns i+1 because position 0 is the noData entry; a match at list index 0 selects
            // position 1. A result of 0 means not found.
            if(dpElementList.get(i).getName().equals(name))
                return i+1;
        }
        return 0;

    }

    @Override
    public void onDestroy() {
        try{
            // Any exception is ignored, e.g. the NullPointerException when init never ran and
            // realm is still null.
            realm.close();
        }catch (Exception e){

        }
        super.onDestroy();
    }
}
