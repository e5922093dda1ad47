/*
 * Declares the two sides of the charts screen. The presenter keeps the month state and calls the
 * View methods to redraw the pager, the label, the arrows and the send dialogs. ChartsActivity and
 * ChartsActivityPresenter implement these interfaces.
 */
package pl.sytarix.commonmobilereader.activities.charts;

import android.text.format.Time;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public interface ChartsActivityContract {

    /**
     * The View methods are called by the presenter, and some are also called by the activity's own
     * handlers.
     */
    interface View {
        void initActionBar();

        void showPreviousMonth();

        void showNextMonth();

        void showViewPager(Time monthTimeToShow);

        void showPreviousMonthButton();

        void showNextMonthButton();

        void hidePreviousMonthButton();

        void hideNextMonthButton();

        void setCurrentMonthTextView(Time monthTimeToShow);

        void showSendMacFiles(String ziFilePath);

        void showSendCsvFiles();

        void showAlreadySendMACDialog();

        void showAlreadySendCSVDialog();

        void showCurrentData();

        void showCountersData();

        void showEvents();

        void showMacOrCsvChooseDialog();
    }

    /**
     * init must be called before any method that queries Realm.
     */
    interface Presenter {
        void init(RealmService realmService);

        void prepareMinMaxDateRange(int gazmodemId);

        void setCurrentMonth(int gazmodemId);

        void prepareNextMonth();

        void preparePreviousMonth();

        void initPageAdapter();

        /**
         * A null argument makes the presenter validate its own current month.
         */
        void validatePreviousNextMonthChartsButtons(Time currentMonthToShow);

        void sendMacFiles();

        void sendCSVFiles();

        String getMacFilePath();

        void setHasSendMACFiles(boolean hasSendMACFiles);

        void setHasSendCSVFiles(boolean hasSendCSVFiles);
    }
}
