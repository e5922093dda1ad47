/*
 * Shows the current-data records of device gazmodemId in a ListView and narrows them by name.
 * onAttach injects realmService through the application's Realm component. init builds the adapter
 * shared with the counters tab and hides the empty view. filterData works on that adapter, so it
 * needs init first.
 */
package pl.sytarix.commonmobilereader.fragments.DataReadingFragments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.realm.Case;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.adapters.DataReadingAdapters.CountersAndCurrentDataFragmentAdapter;

public class CurrentDataFragment extends Fragment {

    private CountersAndCurrentDataFragmentAdapter countersAndCurrentDataFragmentAdapter; //Adapter ListView'a

    int gazmodemId;

    ListView currentDataTable; //ListView
    TextView emptyView; //Widok jeżeli lista jest pusta

    @Inject
    RealmService realmService;

    @Override
    public void onAttach(Context context) { //Funkcja wykonująca się przy podłączeniu fragmentu do activity
        ((CommonMobileReader) context.getApplicationContext()).getRealmComponent().inject(this);
        super.onAttach(context);
    }

    //Fukcja wykonująca się przy rozpoczęciu działania fragmentu
    void init(){

        // The views, gazmodemId and realmService must be set before init, or these lines throw
        // NullPointerException.
        countersAndCurrentDataFragmentAdapter = new CountersAndCurrentDataFragmentAdapter(getActivity(), realmService.getCurrentData(gazmodemId));
        currentDataTable.setAdapter(countersAndCurrentDataFragmentAdapter);
        currentDataTable.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

    }

    //Filtrowanie listy danych po nazwie
    public void filterData(String phrase){

        // Each call starts from the full getCurrentData set, so filters replace each other rather
        // than narrowing the previous result; matching ignores case.
        countersAndCurrentDataFragmentAdapter.setFilteredData(realmService.getCurrentData(gazmodemId).where().contains("name", phrase, Case.INSENSITIVE).findAll());

    }

}
