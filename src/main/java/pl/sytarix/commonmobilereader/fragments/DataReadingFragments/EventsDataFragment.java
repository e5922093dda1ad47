/*
 * Lists the event records of device gazmodemId. onAttach injects realmService. init builds an
 * EventsDataFragmentAdapter from both getEventData and getZD for that device, then shows the list
 * in place of the empty view.
 */
package pl.sytarix.commonmobilereader.fragments.DataReadingFragments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.adapters.DataReadingAdapters.EventsDataFragmentAdapter;

public class EventsDataFragment extends Fragment {

    int gazmodemId;

    ListView eventsData; //ListView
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

        // The adapter is held only in a local variable, so this tab has no later filtering or
        // refresh. The views, gazmodemId and realmService must be set before init runs.
        EventsDataFragmentAdapter eventsDataFragmentAdapter = new EventsDataFragmentAdapter(getActivity(), realmService.getEventData(gazmodemId), realmService.getZD(gazmodemId));
        eventsData.setAdapter(eventsDataFragmentAdapter);
        eventsData.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

    }

}
