/*
 * Writes one station's stored data into a semicolon-separated CSV file, encoded as Windows-1250,
 * inside the station's group folder. generateCsv opens a default Realm, loads the registration
 * elements and one registration series per element for the reading date, then streams everything
 * through a single Writer. The nameplate block always comes first. Up to four optional sections
 * follow in a fixed order: registration, current, counters and events. Numeric values are scaled
 * by ten to the power of each element's expression and formatted with two decimals. Progress is
 * reported through the callback while registration rows are written.
 */
package pl.sytarix.commonmobilereader.managers

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import kotlin.math.pow

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import pl.sytarix.commonmobilereader.Realm.Models.DPElement
import pl.sytarix.commonmobilereader.Realm.Models.EventData
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData

class CsvManager @Inject constructor(
    private val realmService: RealmService,
    private val preferencesManager: PreferencesManager
) {
    private var isSendMultple = false
    /**
     * The pattern has no grouping, so only the decimal sign depends on the locale. The later
     * replace calls swap that sign for whatever getCsvSeparator returns. For example, 12.34
     * becomes "12,34" if the separator is a comma.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("0.00")

    fun generateCsv(
        stationId: Int, readingDate: Date, checkedItems: List<Boolean>,
        onUpdateProgressDialogData: (ProgressDialogData) -> Unit,
        onFileGenerated: (filename: String) -> Unit
    ) {

        // This instance is passed to every RealmService query below and is closed at the end,
        // after the try, so it is closed whether or not writing succeeded.
        val realm = Realm.getDefaultInstance()
        // A null group path throws here, before the try, so the Realm opened above is left open in
        // that case.
        val folder =
            File(realmService.getGazmodemGroupPathRealm(realm, stationId)!!)

        // mkdir creates only the last directory. If the parent is missing, the folder is not
        // created and opening the file below fails inside the try.
        if (!folder.exists()) folder.mkdir()
        val checkedDPElements: ArrayList<DPElement> = ArrayList()

        val localRegistrationElements: List<DPElement> =
            realmService.getRegistrationDataElementsFromTime(
                realm,
                stationId,
                readingDate
            )
        val localGazmodem = realmService.getGazmodem(realm, stationId)

        // This is a copy of the element list, so index j here matches index j in
        // registeredElements.
        checkedDPElements.addAll(localRegistrationElements)

        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        // Holds one series per element, in the same order as localRegistrationElements.
        // addRegistrationData reads it as [element][row].
        val registeredElements: ArrayList<List<RegistrationDataElement>> = ArrayList()
        for (dpElement in localRegistrationElements) {
            registeredElements.add(
                realmService.getRegistrationDataElementsFfromTimeForElement(
                    realm,
                    stationId,
                    dpElement,
                    readingDate
                )
            )
        }
        // Slashes are removed from ownName and spaces become underscores, then "_", gmAddress and
        // ".csv" are added. For example, ownName "North 2/B" with gmAddress 5 gives
        // "North_2B_5.csv".
        val filename =
            folder.toString() + "/" + realmService.getGazmodem(
                realm,
                stationId
            ).ownName.replace("/", "").replace(" ", "_") + "_" + realmService.getGazmodem(
                realm,
                stationId
            ).gmAddress + ".csv"
        try {
            // use closes the writer when the block ends, also when an exception leaves it.
            OutputStreamWriter(FileOutputStream(filename), "Windows-1250").use { fw ->

            addNameplate(localGazmodem, fw)

            // checkedItems needs at least four entries: 0 registration, 1 current, 2 counters, 3
            // events. Sections always appear in that order.
            if (checkedItems[0]) addRegistrationData(
                checkedDPElements,
                df,
                registeredElements,
                fw,
                onUpdateProgressDialogData
            )
            if (checkedItems[1]) addCurrentData(fw, realm, stationId)
            if (checkedItems[2]) addCountersData(fw, realm, stationId)
            if (checkedItems[3]) addEvents(fw, realm, stationId)
            fw.close()
            }
            // Only a file written to its end is handed on.
            onFileGenerated(filename)
        } catch (e: Exception) {
            // Any failure while writing is printed and swallowed, and onFileGenerated is not
            // called.
            e.printStackTrace()
        }
        realm.close()
    }

    /**
     * The ID column is the position in the event list, starting at 0. Start and end are printed as
     * dd.MM.yyyy HH:mm via Joda DateTime. The name comes from the ZD dictionary in typographic
     * quotes. Unlike the other sections, no blank line follows.
     */
    private fun addEvents(fw: Writer, realm: Realm, stationId: Int) {
        val dateTimeFormatter: DateTimeFormatter =
            DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")

        val zdElements = realmService.getZD(realm, stationId)


        fw.append("Zdarzenia")
        fw.append("\n")
        fw.append("ID")
        fw.append(";")
        fw.append("Kod")
        fw.append(";")
        fw.append("Czas od")
        fw.append(";")
        fw.append("Czas do")
        fw.append(";")
        fw.append("Nazwa")
        fw.append("\n")
        val eventDataList = realmService.getEventData(realm, stationId)
        for (i in eventDataList.indices) {
            fw.append(i.toString())
            fw.append(";")
            fw.append(eventDataList[i]!!.code.toString())
            fw.append(";")
            fw.append(dateTimeFormatter.print(DateTime(eventDataList[i]!!.start)))
            fw.append(";")
            fw.append(dateTimeFormatter.print(DateTime(eventDataList[i]!!.end)))
            fw.append(";")
            fw.append("„" + getEventNameByCode(eventDataList[i]!!, zdElements) + "”")
            fw.append("\n")
        }
    }

    /**
     * Linear scan in which the first matching code wins. If no code matches, an empty string is
     * returned. A null element or null description throws.
     */
    private fun getEventNameByCode(eventData: EventData, zdElementsList: List<ZDElement?>): String {
        for (zdElement in zdElementsList)
            if (zdElement!!.code == eventData.code)
                return zdElement.description!!
        return ""
    }

    /**
     * Same layout as addCurrentData, but the rows come from getCountersData and may be null, which
     * the !! below turns into an exception.
     */
    private fun addCountersData(fw: Writer, realm: Realm, stationId: Int) {
        fw.append("Dane liczników")
        fw.append("\n")
        fw.append("ID")
        fw.append(";")
        fw.append("Nazwa")
        fw.append(";")
        fw.append("Wartość")
        fw.append(";")
        fw.append("Jednostka")
        fw.append("\n")
        val currentData = realmService.getCountersData(realm, stationId)
        for (dpElement in currentData) {
            fw.append(dpElement!!.index.toString())
            fw.append(";")
            fw.append(dpElement.name)
            fw.append(";")
            try {
                fw.append(
                    decimalFormat.format(
                        dpElement.value.toDouble() * 10.0.pow(dpElement.expression.toDouble())
                    ).toString().replace(",", preferencesManager.getCsvSeparator()).replace(
                        ".", preferencesManager.getCsvSeparator()
                    )
                )
            } catch (e: Exception) {
                fw.append(dpElement.value.toString())
            }
            fw.append(";")
            fw.append(dpElement.unit)
            fw.append("\n")
        }
        fw.append("\n")
    }

    /**
     * Header row, then one row per current-data element with index, name, scaled value and unit,
     * followed by a blank line.
     */
    private fun addCurrentData(fw: Writer, realm: Realm, stationId: Int) {
        fw.append("Dane bieżące")
        fw.append("\n")
        fw.append("ID")
        fw.append(";")
        fw.append("Nazwa")
        fw.append(";")
        fw.append("Wartość")
        fw.append(";")
        fw.append("Jednostka")
        fw.append("\n")
        val currentData = realmService.getCurrentData(realm, stationId)
        for (dpElement in currentData) {
            fw.append(dpElement.index.toString())
            fw.append(";")
            fw.append(dpElement.name)
            fw.append(";")
            try {
                fw.append(
                    decimalFormat.format(
                        dpElement.value.toDouble() * 10.0.pow(dpElement.expression.toDouble())
                    ).toString().replace(",", preferencesManager.getCsvSeparator()).replace(
                        ".", preferencesManager.getCsvSeparator()
                    )
                )
            } catch (e: Exception) {
                // If parsing or scaling fails, the stored value is written unchanged.
                fw.append(dpElement.value)
            }
            fw.append(";")
            fw.append(dpElement.unit)
            fw.append("\n")
        }
        fw.append("\n")
    }

    /**
     * The header has Index, DATA and one "name (unit)" column per element. Row i takes its index
     * and date from the first element's series, then one scaled value per element. The row count
     * therefore comes from registeredElements[0].
     */
    private fun addRegistrationData(
        checkedDPElements: List<DPElement>,
        df: DateFormat,
        registeredElements: ArrayList<List<RegistrationDataElement>>,
        fw: Writer,
        onUpdateProgressDialogData: (ProgressDialogData) -> Unit
    ) {
        fw.append("Index")
        fw.append(";")
        fw.append("DATA")
        fw.append(";")
        for (i in checkedDPElements.indices) {
            fw.append(checkedDPElements[i].name + " (" + checkedDPElements[i].unit + ")")
            fw.append(";")
        }
        fw.append("\n")
        // actualProgress runs 0..size-1, hence size - 1. An empty registeredElements writes only the header.
        if (registeredElements.isEmpty()) {
            fw.append("\n")
            return
        }
        onUpdateProgressDialogData(ProgressDialogData(maxPercentValueFirstBar = registeredElements[0].size - 1))
        // Example: a first series of 48 entries sets the maximum to 47, and the current value then
        // runs from 0 to 47.
        for (i in registeredElements[0].indices) {
            onUpdateProgressDialogData(ProgressDialogData(currentPercentValueFirstBar = i))
            for (j in checkedDPElements.indices) {
                // Only the first element's series supplies the index and date, so all series are
                // expected to be aligned row by row.
                if (j == 0) {
                    fw.append(registeredElements[j][i].index.toString())
                    fw.append(";")
                    fw.append(df.format(registeredElements[j][i].date))
                }
                // The separator is written before each value rather than after, so a data row has
                // no trailing semicolon, while the header row does.
                fw.append(";")
                // If a value does not parse, or a series for j > 0 is shorter than the first, the
                // exception is caught here. That cell is left empty and the row goes on.
                try {
                    val value =
                        registeredElements[j][i].value.toDouble() * 10.0.pow(
                            checkedDPElements[j].expression.toDouble()
                        )
                    fw.append(
                        decimalFormat.format(value).toString()
                            .replace(",", preferencesManager.getCsvSeparator())
                            .replace(".", preferencesManager.getCsvSeparator())
                    )
                } catch (e: Exception) {
                    System.out.println("STOP")
                }
            }
            fw.append("\n")
        }
        fw.append("\n")
    }

    /**
     * Writes key;value rows for the gazmodem and its nameplate, and the nameplate must be
     * non-null. It ends with a blank line and the "Dane rejestrowane" title, which is written even
     * when the registration section is not selected.
     */
    private fun addNameplate(
        localGazmodem: Gazmodem,
        fw: Writer
    ) {
        //region Dodawanie tabliczki
        fw.append("Nazwa")
        fw.append(";")
        fw.append("„" + localGazmodem.ownName + "”")
        fw.append("\n")
        fw.append("Adres GM")
        fw.append(";")
        fw.append(localGazmodem.gmAddress.toString())
        fw.append("\n")
        fw.append("IP")
        fw.append(";")
        fw.append(localGazmodem.ip)
        fw.append("\n")
        fw.append("Producent")
        fw.append(";")
        fw.append("„" + localGazmodem.nameplate!!.manufacturer + "”")
        fw.append("\n")
        fw.append("Numer seryjny")
        fw.append(";")
        fw.append(localGazmodem.nameplate!!.serial_number)
        fw.append("\n")
        fw.append("Typ urzadzenia")
        fw.append(";")
        fw.append("„" + localGazmodem.nameplate!!.device_type)
        fw.append("\n")
        fw.append("Wersja DP")
        fw.append(";")
        fw.append(localGazmodem.nameplate!!.dp_versions)
        fw.append("\n")
        fw.append("Wersja ZD")
        fw.append(";")
        fw.append(localGazmodem.nameplate!!.zd_versions)
        fw.append("\n")
        fw.append("Gaz doba")
        fw.append(";")
        fw.append(localGazmodem.nameplate!!.gas_day.toString())
        fw.append("\n")
        fw.append("Okres rejestracji")
        fw.append(";")
        fw.append(localGazmodem.nameplate!!.registration_period.toString())
        fw.append("\n")
        fw.append("\n")
        fw.append("Dane rejestrowane")
        fw.append("\n")
        //endregion
    }
}
