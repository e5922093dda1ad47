/*
 * Turns a gazmodem's registrations stored in Realm into MAC-format binary files and a zip archive.
 * saveMacFiles drives the export. prepareData loads the device, the chart date range and the
 * registration period into fields. prepareDayData builds a float table of day x registration slot
 * x 8 columns, which generateDayFiles writes as one .DZN file per day. prepareMonthData builds a
 * byte table of 4 file types x month x 435 bytes, which generateMonthFiles writes as .MSC, .LDB,
 * .LAM and .LEN files. The prepare steps all read the realm field, so they must run while the
 * instance opened in saveMacFiles is open; when the gas day starts after hour 13, several steps
 * shift dates by one day.
 */
package pl.sytarix.commonmobilereader.background;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.Models.Settings;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.files.CompressFiles;
import pl.sytarix.commonmobilereader.utils.CommonGazModemFilesManager;
import pl.sytarix.commonmobilereader.utils.FileManager;
import pl.sytarix.commonmobilereader.utils.Real48;
import pl.sytarix.commonmobilereader.utils.charts.RecordedDataChartsModel;

public class GMMacData
{
    /**
     * Every public method dereferences this, so it must be set before getZiFilePath,
     * deleteMacFiles or saveMacFiles is called.
     */
    GazmodemDatabase gazmodemDatabase;
    private RecordedDataChartsModel recordedDataChartsModel;
    private Realm realm;
    /**
     * Chart range read in prepareData; startDate is moved one day earlier there when the gas day
     * hour is above 13, and the day and month stages both start from that moved value.
     */
    private Date startDate;
    private Date endDate;
    private Groups group;
    /**
     * Minutes between registrations, used as 1440 / registrationPeriod slots per day; for example,
     * 15 gives 96 rows in each day table and 96 expected registrations per day.
     */
    private int registrationPeriod;
    private int registrationInterval;
    private Settings settings;
    private Gazmodem gazmodem;
    /**
     * Whole calendar days between the midnight-normalized start and end dates; the day table has
     * one more entry than this.
     */
    private int daysBetweenDates;

    // Rozszerzenia plików dla formatu MAC
    private static final String macDaysFile_extension = ".DZN";
    /**
     * Month-file extensions; createMonthFile picks them by table index: 0 gives .MSC, 1 gives
     * .LDB, 2 gives .LAM and 3 gives .LEN.
     */
    private static final String macMonthBaseFile_extension = ".MSC";
    private static final String macEnergyFile_extension = ".LEN";
    private static final String macCurrentFile_extension = ".LDB";
    private static final String macAlarmsFile_extension = ".LAM";

    /**
     * Zwraca link do pliku zip zawierającego pliku MAC
     *
     * @return Ściezka do pliku ZIP
     */
    public String getZiFilePath()
    {
        // Opens its own Realm instance and overwrites the shared realm field, so it must not be
        // called while saveMacFiles is running.
        realm = Realm.getDefaultInstance();
        String filePath = gazmodemDatabase.getGazmodemGroupPath(realm);
        String addressGM = String.valueOf(gazmodemDatabase.getGazmodem(realm).getGmAddress());

        // Left-pads the address to three digits: 7 becomes "007", 42 becomes "042", and addresses
        // of three or more digits stay as they are.
        if (addressGM.length() == 1)
            addressGM = "00" + addressGM;
        else if (addressGM.length() == 2) addressGM = "0" + addressGM;

        // Built the same way as the archive name in saveMacFiles, so this returns the path of the
        // zip that method writes, for example groupPath + "MAC007.zip".
        String zipFilePath = filePath + "MAC" + addressGM + ".zip";
        realm.close();

        return zipFilePath;

    }

    /**
     * Usuwa pliki MAC z katalogu gazmodemu. Wszystkie pliki, których rozszerzenia występują w polach tej klasy są usuwane.
     */
    public void deleteMacFiles()
    {
        // Uses its own Realm instance only to resolve the gazmodem directory; file deletion itself
        // does not need the database.
        realm = Realm.getDefaultInstance();
        String filePath = gazmodemDatabase.getGazmodemPath(realm);
        File path = new File(filePath);
        String[] directory = path.list();
        // Each entry is a bare file name, which is why it is joined directly to filePath below;
        // filePath must therefore end with a separator.
        for (String dir : directory)
        {
            // Matching uses contains, not endsWith, so any name that holds one of the five
            // extensions anywhere is deleted, for example "1.DZN.bak" as well as "1.DZN".
            if (dir.contains(macMonthBaseFile_extension) || dir.contains(macEnergyFile_extension) || dir.contains(
                    macCurrentFile_extension) || dir.contains(macAlarmsFile_extension) || dir.contains(
                    macDaysFile_extension))
            {
                // Only successful deletions are logged; a failed delete is silently skipped and
                // the loop goes on.
                File file = new File(filePath + dir);
                if (file.delete())
                {
                    System.out.println("Usunięto: " + dir);
                }
            }

        }

        realm.close();
    }

