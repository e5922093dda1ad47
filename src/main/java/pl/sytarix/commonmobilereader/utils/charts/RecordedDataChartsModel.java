/*
 * Groups recorded readings into a calendar tree for charts: years keyed by year number hold months
 * keyed by month number, which hold days keyed by day of month. Element builds each tree in two
 * steps. It first makes empty buckets for every day from the starting date's month through the
 * ending date's month, then makes one pass that drops each record, in date order, into the bucket
 * of its date and copies gas-day opening and closing values from a second, daily series. The outer
 * model builds four such trees from pairs of MacData channels, and getDays and getMonths turn a
 * tree into position-keyed lists.
 */
package pl.sytarix.commonmobilereader.utils.charts;

import android.util.SparseArray;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;

import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;

public class RecordedDataChartsModel {

    private Element basicConditions;
    private Element measuringConditions;
    private Element alarmConditions;
    private Element energyCounters;


    /**
     * Each tree is built in its own try block, so a failure in one leaves only that field null and
     * the others are still built. A failure can be a null channel, which makes getExpression
     * throw, or a record value that Double.parseDouble rejects. Callers of the getters must
     * therefore handle null.
     */
    public RecordedDataChartsModel(MacData macData, Date startingDate, Date endingDate) {
        try {
            // In each pairing the first channel supplies the records that fill the day buckets,
            // and the second only supplies gas-day opening and closing values, matched by index.
            basicConditions = new Element(macData.getdVb(), macData.getVb(), startingDate, endingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            measuringConditions = new Element(macData.getdVm(), macData.getVm(), startingDate, endingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            alarmConditions = new Element(macData.getP(), macData.getVbaw(), startingDate, endingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            energyCounters = new Element(macData.getT(), macData.getVE(), startingDate, endingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Element getBasicConditions() {
        return basicConditions;
    }

    public Element getMeasuringConditions() {
        return measuringConditions;
    }

    public Element getAlarmConditions() {
        return alarmConditions;
    }

    public Element getEnergyCounters() {
        return energyCounters;
    }


    public class Element {


        private SparseArray<Year> years = new SparseArray<Year>();//KEY: YEAR (e.g. 2016)
        private int expression;
        private DPElement dpElement;
        private DPElement dayDPElement;

        private DateTime startingDate;
        private DateTime endingDate;

        public Element(DPElement dpElement, DPElement dayDPElement, Date startingDate, Date endingDate) {
            this.dpElement = dpElement;
            this.dayDPElement = dayDPElement;
            this.expression = dpElement.getExpression();
            this.startingDate = new DateTime(startingDate);
            this.endingDate = new DateTime(endingDate);

            // This order is required. getDay creates nothing, so fillData skips a record dated
            // outside the prepared range.
            prepareEmptyData();
            fillData();

        }

        public void fillData() {
            // Sorting ascending lets records reach each day in time order and makes the loop's
            // final pass handle the latest record. The daily list is searched by index, so its
            // order only decides which of several entries with equal indexes is found first.
            RealmResults<RegistrationDataElement> dpElements = dpElement.getRegistrationDataElements().sort("date", Sort.ASCENDING);
            RealmResults<RegistrationDataElement> dayDPElements = dayDPElement.getRegistrationDataElements().sort("date", Sort.ASCENDING);

            for (int i = 0; i < dpElements.size(); i++) {
                RegistrationDataElement registrationDataElement = dpElements.get(i);
                DateTime dpElementDate = new DateTime(registrationDataElement.getDate());
                // Skips records dated outside the prepared buckets, because getDay would throw on
                // a missing year or month.
                if (!hasDay(dpElementDate))
                    continue;
                Day day = getDay(dpElementDate);
                day.addRegistrationDataElement(registrationDataElement);
                // The opening value is the daily entry whose index equals this record's index. The
                // linear search stops at the first match, and without a match the day's value
                // stays null.
                if (registrationDataElement.isFirstOfGasDay()) {
                    for (int j = 0; j < dayDPElements.size(); j++) {
                        if (registrationDataElement.getIndex() == dayDPElements.get(j).getIndex()) {
                            day.setFirstGasDay(dayDPElements.get(j).getValue());
                            break;
                        }
                    }
                }

                // The closing value is stored on the day before the record's date, and is skipped
                // when that previous day has no bucket.
                if (registrationDataElement.isLastOfGasDay()) {
                    for (int j = 0; j < dayDPElements.size(); j++) {
                        if (registrationDataElement.getIndex() == dayDPElements.get(j).getIndex()) {
                            // minusDays crosses month and year borders, so a closing record dated
                            // 1 March is stored on the last day of February.
                            DateTime previousDay = dpElementDate.minusDays(1);
                            if (hasDay(previousDay))
                                getDay(previousDay).setLastGasDay(dayDPElements.get(j).getValue());
                            break;
                        }
                    }
                }

                // Only the latest record of the whole series can reach this. If its day got no
                // closing value, the sum of that day's record values is stored, while earlier days
                // without a closing value get nothing.
                if (i == dpElements.size() - 1 && day.getLastGasDay() == null)
                    day.setLastValueOfDay();
            }
        }

        private void prepareEmptyData() {
            // Counts whole years between 1 January of the start year and 1 January of the end
            // year, so the loop makes one Year per calendar year touched. For example, 2016-05-10
            // to 2017-03-02 is a period of 1 year and gives Years 2016 and 2017.
            Period period = new Period(getFirstOfYear(startingDate.getYear()), getFirstOfYear((endingDate.getYear())));

            for (int i = 0; i < period.getYears() + 1; i++) {
                if(i>0) {
                    // Later Years are handed a January date, and Year reads only its month, so
                    // they get months from January on. The first Year starts at the starting
                    // date's month.
                    years.append(startingDate.getYear() + i, new Year(startingDate.getYear() + i, new DateTime(startingDate.getYear(), 1, 1, 0, 0), endingDate));
                } else {
                    years.append(startingDate.getYear() + i, new Year(startingDate.getYear() + i, startingDate, endingDate));
                }
            }
        }

        private DateTime getFirstOfYear(int year) {
            return new DateTime(year, 1, 1, 0, 0);
        }

        public Year getYear(int year) {
            return years.get(year);
        }

        public Day getDay(DateTime dateTime) {
            // A missing year or month throws NullPointerException and a missing day returns null,
            // which is why fillData guards every call with hasDay.
            return years.get(dateTime.getYear()).months.get(dateTime.getMonthOfYear()).getDays().get(dateTime.getDayOfMonth());
        }

        private boolean hasDay(DateTime dateTime) {
            Year year = years.get(dateTime.getYear());
            Month month = year == null ? null : year.getMonth(dateTime.getMonthOfYear());
            return month != null && month.getDays().get(dateTime.getDayOfMonth()) != null;
        }

        public int getExpression() {
            return expression;
        }

        public SparseArray<Year> getYears() {
            return years;
        }

        public SparseArray<Day> getDays() {
            // Builds a new list on each call, visiting years, months and days in ascending key
            // order. It keeps only days holding at least one record, under gap-free positions 0,
            // 1, 2 and so on, so a position does not encode a date.
            SparseArray<Day> daySparseArray = new SparseArray<Day>();
            int dayPosition = 0;
            for (int i = 0; i < years.size(); i++) {
                for (int j = 0; j < years.get(years.keyAt(i)).getMonths().size(); j++) {
                    for (int k = 0; k < years.get(years.keyAt(i)).getMonth(years.get(years.keyAt(i)).getMonths().keyAt(j)).getDays().size(); k++) {
                        Day day = years.get(years.keyAt(i)).getMonth(years.get(years.keyAt(i)).getMonths().keyAt(j)).getDays().get(years.get(years.keyAt(i)).getMonth(years.get(years.keyAt(i)).getMonths().keyAt(j)).getDays().keyAt(k));
                        if (day.getRegistrationDataElements().size() > 0) {
                            daySparseArray.put(dayPosition, day);
                            dayPosition++;
                        }
                    }
                }
            }
            return daySparseArray;
        }

        public SparseArray<Month> getMonths() {
            // Unlike getDays, keeps every prepared month, empty or not. For example, May 2016
            // through March 2017 gives positions 0 to 10.
            SparseArray<Month> monthSparseArray = new SparseArray<Month>();
            int monthPosition = 0;
            for (int i = 0; i < years.size(); i++) {
                for (int j = 0; j < years.get(years.keyAt(i)).getMonths().size(); j++) {
                    Month month = years.get(years.keyAt(i)).getMonth(years.get(years.keyAt(i)).getMonths().keyAt(j));
                    monthSparseArray.put(monthPosition, month);
                    monthPosition++;
                }
            }
            return monthSparseArray;
        }

    }

    /**
     * Holds one calendar year's months, all built at construction. startingDate contributes only
     * its month, and endingDate only its year and month.
     */
    public class Year {
        private SparseArray<Month> months = new SparseArray<Month>();
        private int currentYear;
        private DateTime startingDate;
        private DateTime endingDate;

        Year(int currentYear, DateTime startingDate, DateTime endingDate) {
            this.currentYear = currentYear;
            this.startingDate = startingDate;
            this.endingDate = endingDate;
            prepareEmptyMonths();
        }

        private void prepareEmptyMonths() {
            Period period;
            // A year before the ending year runs to 1 January of the next year, and the ending
            // year runs to the first day after the ending month. Starting in May 2016 with the end
            // in 2017 gives 8 months with keys 5 to 12. Starting in January 2017 with the end in
            // March 2017 gives 3 months with keys 1 to 3.
            if (currentYear < endingDate.getYear()) {
                period = new Period(new DateTime(currentYear, startingDate.getMonthOfYear(), 1, 0, 0), new DateTime(currentYear + 1, 1, 1, 0, 0));
            } else {
                period = new Period(new DateTime(currentYear, startingDate.getMonthOfYear(), 1, 0, 0), new DateTime(endingDate.getYear(), endingDate.getMonthOfYear(), endingDate.dayOfMonth().getMaximumValue(), 0, 0).plusDays(1));
            }

            // Period splits the span into fields, so a full year reads as 1 year and 0 months,
            // giving 12. Keys are the start month plus i and rise from the starting month.
            for (int i = 0; i < period.getYears() * 12 + period.getMonths(); i++) {
                if (startingDate.getMonthOfYear() + i >= 13) {
                    months.append(startingDate.getMonthOfYear() + i, new Month(i));
                } else {
                    months.append(startingDate.getMonthOfYear() + i, new Month(startingDate.getMonthOfYear() + i, currentYear));
                }
            }
        }

        public Month getMonth(int month) {
            return months.get(month);
        }

        public SparseArray<Month> getMonths() {
            return months;
        }

        public int getCurrentYear() {
            return currentYear;
        }

    }

    public class Month {
        private SparseArray<Day> days = new SparseArray<Day>();
        private int currentMonth;
        private int year = new DateTime().getYear();

        Month(int currentMonth) {
            this.currentMonth = currentMonth;
            prepareEmptyDays();
        }

        Month(int currentMonth, int year) {
            this.currentMonth = currentMonth;
            this.year = year;
            prepareEmptyDays();
        }

        private void prepareEmptyDays() {
            // The number of days comes from this month's length in the given year, or in the
            // current year (the year of now) when none is given. Keys run from 1 to that length.
            DateTime dateTime = new DateTime(year, currentMonth, 1, 0, 0);
            // February 2016 gives keys 1 to 29, and February 2017 gives keys 1 to 28.
            for (int i = 0; i < dateTime.dayOfMonth().getMaximumValue(); i++) {
                days.append(i + 1, new Day(i + 1));
            }
        }

        public SparseArray<Day> getDays() {
            return days;
        }

        public int getMonthOfYear() {
            return currentMonth;
        }
    }

    /**
     * One bucket per calendar day. Records are appended in the order fillData passes them, which
     * is ascending date, and the three string values stay null until fillData sets them.
     */
    public class Day {

        private String firstGasDay;
        private String lastGasDay;
        private ArrayList<RegistrationDataElement> registrationDataElements = new ArrayList<RegistrationDataElement>();
        private int dayOfMonth;
        private String lastValueOfDay;

        public Day(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public String getFirstGasDay() {
            return firstGasDay;
        }

        public void setFirstGasDay(String firstGasDay) {
            this.firstGasDay = firstGasDay;
        }

        public String getLastGasDay() {
            return lastGasDay;
        }

        public void setLastGasDay(String lastGasDay) {
            this.lastGasDay = lastGasDay;
        }

        public ArrayList<RegistrationDataElement> getRegistrationDataElements() {
            return registrationDataElements;
        }

        public void addRegistrationDataElement(RegistrationDataElement registrationDataElement) {
            this.registrationDataElements.add(registrationDataElement);
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setLastValueOfDay() {
            // Sums the day's record values as doubles and stores the string form; for example,
            // "1.5" and "2" give "3.5", and a day without records gives "0.0". A value that
            // Double.parseDouble rejects throws NumberFormatException out of fillData.
            double value = 0.0;
            for (RegistrationDataElement registrationDataElement : registrationDataElements) {
                value += Double.parseDouble(registrationDataElement.getValue());
            }
            this.lastValueOfDay = String.valueOf(value);
        }

        public String getLastValueOfDay() {
            return lastValueOfDay;
        }
    }

}
