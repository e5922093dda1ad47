/*
 * Imports one station from a JSON file on disk into the Realm database and links it to a named
 * group. existInGroup and createStation both read the file through loadJSONFromAsset, open the
 * default Realm and close it in finally, and match stations by the file's gmAddress among the
 * group's gazmodems. createStation writes the station, its nameplate, details, DP elements with
 * their registration records and the macData slots in one transaction. It either updates the
 * group's matching station or creates a new one. Optional keys go through getStringOrNull and
 * getIntOrNull, which turn a missing key into null or 0.
 */
package pl.sytarix.commonmobilereader.managers

import io.realm.Realm
import io.realm.RealmList
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.text.Charsets
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject
import pl.sytarix.commonmobilereader.Realm.Models.DPElement
import pl.sytarix.commonmobilereader.Realm.Models.Details
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem
import pl.sytarix.commonmobilereader.Realm.Models.Groups
import pl.sytarix.commonmobilereader.Realm.Models.MacData
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement
import pl.sytarix.commonmobilereader.Realm.RealmService

class ImportExportStationManager @Inject constructor(private val realmService: RealmService) {

    // zwraca true jesli stacja istnieje w bazie danej grupy
    fun existInGroup(path: String, groupName: String): Boolean {
        val realm = Realm.getDefaultInstance()
        val gazmodems = realmService.getGroupByName(realm, groupName).gazmodems

        try {
            // A null here means the file could not be read; the loop then matches nothing and the
            // method falls through to false.
            val json = loadJSONFromAsset(path)?.let { JSONObject(it) }

            for (tempgaz in gazmodems) {
                if (json != null) {
                    if (tempgaz.gmAddress == json.getInt("gmAddress")) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs also after the early return true, so the Realm opened above is closed on every
            // path.
            realm.close()
        }

        return false
    }

    /**
     * An unreadable file returns at once with nothing written. A JSONException is printed by the
     * outer catch and the method returns normally, while any other exception leaves the method
     * after the Realm is closed.
     */
    fun createStation(path: String, groupName: String) {

        val realm = Realm.getDefaultInstance()
        try {
            val json = JSONObject(loadJSONFromAsset(path) ?: return)

            // The next primary key is the highest existing pk plus one, so if the highest is 41
            // the new station gets 42, and the first station gets 0. It is computed before the
            // transaction starts.
            val tempGazmodem = realm.where(Gazmodem::class.java).findAll().sort("pk").lastOrNull()
            val finalNextIndex: Int? = if (tempGazmodem != null) tempGazmodem.pk.toInt() + 1 else 0

            // The lambda's realm parameter shadows the outer one, so every lookup and createObject
            // below runs on the instance the transaction passes in.
            realm.executeTransaction { realm ->
                try {

                    var existInGroup = false

                    // Scans the whole group without stopping early; any station whose gmAddress
                    // equals the file's sets the flag.
                    realmService.getGroupByName(realm, groupName).gazmodems.forEach {
                        if (it.gmAddress == json.getInt("gmAddress")) {
                            existInGroup = true
                        }
                    }

                    // On a match the existing station keeps its pk and its fields below are
                    // overwritten; otherwise a new station is created with finalNextIndex as its
                    // primary key.
                    val gazModem = if (existInGroup) {

                        // This lookup searches only the stations in the group by gmAddress and
                        // takes the first match.
                        realmService.getGroupByName(realm, groupName).gazmodems.where().equalTo("gmAddress", json.getInt("gmAddress")).findFirst()!!

                    } else {

                        realm.createObject(Gazmodem::class.java, finalNextIndex)
                    }
                    // These four keys are required. A missing one throws JSONException, which the
                    // catch inside this block passes on, so the transaction is cancelled and
                    // nothing of the file is stored.
                    gazModem.ip = json.getString("ip")
                    gazModem.port = json.getInt("port")
                    gazModem.gmAddress = json.getInt("gmAddress")
                    gazModem.ownName = json.getString("ownName")
                    // Optional keys: a missing string becomes null and a missing number becomes 0,
                    // so a file without zdIndex stores zdIndex 0.
                    gazModem.deviceIdentifier = getStringOrNull(json, "deviceIdentifier")
                    gazModem.password = getStringOrNull(json, "password")
                    gazModem.phoneNumber = getStringOrNull(json, "phoneNumber")
                    gazModem.zdIndex = getIntOrNull(json, "zdIndex")

                    // A new Nameplate is created on every import, also when an existing station is
                    // updated, and the assignment below replaces the station's reference to it.
                    val nameplate = realm.createObject(Nameplate::class.java)

                    nameplate.manufacturer = getStringOrNull(json, "manufacturer")
                    nameplate.device_type = getStringOrNull(json, "device_type")
                    nameplate.serial_number = getStringOrNull(json, "serial_number")
                    nameplate.dp_versions = getStringOrNull(json, "dp_versions")
                    nameplate.zd_versions = getStringOrNull(json, "zd_versions")
                    nameplate.other_informations = getStringOrNull(json, "other_informations")
                    nameplate.gas_day = getIntOrNull(json, "gas_day")
                    nameplate.registration_period = getIntOrNull(json, "registration_period")

                    gazModem.nameplate = nameplate

                    val details = realm.createObject(Details::class.java)

                    details.connectionType = getStringOrNull(json, "connectionType")
                    details.gpsLatCoordinates = getStringOrNull(json, "gpsLatCoordinates")
                    details.gpsLongCoordinates = getStringOrNull(json, "gpsLongCoordinates")
                    details.baundRate = getIntOrNull(json, "baundRate")
                    details.bluetoothAddress = getStringOrNull(json, "bluetoothAddress")
                    details.bluetoothName = getStringOrNull(json, "bluetoothName")

                    val macData = realm.createObject(MacData::class.java)

                    val dpElements = RealmList<DPElement>()
                    // dpElements and every field read from each element are required; a missing
                    // one throws JSONException and cancels the whole import. The list is built new
                    // and replaces the station's list after the loop.
                    for (i in 0 until json.getJSONArray("dpElements").length()) {

                        val jsonDPElement = json.getJSONArray("dpElements").get(i) as JSONObject
                        val dpElement = realm.createObject(DPElement::class.java)

                        dpElement.index = jsonDPElement.getInt("index")
                        dpElement.name = jsonDPElement.getString("name")
                        dpElement.unit = jsonDPElement.getString("unit")
                        dpElement.expression = jsonDPElement.getInt("expression")
                        dpElement.information = jsonDPElement.getString("information")
                        dpElement.value = jsonDPElement.getString("value")
                        dpElement.description = jsonDPElement.getString("description")
                        dpElement.isCurrentData = jsonDPElement.getBoolean("isCurrentData")
                        dpElement.isRegisteredParameter = jsonDPElement.getBoolean("isRegisteredParameter")
                        dpElement.isIncrementValue = jsonDPElement.getBoolean("isIncrementValue")

                        // Each macData slot takes the DP element whose index equals that slot's
                        // number. The export leaves an empty slot's key out, and a missing key
                        // reads as -1, which no element has, so that slot stays empty.
                        val jsonMacData = json.getJSONObject("macData")

                        // Example: with macData {"P": 3, "T": 4}, the element with index 3 fills P
                        // and the one with index 4 fills T. The macData object itself is required,
                        // so a file without it throws.
                        if (dpElement.index == jsonMacData.optInt("Vb", -1)) { macData.setVb(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("Vm", -1)) { macData.setVm(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("Vbaw", -1)) { macData.setVbaw(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("VE", -1)) { macData.setVE(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("dVb", -1)) { macData.setdVb(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("dVm", -1)) { macData.setdVm(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("P", -1)) { macData.setP(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("T", -1)) { macData.setT(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("dp", -1)) { macData.setDp(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("Rez1", -1)) { macData.setRez1(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("Rez2", -1)) { macData.setRez2(dpElement) }
                        if (dpElement.index == jsonMacData.optInt("Rez3", -1)) { macData.setRez3(dpElement) }

                        val registrationDataElements = RealmList<RegistrationDataElement>()

                        // Each element must carry a registrationDataElements array, which may be
                        // empty; every field of its records is required.
                        for (j in 0 until jsonDPElement.getJSONArray("registrationDataElements").length()) {

                            val jsonRegistrationDataElement = jsonDPElement.getJSONArray("registrationDataElements").get(j) as JSONObject
                            val registrationDataElement = realm.createObject(RegistrationDataElement::class.java)

                            registrationDataElement.index = jsonRegistrationDataElement.getInt("index")
                            registrationDataElement.status = jsonRegistrationDataElement.getString("status")
                            registrationDataElement.value = jsonRegistrationDataElement.getString("value")
                            // date holds epoch milliseconds, turned into a Date through Joda's
                            // DateTime; for example 0 gives the start of 1970 UTC.
                            registrationDataElement.date = DateTime(jsonRegistrationDataElement.getLong("date")).toDate()
                            registrationDataElement.isFirstOfGasDay = jsonRegistrationDataElement.getBoolean("isFirstOfGasDay")
                            registrationDataElement.isLastOfGasDay = jsonRegistrationDataElement.getBoolean("isLastOfGasDay")
                            registrationDataElements.add(registrationDataElement)
                        }

                        dpElement.registrationDataElements = registrationDataElements
                        dpElements.add(dpElement)
                    }

                    gazModem.dpElements = dpElements
                    gazModem.macData = macData
                    gazModem.details = details


                    // Only a new station is added to the group, since a matched one is already in
                    // it. The group and the station are looked up again by pk, for example group
                    // pk 5 and station pk 42, and the station is appended to the group's list.
                    if (!existInGroup) {
                        val groups = realmService.getGroupByName(realm, groupName)
                        val findGroup = realm.where(Groups::class.java).equalTo("pk", groups.pk.toInt()).findFirst()!!
                        val findGas = realm.where(Gazmodem::class.java).equalTo("pk", gazModem.pk.toInt()).findFirst()
                        findGroup.gazmodems.add(findGas)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    throw e
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            realm.close()
        }
    }

    /**
     * Pobiera pole tekstowe z JSON-a; gdy go brak, zwraca null
     *
     * @param json
     * @param value
     * @return String or null
     */
    private fun getStringOrNull(json: JSONObject, value: String): String? {
        // JSONObject.getString throws JSONException when the key is missing; that case is printed
        // and mapped to null.
        return try {
            json.getString(value)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Pola o rekordy do bazy danych tak zeby nie byly elementami nulll
     *
     * @param json
     * @param value
     * @return int or 0
     */
    private fun getIntOrNull(json: JSONObject, value: String): Int {
        // Despite the name it never returns null: a missing or non-numeric value yields 0, so an
        // explicit 0 and an absent key are stored alike.
        return try {
            json.getInt(value)
        } catch (e: JSONException) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Reads a file by its filesystem path, not from the app's assets. The buffer is sized from
     * available() and filled by a single read, then decoded as UTF-8. An IOException, such as a
     * missing file, is printed and returns null, which both callers treat as nothing to import.
     */
    private fun loadJSONFromAsset(filePath: String): String? {
        var json: String? = null
        try {
            val inputStream = FileInputStream(filePath)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json

    }
}
