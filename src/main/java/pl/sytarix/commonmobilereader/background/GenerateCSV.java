/*
 * Guides the user through choosing a start date and which data sections to include, then writes
 * one semicolon-separated CSV file for a gas modem from the Realm database and hands it to mail
 * sending or to the host activity. connect opens a Realm and starts the chain: the date dialog
 * stores readingDate, the section dialog fills checkedItems, and its OK button opens the progress
 * dialog and runs generateCsv. generateCsv writes the nameplate block and then each chosen
 * section, in a fixed order, to a Windows-1250 file named after the modem. Numbers are scaled by a
 * power of ten, formatted to two decimals, and have their decimal mark replaced by csvSeparator.
 */
package pl.sytarix.commonmobilereader.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;
import pl.sytarix.commonmobilereader.interfaces.BackgroundInterface;
import pl.sytarix.commonmobilereader.interfaces.OnGenerateMacfiles;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.library.MailSender;

public class GenerateCSV implements BackgroundInterface{

    /**
     * Index order matches the section dialog: 0 registered data, 1 current data, 2 counters, 3
     * events. generateCsv writes a section only when its flag is true.
     */
    boolean[] checkedItems; //elementy które mają być czytane

    /**
     * Not set in this class; GenerateCSV_ assigns it in init_, so connect needs an instance built
     * that way.
     */
    GazmodemDatabase gazmodemDatabase;

    private AlertDialog.Builder alertDialog;
    private TextView lastTimeDataRead;
    private TextView timeDataRead;
    private DatePicker dataPickerView;
    private View view;
    /**
     * Day, full month name and year in the device locale, used for the two date labels in the date
     * dialog.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy ", Locale.getDefault());
    private Activity activity;
    private ProgressbarDialog progressDialog;
    /**
     * Start of the chosen day at 06:00 local time. The date dialog's OK button sets it, and it is
     * the lower time bound for registered-data queries.
     */
    private Date readingDate;
    private int gazmodemId;
    /**
     * Opened by connect and used by the dialogs; generateCsv opens and closes its own instance
     * instead.
     */
    private Realm realm;
    private Gazmodem gazmodem;
    private List<DPElement> registrationDataElements;
    private ArrayList<DPElement> dpDetailsRead;
    /**
     * Two fixed decimals in the default locale, so the decimal mark may be a comma or a dot;
     * callers replace both with csvSeparator.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * When true, the finished file goes to OnGenerateMacfiles.sendMacWithCsv; otherwise it goes to
     * the mail chooser in openGeneratedFile.
     */
    private boolean isSendMultple = false;
    private OnGenerateMacfiles onGenerateMacfiles;
    private String firstProgressUnit = "elementów";
    /**
     * Replaces the decimal mark of formatted numbers; the columns themselves are split by a
     * literal ";".
     */
    private String csvSeparator;


    /**
     * The activity must implement OnGenerateMacfiles, since it is cast here and later receives the
     * file when isSendMultiple is true.
     */
    public void connect(Activity activity, String csvSeparator, int gazmodemId, boolean isSendMultiple) {
        this.csvSeparator = csvSeparator;
        // Closes a Realm left open by an earlier connect on this instance before opening a new
        // one, so repeated calls do not leave instances open.
        if (this.realm != null && !this.realm.isClosed()) {
            this.realm.close();
        }
        this.realm = Realm.getDefaultInstance();
        this.activity = activity;
        gazmodem = gazmodemDatabase.getGazmodemById(realm, gazmodemId);
        isSendMultple = isSendMultiple;
        onGenerateMacfiles = (OnGenerateMacfiles) activity;
        // With no registered data at all, the user only gets an alert and the dialog chain never
        // starts.
        if (gazmodemDatabase.getRegistrationDataElements(realm).size() == 0) {
            DialogsStorage.createCustomAlertDialog(activity, "Brak danych", "Dla danej stacji nie ma danych").show();
        } else {
            createReadDataTimeDialog();
        }
    }

    ///////wybór czasu///////////////////////////////



