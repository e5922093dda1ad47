/*
 * Lists the ZD records of one gazmodem in a ListView. onAttach obtains realmService through the
 * application's Realm component. init builds the adapter from realmService.getZD(gazmodemId), sets
 * it on zdTable, shows the list and hides emptyView. refreshAdapter reloads the same query into
 * that adapter, so init must run first, and zdTable and emptyView must be set before init.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.adapters.TablesAdapters.ZDTableFragmentAdapter;

public class ZDTableFragment extends Fragment {

    @Inject
    RealmService realmService;

    /**
     * Defaults to 0 when nothing assigns it. It selects which records getZD returns in both init
     * and refreshAdapter.
     */
    int gazmodemId;

    ListView zdTable;
    TextView emptyView;

    private ZDTableFragmentAdapter zdTableFragmentAdapter;

    @Override
    public void onAttach(Context context) {
        ((CommonMobileReader) context.getApplicationContext()).getRealmComponent().inject(this);
        super.onAttach(context);
    }

    void init() {
        zdTableFragmentAdapter = new ZDTableFragmentAdapter(
                getActivity(),
                realmService.getZD(gazmodemId));

        zdTable.setAdapter(zdTableFragmentAdapter);
        zdTable.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void refreshAdapter() {
        // Queries again using the current gazmodemId, so changing that field and then calling this
        // method switches which records are shown.
        zdTableFragmentAdapter.setElements(realmService.getZD(gazmodemId));
        zdTableFragmentAdapter.notifyDataSetChanged();
    }

}
