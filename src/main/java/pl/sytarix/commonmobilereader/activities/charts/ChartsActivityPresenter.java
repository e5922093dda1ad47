/*
 * Holds the month currently charted and the allowed range for one gazmodem, and tells the attached
 * view what to show. Both Realm dates are widened to whole months, the current month starts at the
 * month of the end date, and each next or previous step revalidates the arrows before redrawing.
 * attachView and init must run before the Realm-based methods. The sent flags make a second send
 * request show a confirmation dialog instead.
 */
package pl.sytarix.commonmobilereader.activities.charts;

import android.text.format.Time;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.background.GMMacData;

public class ChartsActivityPresenter implements ChartsActivityContract.Presenter {

    /**
     * gmMacData is set by ChartsActivityPresenter_ and supplies the zip path for sending and for
     * getMacFilePath.
     */
    GMMacData gmMacData;

    ChartsActivityContract.View view;
    private RealmService realmService;
    /**
     * The same object is passed to the view, which changes its day and time. Month steps therefore
     * reset it to day 1 before moving.
     */
    private Time currentShowedMonth = new Time();
    private Time maxTimeToShow = new Time();
    private Time minTimeToShow = new Time();


    private boolean hasSendMACFiles = false;
    private boolean hasSendCSVFiles = false;


    //Set View AND set Model------------------------------------------------------------------------------------

    public void attachView(ChartsActivityContract.View view) {
        this.view = view;
    }

    public void init(RealmService realmService) {
        this.realmService = realmService;
    }

    //View Calculations-----------------------------------------------------------------------------------


    @Override
    public void initPageAdapter() {
        view.showViewPager(currentShowedMonth);
        view.setCurrentMonthTextView(currentShowedMonth);
    }

    @Override
    public void prepareMinMaxDateRange(int gazmodemId) {
        minTimeToShow.set(realmService.getChartStartDate(gazmodemId).getTime());

        maxTimeToShow.set(realmService.getChartEndDate(gazmodemId).getTime());

        // Widens the range to whole months. For example, a start on the 17th becomes the 1st at
        // 00:00:00, and an end on the 10th of a 30-day month becomes the 30th at 23:59:59.
        minTimeToShow.set(0, 0, 0,
                1,
                minTimeToShow.month,
                minTimeToShow.year);


        maxTimeToShow.set(59, 59, 23,
                maxTimeToShow.getActualMaximum(Time.MONTH_DAY),
                maxTimeToShow.month,
                maxTimeToShow.year);


    }

    @Override
    public void setCurrentMonth(int gazmodemId) {
        currentShowedMonth.set(realmService.getChartEndDate(gazmodemId).getTime());
        // Keeps the month and year of the end date and moves to day 1.
        currentShowedMonth.set(1, currentShowedMonth.month,
                currentShowedMonth.year);
    }

    @Override
    public void prepareNextMonth() {
        // Month 11 is December, so for example month 11 of year Y wraps to month 0 of year Y+1.
        if (currentShowedMonth.month != 11) {
            currentShowedMonth.set(0, 0, 0,
                    1,
                    currentShowedMonth.month + 1,
                    currentShowedMonth.year);
        } else {
            currentShowedMonth.set(0, 0, 0,
                    1,
                    0,
                    currentShowedMonth.year + 1);
        }

        // Validation leaves the Time at day 1, 00:00. showViewPager then moves it to the 15th, and
        // the label moves it to the last day.
        validatePreviousNextMonthChartsButtons(currentShowedMonth);
        view.showViewPager(currentShowedMonth);

        view.setCurrentMonthTextView(currentShowedMonth);
    }

    @Override
    public void preparePreviousMonth() {
        // From month 0 (January) it wraps back to month 11 of the previous year.
        if (currentShowedMonth.month != 0) {
            currentShowedMonth.set(0, 0, 0,
                    1,
                    currentShowedMonth.month - 1,
                    currentShowedMonth.year);
        } else {
            currentShowedMonth.set(0, 0, 0,
                    1,
                    11,
                    currentShowedMonth.year - 1);
        }

        validatePreviousNextMonthChartsButtons(currentShowedMonth);
        view.showViewPager(currentShowedMonth);
        view.setCurrentMonthTextView(currentShowedMonth);
    }

    /**
     * The previous arrow shows only if the month's first day is strictly after the minimum, so on
     * the start month they are equal and the arrow is hidden. The next arrow shows only if the
     * month's last second is strictly before the maximum. The passed Time is changed in place and
     * left at day 1, 00:00.
     */
    @Override
    public void validatePreviousNextMonthChartsButtons(Time currentMonthToShow) {
        if (currentMonthToShow == null) {
            currentMonthToShow = currentShowedMonth;
        }

        currentMonthToShow.set(59, 59, 23,
                currentMonthToShow.getActualMaximum(Time.MONTH_DAY),
                currentMonthToShow.month,
                currentMonthToShow.year);
        long currentShowedMonthAsMillis = currentMonthToShow.toMillis(true);


        currentMonthToShow.set(0, 0, 0,
                1,
                currentMonthToShow.month,
                currentMonthToShow.year);
        long currentShowedFirstMonthDayAsMillis = currentMonthToShow.toMillis(true);

        if (currentShowedFirstMonthDayAsMillis > minTimeToShow.toMillis(true)) {
            view.showPreviousMonthButton();
        } else {
            view.hidePreviousMonthButton();
        }

        if (currentShowedMonthAsMillis < maxTimeToShow.toMillis(true)) {
            view.showNextMonthButton();
        } else {
            view.hideNextMonthButton();
        }
    }


    @Override
    public void sendMacFiles() {
        // The first call sets the flag and sends. Later calls show the confirmation dialog, which
        // clears the flag and calls this method again.
        if (hasSendMACFiles) {
            view.showAlreadySendMACDialog();
        } else {
            hasSendMACFiles = true;
            view.showSendMacFiles(gmMacData.getZiFilePath());
        }
    }

    @Override
    public void sendCSVFiles() {
        if (hasSendCSVFiles) {
            view.showAlreadySendCSVDialog();
        } else {
            hasSendCSVFiles = true;
            view.showSendCsvFiles();
        }
    }

    @Override
    public String getMacFilePath() {
        return gmMacData.getZiFilePath();
    }

    @Override
    public void setHasSendMACFiles(boolean hasSendMACFiles) {
        this.hasSendMACFiles = hasSendMACFiles;
    }

    @Override
    public void setHasSendCSVFiles(boolean hasSendCSVFiles) {
        this.hasSendCSVFiles = hasSendCSVFiles;
    }

}
