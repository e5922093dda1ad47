/*
 * Pairs the view and presenter roles for data reading. The presenter keeps a RealmService and maps
 * a data-kind string onto one of the view's three show methods.
 */
package pl.sytarix.commonmobilereader.activities.data;

import androidx.fragment.app.Fragment;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public interface DataReadingContract {

    interface View {
        void initActionBar();

        void showCurrentDataFragment();

        void showCountersDataFragment();

        void showEventsDataFragment();

        void changeFragment(int id, Fragment fragment);
    }

    interface Presenter {
        void init(RealmService realmService);

        void chooseFragmentToShow(String whichData);
    }
}
