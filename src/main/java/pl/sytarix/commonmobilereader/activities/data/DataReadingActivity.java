/*
 * Shows one of three data views for a single gazmodem, chosen by a mode string, and filters that
 * view by typed search text. After injection, init sets up the toolbar, attaches this activity to
 * a DataReadingPresenter and hands it the mode. The presenter calls back one of the show methods.
 * That method builds a fragment for gazmodemId, records its key in currentFragement and swaps it
 * into the content view, and the search box's watcher reads that key to send text to the matching
 * fragment.
 */
package pl.sytarix.commonmobilereader.activities.data;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CountersDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CountersDataFragment_;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CurrentDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CurrentDataFragment_;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.EventsDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.EventsDataFragment_;

public class DataReadingActivity extends AppCompatActivity implements DataReadingContract.View {

    Toolbar toolbar;
    TextView toolbar_secondTitle;
    TextView functionTitle;
    EditText searchFunctionList_editText;

    @Inject
    RealmService realmService;

    /**
     * Takes the presenter's strings current_data, counters_data or event_data. Any other value
     * shows no fragment and leaves the menu unchanged.
     */
    String mode;
    int gazmodemId;
    /**
     * Holds CurrentData, CountersData or EventsData, whichever the last show method set, and is
     * read by the search watcher.
     */
    private String currentFragement;

    DataReadingPresenter dataReadingPresenter;
    private CurrentDataFragment currentDataFragment;
    private CountersDataFragment countersDataFragment;
    private EventsDataFragment eventsDataFragment;

    /**
     * Fills realmService from the application's realm component. It has to run before init,
     * because initActionBar reads the gazmodem through realmService.
     */
    void onInjectDependencies() {
        ((CommonMobileReader) getApplication()).getRealmComponent().inject(this);
    }

    /**
     * Needs mode, gazmodemId and dataReadingPresenter set beforehand. The view is attached before
     * chooseFragmentToShow because that call goes straight back into this activity; for example,
     * mode counters_data leads to showCountersDataFragment before the watcher is added.
     */
    void init() {
        initActionBar();
        dataReadingPresenter.attachView(this);
        dataReadingPresenter.init(realmService);
        dataReadingPresenter.chooseFragmentToShow(mode);

        // Filters the list of the currently shown fragment by the search text
        searchFunctionList_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with CountersData shown, typing 12 calls
                // countersDataFragment.filterData("12") after each edit. While events are shown,
                // the text is ignored.
                switch (currentFragement) {
                    case "CurrentData":
                        currentDataFragment.filterData(s.toString());
                        break;
                    case "CountersData":
                        countersDataFragment.filterData(s.toString());
                        break;
                    case "EventsData":
                        break;
                }
            }
        });
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The second title shows the gazmodem's address, looked up by gazmodemId and turned into
        // text.
        toolbar_secondTitle.setText(String.valueOf(realmService.getGazmodem(gazmodemId).getGmAddress()));
    }

    @Override
    public void showCurrentDataFragment() {
        functionTitle.setText(getString(R.string.dane_bie_ce));
        currentFragement = "CurrentData";
        currentDataFragment = CurrentDataFragment_.builder().gazmodemId(gazmodemId).build();
        changeFragment(R.id.contentView, currentDataFragment);
    }

    @Override
    public void showCountersDataFragment() {
        functionTitle.setText(R.string.counters_data);
        currentFragement = "CountersData";
        countersDataFragment = CountersDataFragment_.builder().gazmodemId(gazmodemId).build();
        changeFragment(R.id.contentView, countersDataFragment);
    }

    @Override
    public void showEventsDataFragment() {
        functionTitle.setText("Zdarzenia");
        currentFragement = "EventsData";
        EventsDataFragment eventsDataFragment = EventsDataFragment_.builder().gazmodemId(gazmodemId).build();
        changeFragment(R.id.contentView, eventsDataFragment);
    }

    @Override
    public void changeFragment(int idFragment, Fragment fragment) {
        FragmentManager fragmentTransaction = getSupportFragmentManager();
        fragmentTransaction
                .beginTransaction()
                .replace(idFragment, fragment)
                .commit();

        // executePendingTransactions runs the commit at once, so the new fragment has replaced the
        // old one in the container before this method returns.
        fragmentTransaction.executePendingTransactions();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In each of the three known modes the first two menu items are hidden. Any other mode
        // leaves them as the menu defines them.
        switch (mode) {
            case "current_data":
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
                break;
            case "counters_data":
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
                break;
            case "event_data":
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int menuItemSelected = menuItem.getItemId();
        // The home button is the up arrow enabled in initActionBar. It acts like back, and the
        // event still goes on to the superclass.
        if (menuItemSelected == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