    /**
     * Metoda tworzy i zapisuje pliki MAC o rozszerzeniach xxxx.LDB; xxxx.DZN; xxxx.LEN; xxxx.LAM; xxxx.MSC oraz plik ZIP jako xxxx.ZIP. Wszytskie odkowywanie danych z bazy danych Realm
     * korzystają z pól zdefiniowanych w tej klasie
     *
     * @param onDialog Callback służący do ustawiania wartości w oknie umozliwającym postep wykonywania zadań
     */
    public void saveMacFiles(OnDialog onDialog)
    {
        // This instance stays open until the end of the method because prepareData, prepareDayData
        // and prepareMonthData all query through the realm field.
        realm = Realm.getDefaultInstance();
        // Must run first: it fills startDate, endDate, gazmodem, registrationPeriod and
        // daysBetweenDates, which every later step reads.
        prepareData();

        // Day data is both prepared and written before month preparation starts, so the .DZN files
        // exist even if the month stage fails.
        float[][][] dayTable = prepareDayData(onDialog);

        String filePath = gazmodemDatabase.getGazmodemPath(realm);
        String groupPath = gazmodemDatabase.getGazmodemGroupPath(realm);

        // The startDate passed here has already been shifted by prepareData; generateDayFiles
        // shifts it forward again when naming files.
        generateDayFiles(filePath, dayTable, String.valueOf(gazmodem.getGmAddress()), gazmodem.getNameplate().getGas_day(), startDate.getTime());

        // Any exception while preparing or writing month files is caught here, so compression
        // below still runs with whatever files were written.
        try
        {
            byte[][][] monthTable = prepareMonthData(onDialog);
            generateMonthFiles(filePath, monthTable, String.valueOf(gazmodem.getGmAddress()), startDate.getTime(), gazmodem.getNameplate().getGas_day());
        }
        catch (Exception e)
        {
            System.out.println("TEST");
        }


        // Same three-digit padding as in getZiFilePath, keeping the two archive paths in step.
        String addressGM = String.valueOf(gazmodem.getGmAddress());

        if (addressGM.length() == 1)
            addressGM = "00" + addressGM;
        else if (addressGM.length() == 2) addressGM = "0" + addressGM;

        // Receives the gazmodem directory that holds the freshly written MAC files, the zip path
        // in the group directory and the padded address.
        new CompressFiles(filePath, groupPath + "MAC" + addressGM + ".zip", addressGM);
        realm.close();
    }

