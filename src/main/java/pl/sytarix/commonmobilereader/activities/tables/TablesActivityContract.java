/*
 * Declares the two sides of the tables screen. The View, implemented by the activity, handles
 * fragments, the toolbar, the progress dialog and list refresh; the Presenter picks a fragment by
 * mode and starts DP or ZD downloads with a reading step.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import androidx.fragment.app.Fragment;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public interface TablesActivityContract {
    interface View {
        void initActionbar();

        void showDPDataFragment();

        void showZDDataFragment();

        void showKWDBDataFragment();

        void showRegistrationDataFragment();

        void changeFragment(int idFragment, Fragment fragment);

        void showDownloadDialog(boolean firstProgressAvailable);

        void updateDialogMessgae(String message);

        void setZDDialog();

        void setDPDialog();

        void closeDownloadDialog();

        void refreshZDList();

        void refreshDPList();
    }

    interface Presenter {
        void init(RealmService realmService);

        void chooseFragmentToShow(String mode);

        void downloadZD(int readingStep);

        void downloadDP(int readingStep);
    }
}
