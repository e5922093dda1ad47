package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.adapters.TablesAdapters.DPTableFragmentAdapter;

//Zakładka tablicy DP
public class DPTableFragment extends Fragment {

    private DPTableFragmentAdapter dpTableFragmentAdapter; //Adapter ListView'a

    int gazmodemId;

    ListView dpTable; //ListView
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

        // Needs gazmodemId, dpTable and emptyView set before the call. The adapter kept here is
        // reused by refreshAdapter().
        dpTableFragmentAdapter = new DPTableFragmentAdapter(getActivity(), this.realmService.getDP(gazmodemId));
        dpTable.setAdapter(dpTableFragmentAdapter);
        dpTable.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

    }

    //Odświerzeie listy danych
    public void refreshAdapter(){

        // Only valid after init(). This re-reads DP for the current gazmodemId and notifies the
        // list so it redraws.
        dpTableFragmentAdapter.setElements(this.realmService.getDP(gazmodemId));
        dpTableFragmentAdapter.notifyDataSetChanged();

    }

}