    /**
     * method create dialog with two TextViews
     * first TextView holding date of last readed data, seccond TextView is set when user changes date in DatePicker
     */
    void createReadDataTimeDialog() {
        view = activity.getLayoutInflater().inflate(R.layout.dialog_read_data_time, null);
        lastTimeDataRead = (TextView) view.findViewById(R.id.last_time_read_lebel);
        timeDataRead = (TextView) view.findViewById(R.id.time_read_lebel);
        dataPickerView = (DatePicker) view.findViewById(R.id.dataPicker);

        alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Wybierz datę: " + gazmodem.getGmAddress());

        // The picker's range runs from getChartStartDate to getChartEndDate, and it opens on the
        // start date, which the first label also shows.
        Date date = gazmodemDatabase.getChartStartDate(realm);

        Time today = new Time();

        lastTimeDataRead.setText("(ostatnio odczytane dane: " +sdf.format(new Date(date.getTime())) + ")");
        today.set(date.getTime());
        dataPickerView.setMinDate(date.getTime());
        // android.text.format.Time and DatePicker both count months from 0, so the picker's values
        // pass straight through.
        dataPickerView.init(today.year, today.month, today.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Time time = new Time();
                time.set(dayOfMonth, monthOfYear, year);
                timeDataRead.setText("Wybierz dane od dnia:\n" + sdf.format(new Date(time.toMillis(true))));
            }
        });

        Date endDate = gazmodemDatabase.getChartEndDate(realm);
        dataPickerView.setMaxDate(endDate.getTime());


        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar calendar = Calendar.getInstance();
                // Fixes the time to 06:00:00 on the picked day, and this instant becomes
                // readingDate. Example: picking 3 March gives 3 March 06:00 local time.
                calendar.set(dataPickerView.getYear(), dataPickerView.getMonth(), dataPickerView.getDayOfMonth(), 6, 0, 0);
                long startTime = calendar.getTimeInMillis();
                readingDate = new Date(startTime);
                // The next dialog is built before this one is dismissed.
                createDPdialogPicker();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create();
        alertDialog.show();
    }


/////Czytanie danych/////////////////////////////////
/**
 * Method to create dialog with selection of type of data to add to the CSV file
 */