    /**
     * Metoda odczytuje dane z bazy Realm w celu ich przetworzenia na pliki MAC.
     */
    private void prepareData()
    {
        // Both dates come from the chart range stored in the database, so the export covers the
        // range selected for charts.
        startDate = gazmodemDatabase.getChartStartDate(realm);
        endDate = gazmodemDatabase.getChartEndDate(realm);
        gazmodem = gazmodemDatabase.getGazmodem(realm);

        // For a gas day hour above 13, the registrations for a calendar day begin on the previous
        // evening, so one extra day is loaded at the front. For example, a start on the 10th
        // becomes the 9th.
        if (gazmodem.getNameplate().getGas_day() > 13)
        {
            startDate = new DateTime(startDate).minusDays(1).toDate();
        }

        registrationInterval = gazmodem.getNameplate().getRegistration_period();

        // A stored period of 0 is replaced by 9, so the later 1440 / registrationPeriod divisions
        // never divide by zero.
        registrationPeriod = gazmodem.getNameplate().getRegistration_period();
        if (registrationPeriod == 0)
        {
            registrationPeriod = 9;
        }
        // Times are cleared to midnight before counting, so only calendar days matter. For
        // example, a start on the 10th at 08:00 and an end on the 12th at 23:00 give 2.
        daysBetweenDates = Days.daysBetween(new LocalDateTime(startDate).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0), new LocalDateTime(endDate).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)).getDays();

        group = gazmodemDatabase.getGroupByGazmodem(realm, (int) gazmodem.getPk());
        settings = gazmodemDatabase.getSettings(realm);
    }

    //Adds the value to the cell; if either value is -100 (missing data marker) the cell is overwritten instead
    private void setValueInDayTable(float[][][] dayTable, int paramter, float value, int rzad, int dzien)
    {
        // Example: a cell holding 2.5 and a value of 1.5 end as 4.0, while a cell still holding
        // -100 simply takes the new value.
        float valueBuff = dayTable[dzien][rzad][paramter];
        if (value != -100 && valueBuff != -100)
            value+=valueBuff;

        System.out.println("DAYTABLE: Dzień: " + dzien + " rząd: "  + rzad + " Paramter: " + paramter + " Wartosc: " + value );
        dayTable[dzien][rzad][paramter] = value;
    }

    /**
     * Method generate day files .DZN of MAC format.
     *
     * @param filePath                          Address to save file.
     * @param dayTable                          Table with valided data to MAC day file.
     * @param gazModemAddress                   Address of gazmodem object.
     * @param gasDay                            Hour of gas day start.
     * @param globalFirstTimeDayDataTable       First time of day table.
     */
    private void generateDayFiles(String filePath, float[][][] dayTable, String gazModemAddress, int gasDay, long globalFirstTimeDayDataTable)
    {
        String nameFile = "";
        String prefixNameFile = CommonGazModemFilesManager.createMACFilePrefix(gazModemAddress);
        DecimalFormat format = new DecimalFormat("00");
        // Works in the default time zone of the DateTime constructor; file names use its
        // year-of-century, month and day fields.
        DateTime startTime = new DateTime(startDate);

        if (gasDay > 13)
        {
            startTime = startTime.plusDays(1);
        }

        // With a late gas day, the table has one leading day more than the requested range. Naming
        // starts one day later and writes one file fewer, so dayTable[0], read from the evening
        // before, is saved under the first requested date.
        int tableLenght = dayTable.length;
        if( gasDay > 13)
        {
            tableLenght--;
        }

        for (int j = 0; j < tableLenght; j++)
        {
            // Name is prefix + yy + MM + dd; for example, 7 March 2024 gives prefix + "240307".
            // The date advances once per table entry.
            nameFile = prefixNameFile + startTime.getYearOfCentury() + format.format(startTime.getMonthOfYear()) + format.format(startTime.getDayOfMonth());
            startTime = startTime.plusDays(1);
            //generate a file
            FileManager.createBinaryFile(dayTable[j], filePath, nameFile, macDaysFile_extension);
        }
    }

    /**
     * Wypełnia tabelę z danymi do plików z dniami wartością -100 (brak danych)
     *
     * @param dayTable Tabela do wypełnienia
     * @return Wypełniona tabela
     */
    private float[][][] fillEmptyDataDayTable(float[][][] dayTable)
    {
        // Fills the array in place and returns the same reference; -100 is the missing-data marker
        // that setValueInDayTable and checkMissingData rely on.
        for (int i = 0; i < dayTable.length; i++)
        {
            for (int j = 0; j < dayTable[i].length; j++)
            {
                for (int k = 0; k < dayTable[i][j].length; k++)
                {
                    dayTable[i][j][k] = -100;
                }
            }
        }
        return dayTable;
    }

    /**
     * Method generate month files .MSC; .LDB; .LEN; .LAM of MAC format. Method needs prepared month data table(monthTable) in correct form. Look at method prepareMonthData(...).
     *
     * @param filePath                            Address to save file.
     * @param monthTable                          Table with valided data to MAC month file.
     * @param gasModemAddress                     Address of gazmodem object.
     * @param globalFirstTimeMonthDataTable       First time of month table.
     */
    private void generateMonthFiles(String filePath, byte[][][] monthTable, String gasModemAddress, long globalFirstTimeMonthDataTable, int gasDay)
    {
        String prefixNameFile = CommonGazModemFilesManager.createMACFilePrefix(gasModemAddress);

        // Loops over the four file types; each restarts from the same first month, so the j-th
        // month of every type gets the same yyMM name.
        for (int i = 0; i < 4; i++)
        {
            // globalFirstTimeMonthDataTable is startDate, shifted back a day for late gas days,
            // matching the first month prepareMonthData used for index 0.
            DateTime startTime = new DateTime(globalFirstTimeMonthDataTable);

            for (int j = 0; j < monthTable[i].length; j++)
            {

                // The return value of createMonthFile is ignored, so a failed write does not stop
                // the remaining months or types.
                createMonthFile(monthTable[i][j], filePath, prefixNameFile, startTime, i);

                startTime = startTime.plusMonths(1);
            }


        }
    }

    /**
     * Fill each of 31 day records with the default empty record and, for all but the first file type, set the end-of-file byte.
     *
     * @param monthTable Table that is filling.
     * @return Filled table.
     */
    private byte[][][] fillEmptyDataMonthTable(byte[][][] monthTable)
    {
        // Default 14-byte day record. Offsets 12 and 13 are the incompatibility and no-data flags
        // written by setIncompatibility and setNoData, so every day starts unflagged for
        // incompatibility but flagged as having no data.
        byte[] registerString = {0, 0, 0, 0, 0, 0, -121, 0, 0, 0, 0, -56, 0, 1};
        byte[] registerEnd = {1};
        for (int i = 0; i < monthTable.length; i++)
        {
            for (int j = 0; j < monthTable[i].length; j++)
            {
                for (int k = 0; k < 31; k++)
                {
                    // 31 records of 14 bytes fill offsets 0 to 433, so months with fewer days keep
                    // default records in their trailing slots.
                    System.arraycopy(registerString, 0, monthTable[i][j], k * 14, 14);
                }
                // Type index 0 (.MSC) keeps 0 at offset 434; the other three types get 1 there.
                if (i != 0)
                    System.arraycopy(registerEnd, 0, monthTable[i][j], 434, 1);
            }
        }
        return monthTable;
    }


    private boolean createMonthFile(byte[] dataToMac, String filePath, String nameFile, DateTime startTime, int i)
    {
        DecimalFormat format = new DecimalFormat("00");
        // Appends yy + MM to the prefix; for example, March 2024 adds "2403". Each file type uses
        // its own extension, so the names do not collide.
        nameFile += startTime.getYearOfCentury() + format.format(startTime.getMonthOfYear());

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        //generate a MAC file
        switch (i)
        {
            // Case order must match the data order chosen in prepareMonthData: index 0 holds Vb
            // data, 1 Vm, 2 Vbaw and 3 VE.
            case 0:
                return FileManager.createBinaryFile(dataToMac, filePath, nameFile, macMonthBaseFile_extension);

            case 1:
                return FileManager.createBinaryFile(dataToMac, filePath, nameFile, macCurrentFile_extension);

            case 2:
                return FileManager.createBinaryFile(dataToMac, filePath, nameFile, macAlarmsFile_extension);

            case 3:
                return FileManager.createBinaryFile(dataToMac, filePath, nameFile, macEnergyFile_extension);
        }

        // Reached only for an index outside 0 to 3; no file is written then.
        return false;
    }

    /**
     * Metoda przygotowuje tylko dane potrzebne do przetworzenia ich na pliki MAC. Bazuje na danych z pól tej klasy. Zwraca tabelę z danymi
     *
     * @param onDialog Callback służący do rozszerzenia pasku postepu
     * @return Tabela z przygotowanymi danymi
     */
    private byte[][][] prepareMonthData(OnDialog onDialog)
    {
        int monthsNumber;
        RegistrationDataElement dataElement;
        // Months are counted from the first day of the start month, so a start on the 20th still
        // covers that whole month.
        DateTime startTime = new DateTime(startDate).withDayOfMonth(1);

        DateTime endTime = new DateTime(endDate);

        // Months are counted across years: November 2023 to February 2024 gives
        // 12 + 2 - 11 + 1 = 4 months.
        monthsNumber = (endTime.getYear() - startTime.getYear()) * 12 + endTime.getMonthOfYear() - startTime.getMonthOfYear() + 1;

        // The count can be negative only when endDate falls before the start month; twelve is then
        // added.
        if (monthsNumber < 0)
        {
            monthsNumber = monthsNumber + 12;
        }

        // 435 bytes per month: 31 day records of 14 bytes plus the final byte set in
        // fillEmptyDataMonthTable.
        byte[][][] monthTable = new byte[4][monthsNumber][435];
        onDialog.onUpdateDialogMessage("Trwa generowanie plików miesięcznych...");
        onDialog.onSetMaxFirstProgressDialogValue(monthsNumber); // Maksymalna wartość na 1 progressbar'zie

        //Uzupełnia dane
        monthTable = fillEmptyDataMonthTable(monthTable);

        for (int i = 0; i < 4; i++)
        {
            // Each file type walks the same months from the first day of the start month; after
            // the inner day loop it ends on the first of the next month.
            DateTime startTimeEach = new DateTime(startDate).withDayOfMonth(1); //Will be looping from start to end date
            int dateFormatConverter = 0;
            int dziesiatnicyParametrow = 0;

            try
            {
                // The first exponent scales the meter value and the second scales the daily
                // increment sum. Types 2 and 3 get no increment exponent because only types 0 and
                // 1 compute increments. A lookup failure jumps to the outer catch, leaving that
                // whole type at its defaults.
                switch (i)
                {
                    case 0:
                        dziesiatnicyParametrow = gazmodem.getMacData().getVb().getExpression();
                        dateFormatConverter = gazmodem.getMacData().getdVb().getExpression();
                        break;
                    case 1:
                        dziesiatnicyParametrow = gazmodem.getMacData().getVm().getExpression();
                        dateFormatConverter = gazmodem.getMacData().getdVm().getExpression();
                        break;
                    case 2:
                        dziesiatnicyParametrow = gazmodem.getMacData().getVbaw().getExpression();
                        break;
                    case 3:
                        dziesiatnicyParametrow = gazmodem.getMacData().getVE().getExpression();
                        break;
                }


                // j indexes months in the table, and the first progress bar is reset to
                // monthsNumber above, so it now tracks months instead of days.
                for (int j = 0; j < monthsNumber; j++)
                {

                    startTimeEach = startTimeEach.withDayOfMonth(1);
                    onDialog.onUpdateFirstProgressDialogValue(j);

                    // Iterates the true day count of the month (28 to 31), so k never reaches the
                    // unused trailing records of shorter months.
                    int daysInMonth = startTimeEach.dayOfMonth().getMaximumValue();
                    for (int k = 0; k < daysInMonth; k++)
                    {
                        DateTime startTimeEachRegister;
                        // For a late gas day, each record reads the previous calendar day's data,
                        // the same shift used for the day files. The end-of-day element is then
                        // read for this parameter index.
                        if (gazmodem.getNameplate().getGas_day() > 13)
                        {
                            startTimeEachRegister = startTimeEach.minusDays(1);
                        }
                        else
                        {
                            startTimeEachRegister = startTimeEach;
                        }

                        //Get day according to parameter
                        dataElement = gazmodemDatabase.getEndDayDate(realm, startTimeEachRegister.getYear(), startTimeEachRegister.getMonthOfYear(), startTimeEachRegister.getDayOfMonth(), i);

                        // If dataElement is null, the call on it below throws; this catch then
                        // skips the remaining writes and the record keeps whatever was already
                        // set.
                        try
                        {
                            // Set when the current day is the last day of the range, so the
                            // no-data flag set for it is not cleared again below.
                            boolean lastFilledDay = false;
                            //------------------------------------------Ilość impulsów--------------------------------------------------------------------
                            if (i == 0 || i == 1)
                            {
                                //Get day registrations to calculate a sum of meter increments
                                RealmResults<RegistrationDataElement> energiaMonth = gazmodemDatabase.getMacDataForDay(realm, startTimeEachRegister.getYear(), startTimeEachRegister.getMonthOfYear(), startTimeEachRegister.getDayOfMonth(), i + 1);

                                //True if there are fewer registrations than a full day holds
                                if (energiaMonth.size() < (1440 / registrationPeriod))
                                {
                                    //Znacznik niepełnych danych w dniu
                                    setIncompatibility(monthTable, i, j, k, true);
                                }
                                else
                                {
                                    setIncompatibility(monthTable, i, j, k, false);
                                }


                                // Sums every registration of the day scaled by the increment
                                // exponent. For example, values 10 and 12 with exponent -1 give
                                // 2.2, written as the record's first six bytes.
                                Double ilImpulsowZDnia = 0.0;
                                for (RegistrationDataElement elementy : energiaMonth)
                                {
                                    ilImpulsowZDnia = ilImpulsowZDnia + Double.parseDouble(elementy.getValue()) * Math.pow(10.0, dateFormatConverter);
                                }
                                //Sum of meter increments
                                setSumOfMeterIncrements(monthTable, i, j, k, ilImpulsowZDnia);

                                //Dla ostatniego dnia zakresu ustawia znacznik braku danych
                                if (j == monthsNumber - 1 && endTime.getYear() == startTimeEach.getYear() && endTime.getMonthOfYear() == startTimeEach.getMonthOfYear() && endTime.getDayOfMonth() == startTimeEach.getDayOfMonth())
                                {
                                    //Znacznik braku danych w dniu
                                    setNoData(monthTable, i, j, k, true); //Brak danych ostatniego dnia
                                    setIncompatibility(monthTable, i, j, k, false); //Ustawienie niekompatybilności
                                    // Compares against startTimeEach, not the shifted register
                                    // date, so the flag lands on the record for endDate's own
                                    // calendar day.
                                    lastFilledDay = true;
                                }

                            }
                            //------------------------------------------Wartość licznika--------------------------------------------------------------------
                            setValueOfMeter(monthTable, i, j, k, Double.parseDouble(dataElement.getValue()) * Math.pow(10.0, (double) dziesiatnicyParametrow));

                            //Znacznik braku danych w dniu
                            if (dataElement != null && !lastFilledDay)
                            {
                                // Clears the no-data flag only when an end-of-day element was
                                // found and the day is not the range's last day.
                                setNoData(monthTable, i, j, k, false);
                            }
                            else
                            {
                                setNoData(monthTable, i, j, k, true);
                            }
                        }
                        catch (Exception e)
                        {
                            System.out.println();
                        }

                        // Moves one day forward per record; after daysInMonth steps it reaches the
                        // first of the next month for the next j.
                        startTimeEach = startTimeEach.plusDays(1);
                    }

                }
            }
            catch (Exception e)
            {
                // Pozostałe dane tego typu pliku zostają pominięte
            }
        }

        return monthTable;
    }

    private void setSumOfMeterIncrements(byte[][][] monthTable, int i, int j, int k, double ilImpulsow)
    {
        // The first six bytes of the converted value go at offset 0 of the day's 14-byte record,
        // before the meter value at offset 6.
        byte[] impulsyByte = Real48.Double2Real48(ilImpulsow);
        System.arraycopy(impulsyByte, 0, monthTable[i][j], k * 14, 6);
    }

    private void setValueOfMeter(byte[][][] monthTable, int i, int j, int k, double value)
    {
        byte[] valueByte = Real48.Double2Real48(value);
        // Meter value occupies offsets 6 to 11 of the record for day k, written from the first six
        // bytes of the Real48 conversion.
        System.arraycopy(valueByte, 0, monthTable[i][j], k * 14 + 6, 6);
    }

    private void setIncompatibility(byte[][][] monthTable, int i, int j, int k, boolean isIncompatibility)
    {
        // Writes 1 or 0 at offset 12; prepareMonthData sets 1 when a day holds fewer registrations
        // than 1440 / registrationPeriod.
        byte[] incompatibilityByte;
        if (isIncompatibility)
        {
            incompatibilityByte = new byte[]{1};
            System.arraycopy(incompatibilityByte, 0, monthTable[i][j], k * 14 + 12, 1);
        }
        else
        {
            incompatibilityByte = new byte[]{0};
            System.arraycopy(incompatibilityByte, 0, monthTable[i][j], k * 14 + 12, 1);
        }
    }

    private void setNoData(byte[][][] monthTable, int i, int j, int k, boolean noData)
    {
        byte[] noDataByte;
        if (noData)
        {
            noDataByte = new byte[]{1};
            // Offset 13; records start with this set to 1 by fillEmptyDataMonthTable, and
            // prepareMonthData clears it for days with data.
            System.arraycopy(noDataByte, 0, monthTable[i][j], k * 14 + 13, 1);
        }
        else
        {
            noDataByte = new byte[]{0};
            System.arraycopy(noDataByte, 0, monthTable[i][j], k * 14 + 13, 1);
        }
    }

    /**
     * Metoda przygotowuje tylko dane potrzebne do przetworzenia ich na pliki MAC. Bazuje na danych z pól tej klasy. Zwraca tabelę z danymi typu float[][][]
     *
     * @param onDialog Callback służący do rozszerzenia pasku postepu
     * @return Tabela z przygotowanymi danymi
     */
    private float[][][] prepareDayData(OnDialog onDialog)
    {
        int daysNumber; // To ilosc wszystkich elementow wykresu, ktora wyliczamy
        RealmResults<RegistrationDataElement> chartData;
        List<RegistrationDataElement> checkedChartData;

        int numberOfDays;

        // Inclusive range: start and end on the same day still give one entry.
        daysNumber = daysBetweenDates + 1;
        numberOfDays = daysNumber;

        //every registration row contains 8 columns: dVb, dVm, P, T, Dp, Rez1, Rez2, Rez3
        float[][][] dayTable = new float[daysNumber][(1440 / registrationPeriod)][8];

        //Uzupełnia dane
        dayTable = fillEmptyDataDayTable(dayTable);

        DateTime startTime = new DateTime(startDate);
        int dziesiatnicyParametrow = 0;

        // Used only to format logged values; the stored values are not rounded by it.
        DecimalFormat cyfryPoPrzecinkuFloat = new DecimalFormat("#.##");
        cyfryPoPrzecinkuFloat.setRoundingMode(RoundingMode.CEILING);

        onDialog.onSetMaxFirstProgressDialogValue(daysNumber); // Maksymalna wartość na 1 progressbar'zie

        for (int j = 0; j < numberOfDays; j++)
        {
            onDialog.onUpdateFirstProgressDialogValue(j);

            // i is the parameter number passed to getMacDataForDay, and column i - 1 in the table
            // receives it: 1 dVb, 2 dVm, 3 P, 4 T, 5 Dp, 6 Rez1, 7 Rez2, 8 Rez3.
            for (int i = 1; i < 9; i++)
            {

                try
                {
                    boolean isMinimum;

                    // Each case reads a decimal exponent and falls back to 0 if the lookup throws.
                    // isMinimum is true only for the two increment columns, so checkMissingData
                    // sums values for them and averages the rest.
                    switch (i)
                    {
                        case 1:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getdVb().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = true;
                            break;
                        case 2:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getdVm().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = true;
                            break;
                        case 3:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getP().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = false;
                            break;
                        case 4:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getT().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = false;
                            break;
                        case 5:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getDp().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = false;
                            break;
                        case 6:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getRez1().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = false;
                            break;
                        case 7:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getRez2().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = false;
                            break;
                        case 8:
                            try
                            {
                                dziesiatnicyParametrow = gazmodemDatabase.getMacData(realm).getRez3().getExpression();
                            }
                            catch (Exception g)
                            {
                                dziesiatnicyParametrow = 0;
                            }
                            isMinimum = false;
                            break;
                        default:
                            dziesiatnicyParametrow = 0;
                            isMinimum = false;
                    }

                    // An exception anywhere for one parameter is printed and skips that parameter
                    // for this day, leaving its column at -100.
                    chartData = gazmodemDatabase.getMacDataForDay(realm, startTime.getYear(), startTime.getMonthOfYear(), startTime.getDayOfMonth(), i);

                    // Returns exactly 1440 / registrationPeriod slot records in time order, so
                    // index k equals the row in the day table.
                    checkedChartData = checkMissingData(chartData, gazmodem.getNameplate().getGas_day(), registrationPeriod, startTime, isMinimum);
                    for (int k = 0; k < checkedChartData.size(); k++)
                    {
                        // The missing marker is stored unscaled; scaling it would turn -100 into a
                        // value that no longer matches the marker.
                        if (Float.parseFloat(checkedChartData.get(k).getValue()) == -100)
                        {

                            double bufferValue = Float.parseFloat(checkedChartData.get(k).getValue());
                            System.out.println("#" + (i - 1) + "Wartośc: " + cyfryPoPrzecinkuFloat.format(bufferValue) + "  " + checkedChartData.get(k).getDate().toString());

                            setValueInDayTable(dayTable, (i - 1), (float) bufferValue, k, j);

                        }
                        else
                        {
                            // Scales by a power of ten; for example, a stored "1234" with exponent
                            // -2 becomes 12.34.
                            double bufferValue = Float.parseFloat(checkedChartData.get(k).getValue()) * Math.pow(10.0, (double) dziesiatnicyParametrow);
                            System.out.println("#" + (i - 1) + "Wartośc: " + cyfryPoPrzecinkuFloat.format(bufferValue) + "  " + checkedChartData.get(k).getDate().toString());

                            setValueInDayTable(dayTable, (i - 1), (float) bufferValue, k, j);

                        }
                    }

                }
                catch (Exception g)
                {
                    g.printStackTrace();
                }
            }
            startTime = startTime.plusDays(1);
        }

        return dayTable;
    }

    /*
        Tworzy rekordy dla kolejnych interwałów rejestracji (z wartością -100 jako brak danych) i przepisuje do nich dane z bazy
     */
    private List<RegistrationDataElement> checkMissingData(RealmResults<RegistrationDataElement> chartData, int gas_day, int registration_period, DateTime startTime, boolean isMinimum)
    {
        // Expected number of slots in one day; for example, a 15-minute period gives 96.
        int amountOfWholeElements = (1440 / registration_period);
        List<RegistrationDataElement> temporarChartData = new ArrayList<>();
        LocalDateTime messageDate;


        // The first slot ends one period after the gas-day hour. For example, gas day 6 and a
        // 15-minute period give 06:15, and the last slot falls at 06:00 the next day.
        messageDate = startTime.withHourOfDay(gas_day).withMinuteOfHour(0).plusMinutes(registration_period).toLocalDateTime(); //Set start date of array


        //Dodaję puste rekordy dla kolejnych interwałów
        for (int i = 0; i < amountOfWholeElements; i++)
        {
            // Skips a slot whose local time already exists in the list, so no time appears twice.
            if (!isAlreadyInArray(messageDate, temporarChartData))
            {
                RegistrationDataElement registrationDataElement = new RegistrationDataElement();
                registrationDataElement.setDate(messageDate.toDate());
                registrationDataElement.setValue("-100");

                temporarChartData.add(registrationDataElement);
            }

            messageDate = messageDate.plusMinutes(registration_period);

        }

        //Przepisanie danych do rekordów
        int iterator = 0;
        // Merges database rows into the slots: iterator walks chartData while i walks the slots,
        // and each matching time copies one row.
        for (int i = 0; i < temporarChartData.size(); i++)
        {
            DateTime tempDate = new DateTime(temporarChartData.get(i).getDate());

            // Once every database row is used, the remaining slots keep -100.
            if (iterator == chartData.size())
                break;

            DateTime RealIteratorDate = new DateTime(chartData.get(iterator).getDate());

            // Both sides are converted to UTC with their fields kept, so only wall-clock fields
            // are compared. A mismatch is bridged only when chartData holds at least a full day of
            // rows; otherwise the slot stays -100 and iterator does not move.
            if (!tempDate.withZoneRetainFields(DateTimeZone.UTC).equals(RealIteratorDate.withZoneRetainFields(DateTimeZone.UTC)) && chartData.size() >= amountOfWholeElements)
            {
                try
                {
                    if (isMinimum)
                    {
                        // For increment columns, two rows are summed after rounding each to two
                        // places; for example, 1.25 and 2.5 give "3.75". At i = 0, index i - 1
                        // throws, the catch leaves -100, and iterator is not moved.
                        temporarChartData.get(i).setValue(String.valueOf(round(Float.parseFloat(chartData.get(i - 1).getValue()), 2) + (round(Float.parseFloat(chartData.get(iterator).getValue()), 2))));
                    }
                    else
                    {
                        // For other columns, the two rounded values are averaged; for example,
                        // 1.25 and 2.5 give "1.875".
                        temporarChartData.get(i).setValue(String.valueOf((round(Float.parseFloat(chartData.get(i - 1).getValue()), 2) + round(Float.parseFloat(chartData.get(iterator).getValue()), 2)) / 2f));
                    }

                    // Both rows used above are consumed together, so the next comparison starts
                    // two rows further on.
                    iterator += 2;
                }
                catch (Exception d)
                {

                }
            }
            else if (tempDate.withZoneRetainFields(DateTimeZone.UTC).equals(RealIteratorDate.withZoneRetainFields(DateTimeZone.UTC)))
            {
                // A matching row is copied field by field into the new element, along with its
                // gas-day boundary flags, status and index.
                temporarChartData.get(i).setValue(chartData.get(iterator).getValue());
                temporarChartData.get(i).setFirstOfGasDay(chartData.get(iterator).isFirstOfGasDay());
                temporarChartData.get(i).setLastOfGasDay(chartData.get(iterator).isLastOfGasDay());
                temporarChartData.get(i).setStatus(chartData.get(iterator).getStatus());
                temporarChartData.get(i).setIndex(chartData.get(iterator).getIndex());
                iterator++;
            }

        }

        return temporarChartData;
    }

    public static float round(float d, int decimalPlace)
    {
        // Rounds through the float's decimal string instead of its binary value, so 2.345f becomes
        // 2.35 with half-up rounding.
        return new BigDecimal(Float.toString(d))
                                    .setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
                                    .floatValue();
    }


    private boolean isAlreadyInArray(LocalDateTime messageDate, List<RegistrationDataElement> temporarChartData)
    {
        LocalDateTime arrayElement;

        for (RegistrationDataElement registrationDataElement : temporarChartData)
        {
            arrayElement = new LocalDateTime(registrationDataElement.getDate());
            // Compares full local date-time fields of the stored Date against the candidate slot
            // time.
            if (arrayElement.equals(messageDate))
                return true;
        }
        return false;
    }

    /**
     * Checks whether the UTC offset at the start of the day differs from the one at 23:00
     */
    public static boolean hasClockChange(final DateTime dateTime)
    {
        // Static and independent of instance fields. On a day when daylight saving starts in a
        // zone such as Europe/Warsaw, the offset at 23:00 is one hour more than at midnight, so
        // this returns true.
        final DateTimeZone dtz = dateTime.getZone();
        final int rightNow = dtz.getOffset(dateTime.withMillisOfDay(0));
        final int rightLater = dtz.getOffset(dateTime.withHourOfDay(23));

        return (rightNow != rightLater);
    }


}
