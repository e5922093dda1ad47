/*
 * Turns a mode string into a call on the attached view.
 */
package pl.sytarix.commonmobilereader.activities.data;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public class DataReadingPresenter implements DataReadingContract.Presenter {
    private RealmService realmService;
    DataReadingContract.View view;

    /**
     * Must be called before chooseFragmentToShow, which calls the view directly.
     */
    public void attachView(DataReadingContract.View view) {
        this.view = view;
    }

    @Override
    public void init(RealmService realmService) {
        this.realmService = realmService;
    }

    @Override
    public void chooseFragmentToShow(String whichData) {
        // Only current_data, counters_data and event_data lead anywhere. For example, event_data
        // calls showEventsDataFragment, and any other string does nothing.
        switch (whichData) {
            case "current_data":
                view.showCurrentDataFragment();
                break;
            case "counters_data":
                view.showCountersDataFragment();
                break;
            case "event_data":
                view.showEventsDataFragment();
                break;
        }
    }
}
