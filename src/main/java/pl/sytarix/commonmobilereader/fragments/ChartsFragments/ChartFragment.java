package pl.sytarix.commonmobilereader.fragments.ChartsFragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.listener.ComboLineColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

import org.joda.time.DateTime;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.library.GenericToast;
import pl.sytarix.commonmobilereader.library.UnitsConvert;

public class ChartFragment extends Fragment {

    @Inject
    RealmService realmService;
    private Realm realm;
    /**
     * These must be set before onCreateView. position is the zero-based ViewPager page, and
     * position + 1 gives the chart kind 1–4 (Vb, Vm, Vbaw, VE). currentMonth must be 1–12, or
     * withMonthOfYear throws.
     */
    int currentYear, currentMonth, gazmodemId, position, days;
    GazmodemDatabase gazmodemDatabase;
    private GenericToast genericToast;
    private Double maxChartValue = 0.0;
    /**
     * Holds the days whose value is at most 1.0, mapped to a color code (0 blue, 1 red, 2 green)
     * in insertion order. It is filled while the columns are built and drained by
     * generateLineData.
     */
    private HashMap<Integer, Integer> zeroValues = new LinkedHashMap<>();

    /**
     * Injection runs before super.onAttach, so realmService is set before onCreateView uses it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        ((CommonMobileReader) context.getApplicationContext()).getRealmComponent().inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Opened here for the per-day queries and closed in onDestroyView, so each created view
        // must be matched by one destroyed view.
        realm = Realm.getDefaultInstance();
        View rootView = inflater.inflate(R.layout.fragment_view_pager_charts, container, false); // Wczytanie layoutu
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        ComboLineColumnChartView chart = new ComboLineColumnChartView(requireActivity()); // Inicjalizacja wykresu

        chart.setZoomEnabled(true); // Możliwość zoomowania

        zeroValues.clear(); // Wyczyszczenie punktów z poprzedniego generowania

        // Argument order matters. Java evaluates arguments left to right, so
        // generateColumnChartData fills zeroValues and maxChartValue before generateLineData reads
        // them and empties the map.
        ComboLineColumnChartData data = new ComboLineColumnChartData(generateColumnChartData(position + 1), generateLineData());

        // monthMaxDay is the last day of currentMonth in currentYear, e.g. 30 for
        // April.
        DateTime dateTime = new DateTime().withYear(currentYear).withMonthOfYear(currentMonth);
        int monthMaxDay = dateTime.dayOfMonth().getMaximumValue();

        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 1; i <= monthMaxDay; i++) {
            axisValues.add(new AxisValue(i));
        }

        Axis axisX = new Axis(axisValues).setTextColor(Color.BLACK).setHasLines(true).setName(getResources().getString(R.string.d_n_i));
        data.setAxisXBottom(axisX);

        // Label width is the digit count of the integer part plus one. For example, a
        // maxChartValue of 1234.5 gives "1234" and 5 characters.
        Axis axisY = new Axis().setMaxLabelChars(Integer.toString(maxChartValue.intValue()).length() + 1).setName(getResources().getString(R.string.war_tosc)).setTextColor(Color.BLACK).setHasLines(true);
        data.setAxisYLeft(axisY);

        chart.setComboLineColumnChartData(data);

        chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        relativeLayout.addView(chart);

        chart.startDataAnimation();
        chart.setValueSelectionEnabled(true);
        chart.setOnValueTouchListener(new ValueTouchListener()); // Obsługa wybrania elementu

        Viewport v = new Viewport(chart.getMaximumViewport());
        v.bottom = 0;
        v.right = monthMaxDay;
        // Top edge rule: above 50 it is the maximum plus 10, up to 50 it is the maximum itself,
        // and it is 10 when nothing was recorded. Examples: 120 gives 130, 30 gives 30, 0 gives
        // 10.
        if (maxChartValue != 0.0) {
            if (maxChartValue > 50) {
                v.top = maxChartValue.floatValue() + 10;
            } else {
                v.top = maxChartValue.floatValue();
            }
        } else {
            v.top = 10;
        }

        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);


        // Keeps the manual viewport set above instead of one the chart would recompute from the
        // data.
        chart.setViewportCalculationEnabled(false);

        return rootView;
    }

    /**
     * Funkcja która generuje i pokazuje punkty na wykresie jeżeli wartość wskazań dla danego dnia jest mniejsza niż 1.
     * Wykorzystuje ona zebrane pozycje którym ma pokolorować punkt. (0 - Niebieski, 1 - Czerwony, 2 - Green)
     *
     * @return Zwraca wykres liniowy
     */
    private LineChartData generateLineData() {

        // Each flagged day becomes its own one-point Line, so every point can take its own color.
        // Connecting lines are hidden and only the points are drawn.
        List<Line> lines = new ArrayList<>();
        Iterator<HashMap.Entry<Integer, Integer>> iterator = zeroValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();

            List<PointValue> values = new ArrayList<>();
            try {
                // A null color code makes the unboxed comparison below throw. The catch then skips
                // that day's point, and the entry is still removed.
                Integer color = entry.getValue(); // Pobranie koloru.

                if (maxChartValue < 10) // Przy małej skali osi Y punkt leży na zerze
                    values.add(new PointValue(entry.getKey(), 0.0f));
                else
                    values.add(new PointValue(entry.getKey(), 0.1f)); // Ustawienie pozycji punktu.

                Line line = new Line(values); // Stworzenie linii

                // Codes outside 0–2 keep the Line's default color.
                if (color == 0) { // Jeżeli kolor wynosi 0 ustaw mu kolor niebieski.
                    line.setColor(Color.BLUE);
                } else if (color == 1) { // Jeżeli kolor wynosi 1 ustaw mu kolor czerwony.
                    line.setColor(Color.RED);
                } else if (color == 2) { // Jeżeli kolor wynosi 2 ustaw mu kolor zielony.
                    line.setColor(Color.GREEN);
                }

                line.setCubic(true); // Wygładzona linia
                line.setHasLabels(false); // Nie używaj etykiet
                line.setHasLines(false); // Nie obsługi linii do połączenia punktów.
                line.setHasPoints(true); // Pokaż punkt
                line.setPointRadius(3); // Rozmiar punktu
                lines.add(line); // Dodanie linii do listy z liniami
            } catch (NullPointerException ignored) {
            }
            // Removing every entry leaves zeroValues empty after this call, so markers do not
            // carry over into the next build.
            iterator.remove();
        }
        return new LineChartData(lines);
    }

    /**
     * Funkcja która generuje wykres słupkowy na podstawie kilku zmiennych.
     *
     * @param index Pozycja w ViewPager (1 - Vb, 2 - Vm, 3 - Vbaw, 4 - VE)
     * @return Zwraca poprawnie przygotowany wykres słupkowy
     */
    private ColumnChartData generateColumnChartData(int index) {
        Gazmodem gazmodem = realmService.getGazmodem(gazmodemId);
        // If the gazmodem or its mac data is missing, the try blocks below leave expression at 0,
        // a scale factor of 1. An index outside 1–4 does the same.
        int expression = 0;

        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        // Placeholder column at index 0, so day i lands at column index i. onColumnValueSelected
        // relies on this to use columnIndex as the day number.
        columns.add(new Column().setHasLabelsOnlyForSelected(true));

        switch (index) {
            case 1:
                try {
                    expression = gazmodem.getMacData().getVb().getExpression();
                } catch (Exception ignored) {
                }
                break;

            case 2:
                try {
                    expression = gazmodem.getMacData().getVm().getExpression();
                } catch (Exception ignored) {
                }
                break;

            case 3:

                try {
                    expression = gazmodem.getMacData().getVbaw().getExpression();
                } catch (Exception ignored) {
                }
                break;

            case 4:
                try {
                    expression = gazmodem.getMacData().getVE().getExpression();
                } catch (Exception ignored) {
                }
                break;

        }
        DateTime dateTime = new DateTime().withYear(currentYear).withMonthOfYear(currentMonth);
        int monthMaxDay = dateTime.dayOfMonth().getMaximumValue();
        setChartDataValues(index, gazmodem, axisValues, columns, expression, monthMaxDay); // Uzupełnij wykres danymi

        return new ColumnChartData(columns);
    }


    /**
     * Uzupełnienie wykresu danymi. Dzięki temu wykres czytelny jest dla użytkownika.
     *
     * @param chartPosition Pozycja w ViewPager służąca do identyfikowania rodzaju wykresu
     * @param gazmodem      Model Gazmodemu
     * @param axisValues    Wartości będące na osi X wykresu
     * @param columns       Kolumny wykresu
     * @param expression    Wartość wykładnia
     * @param monthMaxDay   Ilość dni w miesiacu
     */
    private void setChartDataValues(int chartPosition, Gazmodem gazmodem, List<AxisValue> axisValues, List<Column> columns, int expression, int monthMaxDay) {
        // Runs for every day from 1 through monthMaxDay inclusive. The first and last readings of
        // a day may be null.
        for (int i = 1; i < monthMaxDay + 1; i++) {

            // Pobierz pierwszy i ostatni pomiar z danego dnia
            @Nullable RegistrationDataElement startDayRegistrationDataElement = realmService.getStartDayDate(realm, gazmodemId, currentYear, currentMonth, i, chartPosition);
            @Nullable RegistrationDataElement endDayRegistrationDataElement = realmService.getEndDayDate(realm, gazmodemId, currentYear, currentMonth, i, chartPosition);
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            axisValues.add(new AxisValue(i));

            double value;
            /*
            Jeżeli pozycja w ViewPager wynosi 1/2 wykonaj logikę dla Vb/Vm.
             */
            if (chartPosition <= 2) {
                @Nullable List<RegistrationDataElement> chartDataForDay = null;
                try {
                    /*
                    Jeżeli pierwsze i ostatnie pomiary danego dnia istnieje to dokonaj poprawnych obliczeń.
                    (Realny wykres)
                     */
                    if (endDayRegistrationDataElement != null && startDayRegistrationDataElement != null) {

                        double vb = Double.parseDouble(endDayRegistrationDataElement.getValue()); // Pobierz końcową wartość tego dnia.
                        double zb = Double.parseDouble(startDayRegistrationDataElement.getValue()); // Pobierz początkową wartość tego dnia.

                        // For example, end 1250, start 1200 and expression -1 give 50 × 0.1 = 5.0.
                        value = ((vb - zb) * Math.pow(10, expression)); // Odejmij od głównego wartości od początkowej i pomnóż przez jej wykładnik.
                        subcolumnValues.add(new SubcolumnValue((float) value, Color.BLUE));

                        // Pokolorowanie kolumny w przypadku, gdy wartości osi Y są bardzo małe
                        if (value <= 1.0) {
                            // Values at or below 1.0, negative ones included, are hard to see as
                            // bars, so the day also gets a blue point on the line layer.
                            zeroValues.put(i, 0);
                        }

                    }
                    /*
                    Jeżeli pierwszy lub ostatni element dnia jest null to oznacza to, że
                    wykres ma się zaznaczyć niczym innym jak sumą pomiarów, dzięki czemu
                    dane zaznaczą się prawidłowo.
                     */
                    else {
                        chartDataForDay = realmService.getChartDataForDay(gazmodemId, currentYear, currentMonth, i, chartPosition);
                        value = getSumForMacData(chartDataForDay);
                        value = (value * Math.pow(10, expression));
                        subcolumnValues.add(new SubcolumnValue((float) value, Color.RED));


                        // An empty day sums to 0 but gets no marker. Only days that have readings
                        // yet total at most 1.0 are flagged red.
                        if (value <= 1.0 && chartDataForDay.size() != 0) {
                            zeroValues.put(i, 1);
                        }
                    }
                } catch (Exception ignored) {
                    // A parse failure, a null list or a failed lookup gives this day a red zero
                    // bar instead of aborting the whole chart.
                    value = 0.0;
                    subcolumnValues.add(new SubcolumnValue((float) value, Color.RED));
                    if (maxChartValue < value) {
                        maxChartValue = value;
                    }
                }
            }
            /*
            Pozostałe pozycje w ViewPager (Vbaw/VE).
             */
            else {
                List<RegistrationDataElement> chartDataForDay = null;
                try {
                    if (endDayRegistrationDataElement != null && startDayRegistrationDataElement != null) {
                        // Same end-minus-start difference as for Vb/Vm, parsed as float and drawn
                        // green.
                        value = ((Float.parseFloat(endDayRegistrationDataElement.getValue()) - Float.parseFloat(startDayRegistrationDataElement.getValue())) * Math.pow(10, expression));
                        subcolumnValues.add(new SubcolumnValue((float) value, Color.GREEN));

                        if (value <= 1.0) {
                            zeroValues.put(i, 2);
                        }
                    }
                    /*
                    Jeżeli brakuje pierwszego lub ostatniego pomiaru dnia, różnica liczona jest
                    z listy pomiarów tego dnia i oznaczana kolorem czerwonym.
                     */
                    else {
                        chartDataForDay = realmService.getChartDataForDay(gazmodemId, currentYear, currentMonth, i, chartPosition);

                        // An empty day list makes get(-1) throw, and the catch turns that into a
                        // red zero bar with no marker.
                        value = ((Float.parseFloat(chartDataForDay.get(chartDataForDay.size() - 1).getValue()) - Float.parseFloat(chartDataForDay.get(0).getValue())) * Math.pow(10, expression));
                        subcolumnValues.add(new SubcolumnValue((float) value, Color.RED));

                        if (value <= 1.0 && chartDataForDay.size() != 0) {
                            zeroValues.put(i, 1);
                        }
                    }

                } catch (Exception ignored) {
                    // As above, any failure for this day draws a red zero bar.
                    value = 0.0;
                    subcolumnValues.add(new SubcolumnValue((float) value, Color.RED));
                    if (maxChartValue < value) {
                        maxChartValue = value;
                    }
                }
            }
            // maxChartValue only rises here, so it ends as the largest daily value. It sets the Y
            // axis top and the marker height in generateLineData.
            if (maxChartValue < value) {
                maxChartValue = value;
            }
            columns.add(new Column(subcolumnValues).setHasLabelsOnlyForSelected(true)); // Dodanie wszystkiego do kolumny
        }
    }

    /**
     * Pobierz Wykładnik na podstawie obiektu Gazmodem i pozycji w ViewPager
     *
     * @param gazmodem      Obiekt gazmodem
     * @param chartPosition Pozycja w ViewPager
     * @return Zwraca wykładnik
     */
    private int getExpression(Gazmodem gazmodem, int chartPosition) {
        // Same mapping as in generateColumnChartData, but nothing is caught here. Unknown
        // positions return 0.
        switch (chartPosition) {
            case 1:
                return gazmodem.getMacData().getVb().getExpression();
            case 2:
                return gazmodem.getMacData().getVm().getExpression();
            case 3:
                return gazmodem.getMacData().getVbaw().getExpression();
            case 4:
                return gazmodem.getMacData().getVE().getExpression();

        }
        return 0;
    }

    /**
     * Oblicza sumę wszystkich wartości poprawnych pomiarów danego dnia.
     *
     * @param chartDataForDay Lista pomiarów danego dnia
     * @return suma danego dnia
     */
    private double getSumForMacData(List<RegistrationDataElement> chartDataForDay) {
        // An empty list gives 0. A null list or an unparseable value throws, and the callers in
        // setChartDataValues catch it.
        Double sum = 0.0;
        for (RegistrationDataElement registrationDataElement : chartDataForDay) {
            sum += Double.parseDouble(registrationDataElement.getValue());
        }
        return sum;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the Realm.getDefaultInstance() call from onCreateView.
        realm.close();
    }

    /**
     * Listener który jest wywołany w przypadku kliknięcia w słupek wykresu.
     */
    private class ValueTouchListener implements ComboLineColumnChartOnValueSelectListener {

        /**
         * Sets the fragment's genericToast, so the toast exists before any selection arrives.
         */
        ValueTouchListener() {
            genericToast = new GenericToast(getActivity());
        }

        @Override
        public void onColumnValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // columnIndex is the day number because column 0 is a placeholder. position + 1
            // selects the chart kind as in onCreateView.
            RegistrationDataElement endDayRegistrationDataElement = realmService.getEndDayDate(realm, gazmodemId, currentYear, currentMonth, columnIndex, position + 1);
            double macValue;
            // Shows the end-of-day reading scaled by 10^expression. Without that reading, the sum
            // of the day's readings is shown instead.
            if (endDayRegistrationDataElement != null) {
                macValue = Float.parseFloat(endDayRegistrationDataElement.getValue());
                Gazmodem gazmodem = realmService.getGazmodem(gazmodemId);
                int expression = getExpression(gazmodem, position + 1);
                macValue = macValue * Math.pow(10, expression);
            } else {
                List<RegistrationDataElement> chartDataForDay = realmService.getChartDataForDay(gazmodemId, currentYear, currentMonth, columnIndex, position + 1);
                macValue = (float) getSumForMacData(chartDataForDay);

            }
            StringBuilder stringBuilder = new StringBuilder();
            DecimalFormat sFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
            sFormat.setDecimalSeparatorAlwaysShown(true);
            sFormat.setMaximumFractionDigits(2);

            // A negative reading is reported as missing data instead of as a number.
            if (macValue < 0.0) {
                stringBuilder.append(getString(R.string.wybrany_dzie_)).append(columnIndex).append(getString(R.string._warto_dla_dnia_)).append(value.getValue()).append(getString(R.string._warto_licznika_)).append(getString(R.string.brak_danych));
            } else {
                stringBuilder.append(getString(R.string.wybrany_dzie_)).append(columnIndex).append(getString(R.string._warto_dla_dnia_)).append(value.getValue()).append(getString(R.string._warto_licznika_)).append(UnitsConvert.changeTheValueOfTheDots(macValue));
            }
            // The previous toast is stopped first, so a new selection replaces it.
            genericToast.stopToastImmediately();
            genericToast.showToast(stringBuilder.toString(), 9000);
        }

        @Override
        public void onValueDeselected() {
            genericToast.stopToastImmediately();
        }

        @Override
        public void onPointValueSelected(int lineIndex, int pointIndex, PointValue value) {

        }


    }
}
