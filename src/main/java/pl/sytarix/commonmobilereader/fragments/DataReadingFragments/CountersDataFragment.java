/*
 * Shows the counter records of device gazmodemId in a ListView and narrows them by name. onAttach
 * fills realmService through the application's Realm component. init then builds the
 * counters/current adapter and swaps the empty view for the list. filterData reuses that adapter,
 * so init must run before it.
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

public class CountersDataFragment extends Fragment {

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

        // gazmodemId, currentDataTable and emptyView must already be set, and realmService
        // injected, or this line and the next throw NullPointerException.
        countersAndCurrentDataFragmentAdapter = new CountersAndCurrentDataFragmentAdapter(getActivity(), realmService.getCountersData(gazmodemId));
        currentDataTable.setAdapter(countersAndCurrentDataFragmentAdapter);
        currentDataTable.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

    }

    //Filtrowanie listy danych po nazwie
    public void filterData(String phrase){

        // Queries the whole counters set again instead of the adapter's current rows, so
        // successive filters don't stack; e.g. "temp" keeps a row named "Temperatura".
        countersAndCurrentDataFragmentAdapter.setFilteredData(realmService.getCountersData(gazmodemId).where().contains("name", phrase, Case.INSENSITIVE).findAll());

    }

}
