/*
 * Exports one station's stored registration data into MAC binary files and packs them into a zip.
 * saveMacFiles opens a Realm, loads the gazmodem, and has prepareData fill the shared date and
 * period fields. It then builds a day table of floats, written as one file per day, and a month
 * table of 14-byte day records for four data kinds, written as one file per kind and month. Both
 * tables are handed to FileManager, and the station directory is then passed to CompressFiles. In
 * the day table -100 marks a missing reading, while month records start from a fixed template and
 * are overwritten day by day.
 */
package pl.sytarix.commonmobilereader.managers

import io.realm.Realm
import io.realm.RealmResults
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.pow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDateTime
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem
import pl.sytarix.commonmobilereader.Realm.Models.Groups
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.files.CompressFiles
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData
import pl.sytarix.commonmobilereader.utils.CommonGazModemFilesManager
import pl.sytarix.commonmobilereader.utils.FileManager
import pl.sytarix.commonmobilereader.utils.Real48

/**
 * Besides realmService, the only state is the private fields below; each saveMacFiles run
 * overwrites them, and the prepare and generate methods read them between steps of that one run.
 */
class MacDataManager @Inject constructor(private val realmService: RealmService) {


    /**
     * Read from the station's chart range in prepareData; as lateinit fields they throw if read
     * before that call. startDate is moved one day back when gas_day is above 13.
     */
    private lateinit var startDate: Date
    private lateinit var endDate: Date
    /**
     * Loaded first in saveMacFiles; prepareData, prepareDayData, prepareMonthData and
     * checkMissingData's callers all read its nameplate or macData, so it must be set before any
     * of them run.
     */
    private lateinit var gazmodem: Gazmodem
    private var group: Groups? = null
    private var registrationInterval: Int = 0
    /**
     * Minutes per registration slot, used as the divisor in 1440 / registrationPeriod to get slots
     * per day; prepareData turns 0 into 9 so that division has no zero divisor.
     */
    private var registrationPeriod: Int = 0
    /**
     * Count of whole calendar days from startDate to endDate; the day table gets one more row than
     * this, so a range inside a single day still yields one row.
     */
    private var daysBetweenDates: Int = 0

    /**
     * Deletes every entry in the station directory whose name contains one of the five MAC
     * extensions. The test is a case-sensitive substring match, so a name such as X.MSC.old is
     * removed too.
     */
    fun removeMacFiles(pk: Int) {
        val realm = Realm.getDefaultInstance()
        val gazmodemDirectoryPatch = realmService.getGazmodemPathRealm(realm, pk)
        val f = File(gazmodemDirectoryPatch)
        val ss = f.list()
        for (outFileName in ss) {
            if (outFileName.contains(MAC_MONTH_FILE_EXTENSION) ||
                outFileName.contains(MAC_ENERGY_FILE_EXTENSION) ||
                outFileName.contains(MAC_CURRENT_FILE_EXTENSION) ||
                outFileName.contains(MAC_ALARMS_EXTENSION) ||
                outFileName.contains(MAC_DAYS_FILE_EXTENSION)
            ) {
                // The entry name is appended to the directory string directly, so it resolves
                // inside that directory only when the stored path ends with a separator.
                val file = File(gazmodemDirectoryPatch + outFileName)
                if (file.delete()) {
                    println("Usunięto: $outFileName")
                }
            }
        }
        realm.close()
    }

    /**
     * Builds the archive path with the same scheme saveMacFiles uses for its zip: group path,
     * "MAC", the address padded to three digits, ".zip". Address 7 gives MAC007.zip, 42 gives
     * MAC042.zip, and 1234 stays MAC1234.zip because longer addresses are not cut.
     */
    fun getZiFilePath(stationId: Int): String? {

        val gazmodemDirectoryPatch = realmService.getGazmodemGroupPath(stationId)
        val gmAddressString = realmService.getGazmodem(stationId).gmAddress.toString()
        lateinit var addressCorrectly: String

        when (gmAddressString.length) {
            1 -> addressCorrectly = "00$gmAddressString"
            2 -> addressCorrectly = "0$gmAddressString"
            else -> addressCorrectly = gmAddressString
        }

        return gazmodemDirectoryPatch + "MAC" + addressCorrectly + ".zip"

    }