void createDPdialogPicker() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("Wybierz dane które mają zostać dodane do pliku CSV");

   registrationDataElements = gazmodemDatabase.getRegistrationDataElementsFromTime(realm, readingDate);
    dpDetailsRead = new ArrayList<DPElement>();
    dpDetailsRead.addAll(registrationDataElements);


    String[] dataTypeNames = new String[4];
    dataTypeNames[0] = "Dane Rejestrowane";
    dataTypeNames[1] = "Dane bieżące";
    dataTypeNames[2] = "Dane liczników";
    dataTypeNames[3] = "Zdarzenia";

    // All four sections start checked; setMultiChoiceItems shows these flags, and the listener
    // below keeps the array in step with the user's taps.
    checkedItems = new boolean[4];
    checkedItems[0] = true;
    checkedItems[1] = true;
    checkedItems[2] = true;
    checkedItems[3] = true;


    builder.setMultiChoiceItems(dataTypeNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            checkedItems[which] = isChecked;
        }
    });
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only OK starts generation; the cancel button just closes the dialog and ends the
            // chain.
            createProgressDialog();
        }
    });
    builder.setNegativeButton("Anuluj", null);

    AlertDialog dialog = builder.create();
    dialog.show();


}

    @Override
    public void createProgressDialog() {


        // The cancel button stops tasks queued under the ids "cancellable_task" and
        // "cancellable_task_ui" and closes the dialog; the cancel listener does nothing.
        progressDialog = new ProgressbarDialog(activity, true, false, false, false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundExecutor.cancelAll("cancellable_task", true);
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            }
        });
        progressDialog.setTitle("Generowanie CSV");
        progressDialog.setMessage("Trwa generowanie plików csv...");;
        progressDialog.show();

        // setDialog runs before generation because addRegistrationData reads firstProgressUnit for
        // each row.
        setDialog();

        createDeviceConnection();

    }

    private void setDialog() {
        {
            // Resets the first progress bar to zero and sets the unit label that is reused for
            // each row.
            firstProgressUnit = "danych";
            progressDialog.setFirstProgress(0, "danych");
        }

    }

    void createDeviceConnection() {

        // Any exception that escapes generateCsv is only logged here. In GenerateCSV_ the call
        // just queues a task, so errors inside it reach the thread's handler instead.
        try {
            generateCsv();

        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }

    }

    void generateCsv(){

        // A separate Realm is needed because GenerateCSV_ runs this method on a background thread,
        // and a Realm instance can only be used on the thread that opened it.
        Realm realm = Realm.getDefaultInstance();

        final File folder = new File(gazmodemDatabase.getGazmodemGroupPath(realm));

        if (!folder.exists()) {
            // mkdirs also creates Gaz-Dane when no file has been saved yet.
            folder.mkdirs();
        }
        List<DPElement> checkedDPElements = new ArrayList<>();
        // Fetched again from readingDate; checkedDPElements and regElements hold the same
        // elements, which become the registered-data columns.
        List<DPElement> regElements = gazmodemDatabase.getRegistrationDataElementsFromTime(realm, readingDate);

        Gazmodem gm = gazmodemDatabase.getGazmodem(realm);

        checkedDPElements.addAll(regElements);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        ArrayList<List<RegistrationDataElement>> registeredElements = new ArrayList<List<RegistrationDataElement>>();

        // One list of readings per element from readingDate on, in column order, so
        // registeredElements.get(j) is column j.
        for(DPElement dpElement: regElements){
            registeredElements.add( gazmodemDatabase.getRegistrationDataElementsFfromTimeForElement(realm, dpElement, readingDate));
        }


        // Built from the modem's own name, with "/" removed and spaces turned into "_", then its
        // GM address. Example: name "Stacja A/1" with address 12 gives "Stacja_A1_12.csv" in the
        // group folder. An existing file of that name is overwritten.
        String filename = folder.toString() + "/" + gazmodemDatabase.getGazmodem(realm).getOwnName().replace("/", "").replace(" ", "_") + "_" + String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress()) + ".csv";

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filename);
            // Windows-1250 covers the Polish characters in headings and names.
            Writer fw = new OutputStreamWriter(outputStream, "Windows-1250");

            addNameplate(gm, fw);
            // Sections follow the nameplate in the fixed order of checkedItems; unchecked ones are
            // skipped.
            if(checkedItems[0])addRegistrationData(checkedDPElements, df, registeredElements, fw);
            if(checkedItems[1])addCurrentData(fw, realm);
            if(checkedItems[2])addCountersData(fw, realm);
            if(checkedItems[3])addEvents(fw, realm);



            // Closing the writer flushes its encoded buffer into the stream; closing only the
            // stream in finally could lose the tail of the file.
            fw.close();
        } catch (Exception e) {
            // On failure, the progress dialog is closed, the local Realm is closed, and nothing is
            // sent or opened.
            e.printStackTrace();
            progressDialog.dismiss();
            realm.close();
            return;
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
        // Reached only when the file was written to its end, so only a whole file is handed on.
        progressDialog.dismiss();
        // The group name for the mail comes from the group holding this modem's primary key.
        if (isSendMultple) {
            onGenerateMacfiles.sendMacWithCsv(filename);
        } else {
            openGeneratedFile(filename, gazmodemDatabase.getGroupByGazmodem(realm, (int) gm.getPk()).getName());
        }
        realm.close();

    }

    /**
     * Writes the "Zdarzenia" table of all events, with code, start and end as dd.MM.yyyy HH:mm,
     * and a quoted name. The ID column is the event's position in the list, starting at 0, not a
     * stored id.
     */
    private void addEvents(Writer fw, Realm realm) throws IOException{
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
        List<ZDElement> zdElements = gazmodemDatabase.getZD(realm);
        fw.append("Zdarzenia");
        fw.append("\n");
        fw.append("ID");
        fw.append(";");
        fw.append("Kod");
        fw.append(";");
        fw.append("Czas od");
        fw.append(";");

        fw.append("Czas do");
        fw.append(";");
        fw.append("Nazwa");
        fw.append("\n");
        List<EventData> eventDataList = gazmodemDatabase.getEvents(realm);
        for (int i = 0; i < eventDataList.size(); i++) {


            fw.append(String.valueOf(i));
            fw.append(";");
            fw.append(String.valueOf(eventDataList.get(i).getCode()));
            fw.append(";");
            fw.append(dateTimeFormatter.print(new DateTime(eventDataList.get(i).getStart())));
            fw.append(";");
            fw.append(dateTimeFormatter.print(new DateTime(eventDataList.get(i).getEnd())));
            fw.append(";");
            // Wrapped in „ ” quotes; an event whose code has no ZD entry gets an empty name
            // between them.
            fw.append("„" + getEventNameByCode(eventDataList.get(i), zdElements) + "”");
            fw.append("\n");

        }
    }

    /**
     * Linear search that returns the description of the first ZD element with the same code, or ""
     * when none matches.
     */
    private String getEventNameByCode(EventData eventData, List<ZDElement> zdElementsList) {
        for(ZDElement zdElement: zdElementsList){
            if(zdElement.getCode()==eventData.getCode()){
                return zdElement.getDescription();
            }
        }
        return "";
    }

    /**
     * One row per counter with index, name, scaled value and unit, followed by a blank line.
     */
    private void addCountersData(Writer fw, Realm realm) throws IOException{
        fw.append("Dane liczników");
        fw.append("\n");
        fw.append("ID");
        fw.append(";");
        fw.append("Nazwa");
        fw.append(";");
        fw.append("Wartość");
        fw.append(";");
        fw.append("Jednostka");
        fw.append("\n");
        List<DPElement> currentData = gazmodemDatabase.getCounters(realm);
        for (DPElement dpElement : currentData) {
            fw.append(String.valueOf(dpElement.getIndex()));
            fw.append(";");
            fw.append(dpElement.getName());
            fw.append(";");
            try {
                // The raw value is multiplied by ten to the power of the element's expression.
                // Example: value "2.5" with expression 2 gives 250.0, formatted as "250.00" and
                // written as "250,00" when csvSeparator is ",". A value that does not parse is
                // written unchanged.
                fw.append(String.valueOf(decimalFormat.format(Double.parseDouble(dpElement.getValue()) * Math.pow(10, dpElement.getExpression()))).replace(",", csvSeparator).replace(".", csvSeparator));
            } catch (Exception e) {
                fw.append(String.valueOf(dpElement.getValue()));
            }
            fw.append(";");
            fw.append(dpElement.getUnit());
            fw.append("\n");
        }
        fw.append("\n");
    }

    /**
     * Same layout and number handling as addCountersData, but over current data.
     */
    private void addCurrentData(Writer fw, Realm realm) throws IOException{
        fw.append("Dane bieżące");
        fw.append("\n");
        fw.append("ID");
        fw.append(";");
        fw.append("Nazwa");
        fw.append(";");
        fw.append("Wartość");
        fw.append(";");
        fw.append("Jednostka");
        fw.append("\n");
        List<DPElement> currentData = gazmodemDatabase.getCurrentData(realm);
        for (DPElement dpElement : currentData) {
            fw.append(String.valueOf(dpElement.getIndex()));
            fw.append(";");
            fw.append(dpElement.getName());
            fw.append(";");
            try {
                fw.append(String.valueOf(decimalFormat.format(Double.parseDouble(dpElement.getValue()) * Math.pow(10, dpElement.getExpression()))).replace(",", csvSeparator).replace(".", csvSeparator));
            } catch (Exception e) {
                fw.append(dpElement.getValue());
            }
            fw.append(";");
            fw.append(dpElement.getUnit());
            fw.append("\n");
        }
        fw.append("\n");
    }

    /**
     * Writes a wide table with one row per reading time. Each row holds the index and date from
     * the first element, then one value column per element in checkedDPElements.
     */
    private void addRegistrationData(List<DPElement> checkedDPElements, DateFormat df, ArrayList<List<RegistrationDataElement>> registeredElements, Writer fw) throws IOException{
        fw.append("Index");
        fw.append(";");
        fw.append("DATA");
        fw.append(";");

        for(int i=0; i<checkedDPElements.size(); i++) {
            fw.append(checkedDPElements.get(i).getName() + " (" + checkedDPElements.get(i).getUnit() + ")");
            fw.append(";");
        }
        fw.append("\n");

        // The row count comes from the first element's list, and every other list is read at the
        // same position. So there must be at least one element, and all lists must be equally long
        // and aligned in time.
        progressDialog.setUpFirstProgressDialog(registeredElements.get(0).size()-1, 0);

        for(int i=0; i<registeredElements.get(0).size();i++){
            progressDialog.setFirstProgress(i, firstProgressUnit);
            for(int j=0;j <checkedDPElements.size(); j++) {
                // Index and date come only from the first element's reading, so they label the
                // whole row.
                if(j==0) {
                    fw.append(String.valueOf(registeredElements.get(j).get(i).getIndex()));
                    fw.append(";");
                    fw.append(df.format(registeredElements.get(j).get(i).getDate()));
                }
                fw.append(";");
                try {
                   // Scaled the same way as counters; if parsing fails, the cell stays empty after
                   // its ";" and the row goes on.
                   Double value = Double.parseDouble(registeredElements.get(j).get(i).getValue()) * Math.pow(10, checkedDPElements.get(j).getExpression());
                fw.append(String.valueOf(decimalFormat.format(value)).replace(",", csvSeparator).replace(".", csvSeparator));
                } catch(Exception  e){
                    System.out.println("STOP");
                }
            }
            fw.append("\n");
        }
        fw.append("\n");
    }

    /**
     * Writes the modem's name, address, IP and nameplate fields as key;value lines, quoting name,
     * manufacturer and device type in „ ”. It then writes a blank line and the "Dane rejestrowane"
     * heading for the next table.
     */
    private void addNameplate(Gazmodem localGazmodem, Writer fw) throws IOException {
        fw.append("Nazwa");
        fw.append(";");
        fw.append("„" + localGazmodem.getOwnName() + "”");
        fw.append("\n");
        fw.append("Adres GM");
        fw.append(";");
        fw.append(String.valueOf(localGazmodem.getGmAddress()));
        fw.append("\n");
        fw.append("IP");
        fw.append(";");
        fw.append(localGazmodem.getIp());
        fw.append("\n");
        fw.append("Producent");
        fw.append(";");
        fw.append("„" + localGazmodem.getNameplate().getManufacturer() + "”");
        fw.append("\n");
        fw.append("Numer seryjny");
        fw.append(";");
        fw.append(localGazmodem.getNameplate().getSerial_number());
        fw.append("\n");
        fw.append("Typ urzadzenia");
        fw.append(";");
        fw.append("„" + localGazmodem.getNameplate().getDevice_type() + "”");
        fw.append("\n");
        fw.append("Wersja DP");
        fw.append(";");
        fw.append(localGazmodem.getNameplate().getDp_versions());
        fw.append("\n");
        fw.append("Wersja ZD");
        fw.append(";");
        fw.append(localGazmodem.getNameplate().getZd_versions());
        fw.append("\n");
        fw.append("Gaz doba");
        fw.append(";");
        fw.append(String.valueOf(localGazmodem.getNameplate().getGas_day()));
        fw.append("\n");
        fw.append("Okres rejestracji");
        fw.append(";");
        fw.append(String.valueOf(localGazmodem.getNameplate().getRegistration_period()));
        fw.append("\n");
        fw.append("\n");
        fw.append("Dane rejestrowane");
        fw.append("\n");
    }

    /**
     * Passes the file, the group name and the modem loaded by connect to MailSender, with the
     * chooser title shown to the user.
     */
    void openGeneratedFile(String filename, String groupName) {
        MailSender mailSender = new MailSender(activity);
        mailSender.sendCSVFilesByEmail(groupName, filename, gazmodem,  "Wyślij pliki CSV za pomocą...");
    }

}
