/*
 * Backs a screen that works on one station. It loads the station's Gazmodem record and, on the IO
 * dispatcher behind a progress dialog, removes or rebuilds its MAC files or generates a CSV. It
 * then asks the UI, through LiveData, to open an email composer with the resulting file. The
 * stationId stored by getStation is the key every later action reads, so getStation must run
 * first. Progress reported by the managers is forwarded to updateProgressDialog.
 */
package pl.sytarix.commonmobilereader.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.realm.Realm
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.base.BaseViewModel
import pl.sytarix.commonmobilereader.managers.CsvManager
import pl.sytarix.commonmobilereader.managers.MacDataManager
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData

class MoreActivityViewModel @Inject constructor(
    private val realmService: RealmService,
    private val macDataManager: MacDataManager,
    private val csvManager: CsvManager
) : BaseViewModel() {
    /**
     * Stays 0 until getStation sets it, so actions called before that run against station 0.
     */
    var stationId = 0

    private val _showSendEmail = MutableLiveData<ShowSendEmail>()
    val showSendEmail: LiveData<ShowSendEmail>
        get() = _showSendEmail
    /**
     * Payload for emailing the station's MAC archive; zipPath is nullable because getZiFilePath's
     * result is passed through unchanged.
     */
    data class ShowSendEmail(
        val stationGroup: String,
        val zipPath: String?,
        val gazmodem: Gazmodem,
    )

    private val _station = MutableLiveData<Gazmodem>()
    val station: LiveData<Gazmodem>
        get() = _station

    /**
     * The Realm lookup runs synchronously on the calling thread, while postValue delivers the
     * record to observers on the main thread.
     */
    fun getStation(stationId: Int) {
        val station = realmService.getGazmodem(stationId)
        this.stationId = stationId
        _station.postValue(station)
    }

    /**
     * Wraps removal in a progress dialog on Dispatchers.IO; coroutineScope makes the block wait
     * until removal finishes before the dialog work ends.
     */
    fun removeMacFiles() {
        launchProgressBarDataLoad(
            ProgressDialogData(
                title = "Usuwanie plików MAC",
                message = "Trwa usuwanie plików MAC..."
            ),
            Dispatchers.IO
        ) {
            coroutineScope {
                macDataManager.removeMacFiles(pk = stationId)
            }
        }
    }

    /**
     * Removes the old MAC files before saving new ones, so the saved set replaces the previous one
     * rather than mixing with it.
     */
    fun saveMacFiles(title: String, message: String) {
        launchProgressBarDataLoad(
            ProgressDialogData(
                title = title,
                message = message,
                false
            ),
            Dispatchers.IO
        ) {
            coroutineScope {
                updateProgressDialog(message = "Trwa usuwanie plików MAC...")

                macDataManager.removeMacFiles(
                    pk = stationId
                )

                updateProgressDialog(message = "Trwa zapisywanie plików MAC...")

                // The manager's progress object may be null, so each field is read with ?. and
                // null values go straight to updateProgressDialog.
                macDataManager.saveMacFiles(
                    stationId = stationId
                ) { progressDataDialog ->
                    updateProgressDialog(
                        message = progressDataDialog?.message,
                        maxPercentValueFirstBar = progressDataDialog?.maxPercentValueFirstBar,
                        currentPercentValueFirstBar = progressDataDialog?.currentPercentValueFirstBar
                    )
                }
            }
        }
    }

    /**
     * Runs on the caller's thread with no progress dialog, doing three reads keyed by stationId
     * before posting one ShowSendEmail.
     */
    fun sendMacFiles() {
        val name = realmService.getGroupByGazmodem(stationId).name

        _showSendEmail.postValue(
            ShowSendEmail(
                stationGroup = name,
                zipPath = macDataManager.getZiFilePath(
                    stationId = stationId
                ),
                gazmodem = realmService.getGazmodem(stationId)
            )
        )
    }

    /**
     * checkedDpelements is passed on as checkedItems. When the file is ready, onFileGenerated
     * opens its own default Realm instance for the group and Gazmodem lookups, closes it, then
     * posts ShowMailSender with the path.
     */
    fun generateCsv(title: String, message: String, readDate: Date, checkedDpelements: List<Boolean>) {
        launchProgressBarDataLoad(
            ProgressDialogData(
                title = title,
                message = message,
                false
            ),
            Dispatchers.IO
        ) {
            coroutineScope {
                csvManager.generateCsv(
                    stationId = stationId,
                    readingDate = readDate,
                    checkedItems = checkedDpelements,
                    onUpdateProgressDialogData = {
                        updateProgressDialog(
                            message = it.message,
                            maxPercentValueFirstBar = it.maxPercentValueFirstBar,
                            currentPercentValueFirstBar = it.currentPercentValueFirstBar
                        )
                    },
                    onFileGenerated = { path ->
                        val realm = Realm.getDefaultInstance()

                        val name = realmService.getGroupByGazmodemRealm(
                            realm,
                            stationId
                        ).name

                        val gazmodem = realmService.getGazmodem(
                            realm,
                            stationId
                        )
                        realm.close()

                        _showMailSender.postValue(
                            ShowMailSender(
                                stationGroup = name,
                                path = path,
                                gazmodem = gazmodem
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Although declared after generateCsv, this field is initialized at construction, so it
     * already exists when onFileGenerated posts to it.
     */
    private val _showMailSender = MutableLiveData<ShowMailSender>()
    val showMailSender: LiveData<ShowMailSender>
        get() = _showMailSender
    /**
     * Payload for emailing a generated CSV; unlike ShowSendEmail, its path is non-null because it
     * comes from onFileGenerated.
     */
    data class ShowMailSender(
        val stationGroup: String,
        val path: String,
        val gazmodem: Gazmodem,
    )
}