    /**
     * Runs the whole export on one Realm instance, closed in finally even on failure. The order
     * matters: gazmodem must be loaded before prepareData reads its nameplate, and prepareData
     * must run before both table builders, which size their arrays from the fields it sets. A
     * failure in the day stage propagates to the caller, while a failure in the month stage is
     * only printed and the archive is still built.
     */
    fun saveMacFiles(stationId: Int,
                     onUpdateProgressDialogData:(ProgressDialogData?) -> Unit)   {
        val realm = Realm.getDefaultInstance()
        try {
        gazmodem = realmService.getGazmodem(realm, stationId)
        prepareData(realm, stationId)
        val dayArrayData = prepareDayData(realm, stationId, onUpdateProgressDialogData)

        val gazmodemDirectoryPath = realmService.getGazmodemPathRealm(realm, stationId)
        val gazmodemGroupPath = realmService.getGazmodemGroupPathRealm(realm, stationId)
        generateDayFiles(
            gazmodemDirectoryPath,
            dayArrayData,
            gazmodem.gmAddress.toString(),
            gazmodem.nameplate.gas_day,
            startDate.time
        )
        try {
            // Month files are written after the day files into the same directory, so a
            // month-stage exception still leaves every day file in place for compression.
            val monthData = prepareMonthData(realm, stationId, onUpdateProgressDialogData)
            generateMonthFiles(
                gazmodemDirectoryPath,
                monthData,
                gazmodem.gmAddress.toString(),
                startDate.time,
                gazmodem.nameplate.gas_day
            )
        } catch (e: Exception) {
            println("TEST")
        }

        // Same three-digit padding as getZiFilePath, so the archive name here matches the one that
        // method returns for this address.
        var addressCorrectly: String = gazmodem.gmAddress.toString()

        when (addressCorrectly.length) {
            1 -> addressCorrectly = "00$addressCorrectly"
            2 -> addressCorrectly = "0$addressCorrectly"
        }

        // CompressFiles receives the station directory holding the day and month files, the
        // group-level archive path and the padded address.
        CompressFiles(
            gazmodemDirectoryPath,
            gazmodemGroupPath + "MAC" + addressCorrectly + ".zip",
            addressCorrectly
        )


        } finally {
            realm.close()
        }
    }

    /**
     * Fills the shared fields from the station's chart range and nameplate; it relies on gazmodem
     * being loaded already.
     */
    private fun prepareData(realm: Realm, stationId: Int) {
        startDate = realmService.getChartStartDateRealm(realm, stationId)
        endDate = realmService.getChartEndDateRealm(realm, stationId)
        // For gas_day above 13 the export starts a day earlier; generateDayFiles moves its file
        // dates forward again and prepareMonthData shifts each query back a day using the same
        // test.
        if (gazmodem.nameplate.gas_day > 13) {
            startDate = DateTime(startDate).minusDays(1).toDate()
        }
        registrationInterval = gazmodem.nameplate.registration_period
        registrationPeriod = gazmodem.nameplate.registration_period
        if (registrationPeriod == 0) {
            registrationPeriod = 9
        }
        // Both ends are cut to midnight, so only calendar days count: 10 March 22:00 to 12 March
        // 01:00 gives 2, and the earlier start for a late gas day adds one.
        daysBetweenDates =
            Days.daysBetween(LocalDateTime(startDate).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0),
                LocalDateTime(endDate).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)).days

        group = realmService.getGroupByGazmodemRealm(realm, stationId)
    }


    /**
     * Adds a reading into one cell, where -100 on either side means no sum is made and the new
     * value is stored as is. Previous -100 and new 3.5 give 3.5; previous 3.5 and new 1.2 give
     * 4.7; previous 3.5 and new -100 give -100.
     */
    private fun setValueInDayTable(
        dayArray: Array<Array<FloatArray>>,
        parameterColumn: Int,
        parameterValue: Float,
        registrationIndex: Int,
        dayIndex: Int
    ) {
        val previousValue = dayArray[dayIndex][registrationIndex][parameterColumn]
        var valueToInsert: Float
        valueToInsert = if (parameterValue == -100f || previousValue == -100f) {
            parameterValue
        } else {
            previousValue + parameterValue
        }
        dayArray[dayIndex][registrationIndex][parameterColumn] = valueToInsert
    }


    /**
     * Writes one binary day file per table row, named from the MAC prefix plus the date as year of
     * century, two-digit month and two-digit day. 5 March 2024 gives prefix + "24" + "03" + "05".
     */
    private fun generateDayFiles(
        filePath: String,
        dayArray: Array<Array<FloatArray>>,
        addressGM: String,
        popGazDay: Int,
        globalFirstTimeDayDataTable: Long
    ) {
        val headerPrefixFile = CommonGazModemFilesManager.createMACFilePrefix(addressGM)
        val df = DecimalFormat("00")
        var dateDayCounter: DateTime
        var tableDayCounter: Int
        dateDayCounter = DateTime(startDate)
        // Undoes the one-day earlier start from prepareData: file dates begin at the next day and
        // the last row gets no file, so row i is written under the date one day after the date it
        // was queried for.
        if (popGazDay > 13) {
            dateDayCounter = dateDayCounter.plusDays(1)
        }
        tableDayCounter = dayArray.size
        if (popGazDay > 13) {
            tableDayCounter = tableDayCounter - 1
        }
        for (dataDayCounter in 0 until tableDayCounter) {
            val fileName = (headerPrefixFile + dateDayCounter.getYearOfCentury() + df.format(
                dateDayCounter.getMonthOfYear()
            ) + df.format(dateDayCounter.getDayOfMonth()))
            // The counter advances after the name is built, so each row's name uses the date
            // before the increment.
            dateDayCounter = dateDayCounter.plusDays(1)
            FileManager.createBinaryFile(
                dayArray[dataDayCounter],
                filePath,
                fileName,
                MAC_DAYS_FILE_EXTENSION
            )
        }
    }


    /**
     * Marks every cell of the day table with -100 in place and returns the same array, so the
     * blank marker is the starting value that setValueInDayTable and the file writer see for any
     * slot never filled.
     */
    private fun fillEmptyDataDayTable(dayArray: Array<Array<FloatArray>>): Array<Array<FloatArray>> {
        for (i in dayArray.indices) {
            for (j in dayArray[i].indices) {
                for (k in dayArray[i][j].indices) {
                    dayArray[i][j][k] = -100f
                }
            }
        }
        return dayArray
    }


    /**
     * Writes one file per kind and month; kind index 0 to 3 picks the extension in
     * createMonthFile.
     */
    private fun generateMonthFiles(
        filePath: String,
        monthArray: Array<Array<ByteArray>>,
        addressGM: String,
        globalFirstTimeMonthDataTable: Long,
        gasDay: Int
    ) {
        val headerPrefixFile = CommonGazModemFilesManager.createMACFilePrefix(addressGM)
        for (dataFileCounter in 0 until 4) {
            // Every kind restarts at startDate's month. Only year and month of this counter reach
            // the file name, so a mid-month start still names the first file after that month.
            var dateMonthCounter = DateTime(globalFirstTimeMonthDataTable)
            for (dataMonthCounter in monthArray[dataFileCounter].indices) {
                createMonthFile(
                    monthArray[dataFileCounter][dataMonthCounter],
                    filePath,
                    headerPrefixFile,
                    dateMonthCounter,
                    dataFileCounter
                )

                dateMonthCounter = dateMonthCounter.plusMonths(1)
            }
        }
    }


    /**
     * Each 435-byte month buffer holds 31 day records of 14 bytes at offsets 0 to 433 plus one
     * trailing byte at 434. Per record, the setters below use bytes 0 to 5 for the increment sum,
     * 6 to 11 for the meter value, 12 for the incompatibility flag and 13 for the no-data flag.
     */
    private fun fillEmptyDataMonthTable(monthArray: Array<Array<ByteArray>>): Array<Array<ByteArray>> {
        var i: Int
        var j: Int
        val emptyData = byteArrayOf(
            0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(),
            0x87.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0xC8.toByte(),
            0x00.toByte(), 0x01.toByte()
        )
        val emptyEndFile = byteArrayOf(0x01.toByte())

        i = 0
        val monthArrayLength = monthArray.size
        while (i < monthArrayLength) {
            j = 0
            val realmDataArrayLength = monthArray[i].size
            while (j < realmDataArrayLength) {
                var k = 0
                val numOfDays = 31
                // 31 records fill every day slot of the longest month; in shorter months the
                // records past the last day keep this template because prepareMonthData never
                // writes them.
                while (k < numOfDays) {
                    System.arraycopy(
                        emptyData,
                        0,
                        monthArray[i][j],
                        k * 14,
                        emptyData.size
                    )
                    k++
                }
                // The trailing byte stays 0 for kind 0 and is set to 1 for the other three kinds.
                if (i != 0) {
                    System.arraycopy(
                        emptyEndFile,
                        0,
                        monthArray[i][j],
                        434,
                        1
                    )
                }

                j++
            }
            i++
        }
        return monthArray
    }

    /**
     * Writes one month buffer under the prefix, the year of century and the two-digit month; March
     * 2024 gives prefix + "24" + "03". A kind outside 0 to 3 returns false without writing
     * anything.
     */
    private fun createMonthFile(
        dataToMac: ByteArray,
        filePath: String,
        headerPrefixFile: String,
        monthTime: DateTime,
        typeOfFile: Int
    ): Boolean {
        var extension = ""
        val dfMonth = DecimalFormat("00")
        var dataTime: String
        val mojaData = Date()
        val cal = Calendar.getInstance()
        cal.time = mojaData
        dataTime = (headerPrefixFile + monthTime.yearOfCentury
                + dfMonth.format(monthTime.monthOfYear.toLong()))
        when (typeOfFile) {
            0 -> {
                extension = MAC_MONTH_FILE_EXTENSION
            }

            1 -> {
                extension = MAC_CURRENT_FILE_EXTENSION
            }

            2 -> {
                extension = MAC_ALARMS_EXTENSION
            }

            3 -> {
                extension = MAC_ENERGY_FILE_EXTENSION
            }

            else -> return false
        }
        // The result is FileManager's own success value, which generateMonthFiles does not check.
        return FileManager.createBinaryFile(dataToMac, filePath, dataTime, extension)
    }

    /**
     * Builds a 4 x months x 435-byte table: kind 0 from vb and dVb, kind 1 from vm and dVm, kind 2
     * from vbaw and kind 3 from VE. For each day of each month it stores the scaled end-of-day
     * meter value and, for kinds 0 and 1, the scaled sum of that day's deltas plus the
     * incompatibility and no-data flags.
     */
    private fun prepareMonthData(
        realm: Realm,
        stationId: Int,
        onUpdateProgressDialogData:(ProgressDialogData?) -> Unit
    ): Array<Array<ByteArray>> {
        var monthArrayStartDate = DateTime(startDate)
        monthArrayStartDate = monthArrayStartDate.withDayOfMonth(1)
        val monthArrayEndDateObject = DateTime(endDate)
        var numberOfMonthsToFile = (monthArrayEndDateObject.getYear() - monthArrayStartDate.getYear()) * 12 +
                monthArrayEndDateObject.getMonthOfYear() - monthArrayStartDate.getMonthOfYear() + 1
        // Months are counted across years: November 2023 to February 2024 gives
        // 12 + 2 - 11 + 1 = 4 months.
        if (numberOfMonthsToFile < 0) {
            numberOfMonthsToFile = numberOfMonthsToFile + 12
        }
        // Month count example: startDate in January 2024 and endDate in March 2024 give 3 buffers
        // per kind.
        var monthArray = Array(4) { Array(numberOfMonthsToFile) { ByteArray(435) } }

        // This first update sets the title and the bar maximum; later updates only move the
        // current value.
        onUpdateProgressDialogData.invoke(
            ProgressDialogData(
                title = "Trwa generowanie plików miesięcznych...",
                maxPercentValueFirstBar = numberOfMonthsToFile,
            )
        )
        monthArray = fillEmptyDataMonthTable(monthArray)

        var dateWithRealmExpression: DateTime
        var lastDayInMonthValue: Int
        for (dataFile in 0 until 4) {
            run {
                dateWithRealmExpression = DateTime(startDate)
                dateWithRealmExpression = dateWithRealmExpression.withDayOfMonth(1)
                var realmExpression = 0
                var realmDeltaExpression = 0
                // If the station lacks one of these expressions, the kind is skipped through
                // return@run and its buffers keep the template.
                try {
                    when (dataFile) {
                        0 -> {
                            realmExpression = gazmodem.macData.vb.expression
                            realmDeltaExpression = gazmodem.macData.getdVb().expression
                        }

                        1 -> {
                            realmExpression = gazmodem.macData.vm.expression
                            realmDeltaExpression = gazmodem.macData.getdVm().expression
                        }

                        2 -> realmExpression = gazmodem.macData.vbaw.expression
                        3 -> realmExpression = gazmodem.macData.getVE().expression
                    }
                } catch (e: Exception) {
                    return@run
                }
                // dateWithRealmExpression is not reset per month: after the last day it already
                // sits on the 1st of the next month, so this withDayOfMonth(1) leaves it
                // unchanged.
                for (dataMonth in 0 until numberOfMonthsToFile) {
                    try {
                        dateWithRealmExpression =
                            dateWithRealmExpression.withDayOfMonth(1)
                        onUpdateProgressDialogData.invoke(
                            ProgressDialogData(
                                currentPercentValueFirstBar = dataMonth
                            )
                        )
                        // Number of days in the current month, 28 to 31, which bounds the day loop
                        // so day index k writes record k.
                        lastDayInMonthValue = dateWithRealmExpression.dayOfMonth()
                            .getMaximumValue()
                    } catch (e: Exception) {
                        break

                    }
                    for (dataDay in 0 until lastDayInMonthValue) {
                        try {
                            var dateTimeGasDayFix = dateWithRealmExpression
                            // Matches the one-day earlier start from prepareData: with gas_day
                            // above 13 the record for day d is read from the day before d.
                            if (gazmodem.nameplate.gas_day > 13) {
                                dateTimeGasDayFix = dateWithRealmExpression.minusDays(1)
                            }
                            val dateYear = dateTimeGasDayFix.year
                            val date = dateTimeGasDayFix.monthOfYear
                            val dateDay = dateTimeGasDayFix.dayOfMonth
                            // getEndDayDate receives the kind index itself, while the delta query
                            // below receives dataFile + 1.
                            val dateElement = realmService.getEndDayDate(
                                realm, stationId, dateYear, date, dateDay, dataFile
                            )
                            try {
                                var lastFilledDay = false
                                if (dataFile == 0 || dataFile == 1) {
                                    //Pobierz rekordy z całego dnia
                                    val dayDeltaArray = realmService.getMacDataForDay(
                                        realm, stationId, dateYear, date, dateDay, dataFile + 1
                                    )
                                    //Jeśli suma rejestracji jest mniejsza od 24h dopisz plik jako niekompatybilny
                                    if (dayDeltaArray.size < (1440 / registrationPeriod)) {
                                        setIncompatibility(
                                            monthArray,
                                            dataFile,
                                            dataMonth,
                                            dataDay,
                                            true
                                        )
                                    } else {
                                        setIncompatibility(
                                            monthArray,
                                            dataFile,
                                            dataMonth,
                                            dataDay,
                                            false
                                        )
                                    }
                                    //Sumuj wpisy z całego dnia
                                    var dayDeltaSum = 0.0
                                    // Each delta is scaled before summing: values 12 and 8 with
                                    // expression -1 give about 2.0.
                                    for (deltaElement in dayDeltaArray) {
                                        dayDeltaSum =
                                            dayDeltaSum + deltaElement.value.toDouble() * 10.0.pow(
                                                realmDeltaExpression.toDouble()
                                            )
                                    }
                                    //Ustaw to jako sumę przyrostów licznika
                                    setSumOfMeterIncrements(
                                        monthArray,
                                        dataFile,
                                        dataMonth,
                                        dataDay,
                                        dayDeltaSum
                                    )
                                    //Sprawdzenie czy dany dzień jest ostatnim uzupełnionym w pliku
                                    if (dataMonth == numberOfMonthsToFile - 1
                                        && monthArrayEndDateObject.year == dateWithRealmExpression.year
                                        && monthArrayEndDateObject.monthOfYear == dateWithRealmExpression.monthOfYear
                                        && monthArrayEndDateObject.dayOfMonth == dateWithRealmExpression.dayOfMonth
                                    ) {
                                        //Jeśli tak ustaw ze jest brak danych

                                        setNoData(monthArray, dataFile, dataMonth, dataDay, true)
                                        // The day equal to endDate in the last month is marked as
                                        // having no data with the incompatibility flag cleared,
                                        // and the setNoData call after the meter value keeps that
                                        // mark.
                                        setIncompatibility(monthArray, dataFile, dataMonth, dataDay, false)
                                        lastFilledDay = true
                                    }
                                }
                                // Scales the stored end-of-day value by its exponent: 1234567 with
                                // expression -2 gives 12345.67.
                                val realmValue =
                                    dateElement.value.toDouble() * 10.0.pow(realmExpression.toDouble())
                                setValueOfMeter(
                                    monthArray,
                                    dataFile,
                                    dataMonth,
                                    dataDay,
                                    realmValue
                                )
                                // For every other day this writes 0 into the no-data byte,
                                // replacing the template value.
                                setNoData(monthArray, dataFile, dataMonth, dataDay, lastFilledDay)
                            } catch (e: Exception) {
                                // A failure on one day leaves that record partly written or at the
                                // template, and the loop moves on to the next day.
                                println()
                            }

                            // The advance sits inside the outer try, so an exception before it
                            // ends the whole kind through the catch below.
                            dateWithRealmExpression = dateWithRealmExpression.plusDays(1)


                        } catch (e: Exception) {
                            // An error outside the inner try, for example in getEndDayDate, stops
                            // all remaining days and months of this kind.
                            return@run
                        }
                    }
                }

            }
        }
        return monthArray
    }

    /**
     * Converts the sum to the 6-byte Real48 form and copies it to bytes 0 to 5 of the day record;
     * day 0 uses bytes 0 to 5, day 30 uses 420 to 425.
     */
    private fun setSumOfMeterIncrements(
        monthArray: Array<Array<ByteArray>>,
        dataFile: Int,
        dataMonth: Int,
        dataDay: Int,
        realmDeltaValue: Double
    ) {
        val dayMeterValue = Real48.Double2Real48(realmDeltaValue)
        System.arraycopy(
            dayMeterValue, 0,
            monthArray[dataFile][dataMonth],
            dataDay * 14, 6
        )
    }

    /**
     * Same Real48 conversion into bytes 6 to 11 of the record; day 2 uses bytes 34 to 39.
     */
    private fun setValueOfMeter(
        monthArray: Array<Array<ByteArray>>,
        dataFile: Int,
        dataMonth: Int,
        dataDay: Int,
        realmValue: Double
    ) {
        val dayMeterValue = Real48.Double2Real48(realmValue)
        System.arraycopy(
            dayMeterValue, 0,
            monthArray[dataFile][dataMonth],
            dataDay * 14 + 6, 6
        )
    }

    /**
     * Writes 1 or 0 into byte 12 of the day record.
     */
    private fun setIncompatibility(
        monthArray: Array<Array<ByteArray>>,
        dataFile: Int,
        dataMonth: Int,
        dataDay: Int,
        incompatibility: Boolean
    ) {
        if (incompatibility) {
            System.arraycopy(
                byteArrayOf(0x01.toByte()),
                0,
                monthArray[dataFile][dataMonth],
                dataDay * 14 + 12,
                1
            )
        } else {
            System.arraycopy(
                byteArrayOf(0x00.toByte()),
                0,
                monthArray[dataFile][dataMonth],
                dataDay * 14 + 12,
                1
            )
        }
    }

    /**
     * Writes 1 into byte 13 when the flag is true and 0 otherwise; callers pass true only for the
     * day that matches endDate.
     */
    private fun setNoData(
        monthArray: Array<Array<ByteArray>>,
        dataFile: Int,
        dataMonth: Int,
        dataDay: Int,
        isThereData: Boolean
    ) {
        if (isThereData) {
            System.arraycopy(
                byteArrayOf(0x01.toByte()),
                0,
                monthArray[dataFile][dataMonth],
                dataDay * 14 + 13,
                1
            )
        } else {
            System.arraycopy(
                byteArrayOf(0x00.toByte()),
                0,
                monthArray[dataFile][dataMonth],
                dataDay * 14 + 13,
                1
            )
        }
    }

    /**
     * Builds the day table with one row per day from startDate to endDate, one slot per
     * registration period and eight parameter columns. Each column is filled from that day's
     * records after checkMissingData has aligned them to full-day slots.
     */
    private fun prepareDayData(
        realm: Realm,
        stationId: Int,
        onUpdateProgressDialogData: (ProgressDialogData?) -> Unit
    ): Array<Array<FloatArray>> {
        val dayArray: Array<Array<FloatArray>>
        // Example shape: 10 days with a 15-minute period give 10 rows of 96 slots with 8 floats
        // each.
        dayArray = Array(daysBetweenDates + 1) {
            Array(1440 / registrationPeriod) {
                FloatArray(8)
            }
        }
        fillEmptyDataDayTable(dayArray)
        var tableDateCounter: DateTime = DateTime(startDate)
        var tableHourCounter: DateTime
        var expressionMultiplier: Double
        val df = DecimalFormat("#.##")

        df.roundingMode = RoundingMode.CEILING


        onUpdateProgressDialogData.invoke(
            ProgressDialogData(
                maxPercentValueFirstBar = daysBetweenDates + 1
            )
        )
        // The range is inclusive, matching the table's daysBetweenDates + 1 rows.
        for (tableDayIndex in 0..daysBetweenDates) {
            //iterate for days
            onUpdateProgressDialogData.invoke(
                ProgressDialogData(
                    currentPercentValueFirstBar = tableDayIndex
                )
            )


            tableHourCounter = DateTime(tableDateCounter)

            // Parameter n is queried from RealmService as n and stored in column n - 1. Parameters
            // 1 and 2 (dVb, dVm) set boolMissingData, so gaps there are filled with sums of
            // neighbours instead of means.
            for (parameterIndexCounter in 1..8) {
                var realmExpressionTmp = 0
                var realmArrayTMP: RealmResults<RegistrationDataElement>
                var boolMissingData = false
                // A missing expression leaves the multiplier exponent at 0
                try {
                    when (parameterIndexCounter) {
                        1 -> {
                            boolMissingData = true
                            realmExpressionTmp = gazmodem.macData.getdVb().expression
                        }

                        2 -> {
                            boolMissingData = true
                            realmExpressionTmp = gazmodem.macData.getdVm().expression
                        }

                        3 -> {
                            realmExpressionTmp = gazmodem.macData.p.expression
                            boolMissingData = false
                        }

                        4 -> {
                            realmExpressionTmp = gazmodem.macData.t.expression
                            boolMissingData = false
                        }

                        5 -> {
                            realmExpressionTmp = gazmodem.macData.dp.expression
                            boolMissingData = false
                        }

                        6 -> {
                            realmExpressionTmp = gazmodem.macData.rez1.expression
                            boolMissingData = false
                        }

                        7 -> {
                            realmExpressionTmp = gazmodem.macData.rez2.expression
                            boolMissingData = false
                        }

                        8 -> {
                            realmExpressionTmp = gazmodem.macData.rez3.expression
                            boolMissingData = false
                        }

                        else -> {
                            realmExpressionTmp = 0
                            boolMissingData = false
                        }
                    }
                } catch (e: Exception) {
                }
                //get array with data for day
                try {
                    // Records are fetched by the calendar date of the counter; the gas-day offset
                    // is applied later inside checkMissingData through the slot times.
                    realmArrayTMP = realmService.getMacDataForDay(
                        realm, stationId, tableHourCounter.year, tableHourCounter.monthOfYear,
                        tableHourCounter.dayOfMonth, parameterIndexCounter
                    )

                    val gasDayFix = gazmodem.nameplate.gas_day
                    val minuteInterval_1 = registrationPeriod

                    // Returns one entry per slot, with -100 where no record matched.
                    val realmArrayWithMissingData = checkMissingData(
                        realmArrayTMP, gasDayFix,
                        minuteInterval_1, tableHourCounter, boolMissingData
                    )

                    expressionMultiplier = 10.0.pow(realmExpressionTmp.toDouble())

                    for (dayElementIndex in realmArrayWithMissingData.indices) {
                        // The blank marker is stored without scaling
                        val value = if (realmArrayWithMissingData[dayElementIndex].value.toFloat() == -100f) {
                            realmArrayWithMissingData[dayElementIndex].value.toFloat()
                        } else {
                            (realmArrayWithMissingData[dayElementIndex].value.toFloat() * expressionMultiplier).toFloat()
                        }

                        // Slot index in the aligned list becomes the slot index in the table.
                        setValueInDayTable(dayArray,parameterIndexCounter - 1,value,dayElementIndex,tableDayIndex)
                    }

                } catch (e: Exception) {
                    // A failed parameter is printed and its column stays -100 for that day, while
                    // the other parameters still run.
                    e.printStackTrace()
                }


            }
            tableDateCounter = tableDateCounter.plusDays(1)
        }
        return dayArray
    }

    /**
     * Fills array with missing data from Gazmodem base on gas day.
     */
    private fun checkMissingData(
        realmDaysData: RealmResults<RegistrationDataElement>,
        gas_day: Int,
        registration_period: Int,
        startDate: DateTime,
        shouldAdd: Boolean
    ): List<RegistrationDataElement> {
        // The caller passes the 9-minute substitute for a zero period.
        val amountOfWholeElements = 1440 / registration_period
        // The placeholder list is built first and real records are merged into it in time order
        // afterwards.
        val tempDaysData = mutableListOf<RegistrationDataElement>()
        // gas_day must be a valid hour (0..23), or Joda throws. With gas_day 6 and period 15 the
        // first slot is 06:15, and later slots follow every 15 minutes.
        var startDateTime =
            startDate.withHourOfDay(gas_day).withMinuteOfHour(0).plusMinutes(registration_period)
                .toLocalDateTime()

        // There is one placeholder per full-day slot. A timestamp already in the list is not
        // added twice.
        for (i in 0 until amountOfWholeElements) {
            if (!isAlreadyInArray(startDateTime, tempDaysData)) {
                tempDaysData.add(RegistrationDataElement().apply {
                    date = startDateTime.toDate()
                    value = "-100"
                })
            }
            startDateTime = startDateTime.plusMinutes(registration_period)

        }
        // j walks the records while i walks the slots, so records must arrive in ascending time
        // order and line up with slot times. j moves only on a match or after a fill, so one
        // record that matches no slot keeps every later slot at -100.
        var j = 0
        for (i in 0 until tempDaysData.size) {
            val tempDay = DateTime(tempDaysData[i].date)
            // Once every record is used, the remaining slots keep -100.
            if (j == realmDaysData.size) {
                break
            }
            val realDay = DateTime(realmDaysData[j].date)
            // Times are compared on their local fields only. A record is copied only into the slot
            // with its own timestamp, so a slot with no record keeps -100.
            if (
                tempDay.withZoneRetainFields(DateTimeZone.UTC) == realDay.withZoneRetainFields(
                    DateTimeZone.UTC
                )
            ) {
                tempDaysData[i].value = realmDaysData[j].value
                tempDaysData[i].isFirstOfGasDay = realmDaysData[j].isFirstOfGasDay
                tempDaysData[i].isLastOfGasDay = realmDaysData[j].isLastOfGasDay
                tempDaysData[i].status = realmDaysData[j].status
                tempDaysData[i].index = realmDaysData[j].index


                j++

            } else if (realmDaysData.size >= amountOfWholeElements) {
                // With at least as many records as slots, a slot with no matching record gets,
                // rounded to two decimals, the sum when shouldAdd is true or otherwise the mean of
                // record i - 1 and record j. For 1.234 and 2.0 that gives 3.23 or 1.615. Then j
                // skips two records, and an exception leaves the slot unchanged.
                try {
                    if (shouldAdd) {
                        tempDaysData[i].value =
                            (round(
                                realmDaysData[i - 1].value.toFloat(),
                                2
                            ) + round(realmDaysData[j].value.toFloat(), 2)).toString()
                    } else {
                        val missingData =
                            ((round(realmDaysData[i - 1].value.toFloat(), 2) + round(
                                realmDaysData[j].value.toFloat(),
                                2
                            )) / 2).toString()
                        tempDaysData[i].value = missingData
                    }
                    j += 2
                } catch (e: Exception) {
                    continue
                }
            }
        }
        return tempDaysData
    }

    /**
     * Rounds half up through the float's shortest decimal text rather than its binary value:
     * 2.675f reads as "2.675" and becomes 2.68.
     */
    fun round(d: Float, decimalPlace: Int): Float {
        val bd = BigDecimal(java.lang.Float.toString(d))
        val bd2 =
            bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
        return bd2.toFloat()
    }

    /**
     * Linear search comparing stored dates as local date-times, so the placeholder loop costs one
     * scan of the list per slot.
     */
    private fun isAlreadyInArray(
        startDateTime: LocalDateTime,
        tempDaysData: List<RegistrationDataElement>
    ): Boolean {
        for (date in tempDaysData) {
            if (LocalDateTime(date.date) == startDateTime) {
                return true
            }

        }

        return false
    }

    /**
     * File extensions for the five MAC file kinds; removeMacFiles matches them as substrings and
     * the generators append them to file names.
     */
    companion object {
        private const val MAC_MONTH_FILE_EXTENSION = ".MSC"
        private const val MAC_ENERGY_FILE_EXTENSION = ".LEN"
        private const val MAC_CURRENT_FILE_EXTENSION = ".LDB"
        private const val MAC_ALARMS_EXTENSION = ".LAM"
        private const val MAC_DAYS_FILE_EXTENSION = ".DZN"
    }
}
