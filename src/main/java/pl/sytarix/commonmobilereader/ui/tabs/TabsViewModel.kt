/*
 * Feeds the tabbed station screens by flattening Realm groups into GazmodemItem rows for an
 * all-stations list and a per-group list, and by tracking whether the group overview or one
 * group's list is shown. currentGroup and currentTabsView carry that navigation state:
 * getGazmodemsByGroupPk opens a group, setGroupView closes it, and both getGazmodemGroups and
 * refreshGazmodemsByGroup check currentGroup before doing anything. Writes, update checks and
 * exports run in launchInfinityDataLoad on Dispatchers.IO, and list reloads after a write switch
 * to Dispatchers.Main. Results leave through LiveData for state and LiveEvent for one-shot signals
 * such as update, export, import and dialog requests.
 */
package pl.sytarix.commonmobilereader.ui.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import pl.sytarix.commonmobilereader.Realm.Models.Groups
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.base.BaseViewModel
import pl.sytarix.commonmobilereader.managers.AppUpdateManager
import pl.sytarix.commonmobilereader.managers.BackupManager
import pl.sytarix.commonmobilereader.managers.ImportExportStationManager
import pl.sytarix.commonmobilereader.managers.PreferencesManager
import pl.sytarix.commonmobilereader.ui.tabs.data.GazmodemItem
import pl.sytarix.commonmobilereader.ui.tabs.data.PathWithGroupName
import pl.sytarix.commonmobilereader.ui.tabs.data.TabsViewEnum

class TabsViewModel @Inject constructor(
    private val realmService: RealmService,
    private val appUpdateManager: AppUpdateManager,
    private val backupManager: BackupManager,
    private val preferencesManager: PreferencesManager,
    private val importExportStationManager: ImportExportStationManager
) : BaseViewModel() {

    private val _stationList: MutableLiveData<List<GazmodemItem>> = MutableLiveData()
    val stationList: LiveData<List<GazmodemItem>> get() = _stationList

    private val _groups: MutableLiveData<List<Groups>> = MutableLiveData()
    val groups: LiveData<List<Groups>> get() = _groups

    private val _stationsByGroup: MutableLiveData<List<GazmodemItem>> = MutableLiveData()
    val stationsByGroup: LiveData<List<GazmodemItem>> get() = _stationsByGroup

    /**
     * LiveEvent is used for signals that should be handled once, such as navigation, dialogs and
     * file hand-offs, unlike the LiveData lists above, which hold their latest value.
     */
    val viewEvent: LiveEvent<TabsViewEnum> = LiveEvent<TabsViewEnum>()
    val updateAvailableEvent: LiveEvent<String> = LiveEvent<String>()
    val exportDatabaseEvent: LiveEvent<Any> = LiveEvent<Any>()
    val sendDatabaseEvent: LiveEvent<File> = LiveEvent<File>()

    val importDatabaseEvent: LiveEvent<Any> = LiveEvent<Any>()

    val showImportStationGroupExistsDialog: LiveEvent<PathWithGroupName> = LiveEvent<PathWithGroupName>()
    val startStationForegroundService: LiveEvent<Any> = LiveEvent<Any>()
    /**
     * Holds the name of the open group. Null means the group overview is shown; getGazmodemGroups
     * posts only while it is null, and refreshGazmodemsByGroup does nothing while it is null.
     */
    var currentGroup: String? = null
    var currentTabsView: TabsViewEnum = TabsViewEnum.LIST
    /**
     * Applied on every list rebuild; only sortStations can replace it.
     */
    var stationOrder: Comparator<GazmodemItem> = BY_GM_ADDRESS
        private set

    /**
     * Builds one row per station across all groups. For example, group A with two stations and
     * group B with one give three rows, each tagged with its group name and sorted by
     * stationOrder. postValue lets this run from any thread.
     */
    fun getAllGazmodemList() {
        val gazmodemItemList = mutableListOf<GazmodemItem>()
        val realmResults = realmService.getGroupsAsync().toList()
        createGazmodemItemListWithSortByGmAddress(realmResults, gazmodemItemList)
        _stationList.postValue(gazmodemItemList)
    }

    /**
     * Appends rows to the caller's list instead of returning a new one, then sorts them with the
     * current stationOrder, which may differ from BY_GM_ADDRESS after sortStations.
     */
    private fun createGazmodemItemListWithSortByGmAddress(
        groups: List<Groups>,
        gazmodemItemList: MutableList<GazmodemItem>
    ) {
        groups.forEach { group ->
            group.gazmodems.forEach { gazmodem ->
                gazmodemItemList.add(GazmodemItem(group.name, gazmodem))
            }
        }
        // sortWith is stable, so stations with equal keys keep their group order.
        if (gazmodemItemList.size > 1) {
            gazmodemItemList.sortWith(stationOrder)
        }
    }

    /**
     * Does nothing while a group is open, so reloads after a station import or group removal don't
     * pull the user out of a group's list.
     */
    fun getGazmodemGroups() {
        if (currentGroup == null) {
            _groups.postValue(realmService.getGroupsAsync())
            setGroupView()
        }
    }

    /**
     * Matches the group by pk; first() throws NoSuchElementException if no group has that pk.
     * currentGroup is set before the list is posted, so later refreshes reload this group by its
     * name.
     */
    fun getGazmodemsByGroupPk(groupPk: Long) {
        val gazmodemItemList = mutableListOf<GazmodemItem>()
        val realmResults = realmService.getGroups()
        val filteredRealmResults = realmResults.filter { it.pk == groupPk }
        currentGroup = filteredRealmResults.first().name
        createGazmodemItemListWithSortByGmAddress(filteredRealmResults, gazmodemItemList)
        _stationsByGroup.postValue(gazmodemItemList)
        setListView()
    }

    /**
     * Matches by name rather than pk, so two groups with the same name would both be included.
     */
    fun refreshGazmodemsByGroup() {
        currentGroup?.let {
            val gazmodemItemList = mutableListOf<GazmodemItem>()
            val realmResults = realmService.getGroupsAsync().filter { gr -> gr.name == it }
            createGazmodemItemListWithSortByGmAddress(realmResults, gazmodemItemList)
            _stationsByGroup.postValue(gazmodemItemList)
        }
    }

    /**
     * Removes each station of the group before the group itself, iterating over a toList copy of
     * the group's stations. If the removed group is the open one, refreshGazmodemsByGroup then
     * finds no matching name and posts an empty list.
     */
    fun removeGroupWithStations(dialogTitle: String, dialogMessage: String, groupPk: Long) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                realmService.getGazmodemsByGroup(groupPk.toInt()).toList()
                    .forEach { gazmodem ->
                        realmService.removeGazmodem(gazmodem.pk.toInt())
                    }
                realmService.removeGroup(groupPk.toInt())
                withContext(Dispatchers.Main) {
                    getGazmodemGroups()
                    getAllGazmodemList()
                    refreshGazmodemsByGroup()
                }
            }
        }
    }

    /**
     * Clearing currentGroup here is what re-enables getGazmodemGroups and turns
     * refreshGazmodemsByGroup into a no-op.
     */
    private fun setGroupView() {
        currentGroup = null
        currentTabsView = TabsViewEnum.GROUP
        viewEvent.postValue(currentTabsView)
    }

    private fun setListView() {
        currentTabsView = TabsViewEnum.LIST
        viewEvent.postValue(currentTabsView)
    }

    /**
     * Returns false when it handled the back step by switching from a list to the group view. It
     * returns true when the group view is already shown, leaving the back press to the caller.
     */
    fun goBackToGroupIfPossible(): Boolean {
        if (currentTabsView == TabsViewEnum.LIST) {
            setGroupView()
            return false
        }
        return true
    }

    /**
     * Posts the version only when getUpdateVersion returns a non-null value; otherwise no event is
     * posted.
     */
    fun checkAvailableUpdate(dialogTitle: String, dialogMessage: String) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                val result = appUpdateManager.getUpdateVersion()
                result?.let {
                    updateAvailableEvent.postValue(it)
                }
            }
        }
    }

    /**
     * The backup is written before the update starts, so an exception from createBackup stops the
     * update from running.
     */
    fun updateAppWithBackup(
        dialogTitle: String,
        dialogMessage: String,
        appVersion: String,
        file: File
    ) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                backupManager.createBackup(file)
                appUpdateManager.updateApp(appVersion)
            }
        }
    }

    fun updateApp(dialogTitle: String, dialogMessage: String, appVersion: String) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                appUpdateManager.updateApp(appVersion)
            }
        }
    }

    /**
     * Only stores the path and signals observers; no database work happens here.
     */
    fun putRecoverDatabasePath(path: String) {
        preferencesManager.putRecoverDatabasePath(path)
        importDatabaseEvent.postValue(Any())
    }

    /**
     * The event carries no data and fires only after saveDatabaseToFile returns.
     */
    fun exportDatabase(dialogTitle: String, dialogMessage: String, file: File) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                realmService.saveDatabaseToFile(file)
                exportDatabaseEvent.postValue(Any())
            }
        }
    }

    /**
     * Exports the database as exportDatabase does and hands the exported file on to be mailed.
     */
    fun sendDatabase(dialogTitle: String, dialogMessage: String, file: File) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                sendDatabaseEvent.postValue(realmService.saveDatabaseToFile(file))
            }
        }
    }

    /**
     * When existInGroup reports a match, nothing is created; path and groupName go back to the UI
     * in a dialog event. Otherwise the station is created and both lists are reloaded.
     */
    fun loadStationWithGroupCheck(
        dialogTitle: String,
        dialogMessage: String,
        path: String,
        groupName: String
    ) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                if (importExportStationManager.existInGroup(path, groupName)) {
                    showImportStationGroupExistsDialog.postValue(
                        PathWithGroupName(
                            path,
                            groupName
                        )
                    )
                } else {
                    importExportStationManager.createStation(path, groupName)
                    withContext(Dispatchers.Main) {
                        getAllGazmodemList()
                        getGazmodemGroups()
                    }
                }
            }
        }
    }

    /**
     * Creates the station without the existInGroup check that loadStationWithGroupCheck makes.
     */
    fun loadStation(dialogTitle: String, dialogMessage: String, path: String, groupName: String) {
        launchInfinityDataLoad(dialogTitle, dialogMessage, Dispatchers.IO) {
            coroutineScope {
                importExportStationManager.createStation(path, groupName)
                withContext(Dispatchers.Main) {
                    getAllGazmodemList()
                    getGazmodemGroups()
                }
            }
        }
    }

    /**
     * Orders both station lists anew and keeps the order for later reloads.
     */
    fun sortStations(order: Comparator<GazmodemItem>) {
        // Stored first so later rebuilds keep the new order.
        stationOrder = order
        // A list that was never loaded is left alone because its value is null.
        _stationList.value?.let { _stationList.postValue(it.sortedWith(order)) }
        _stationsByGroup.value?.let { _stationsByGroup.postValue(it.sortedWith(order)) }
    }

    fun invokeStationForegroundService() {
        startStationForegroundService.postValue(Any())
    }

    companion object {
        /**
         * Default order: ascending gmAddress.
         */
        val BY_GM_ADDRESS: Comparator<GazmodemItem> = compareBy { it.gazmodem.gmAddress }
    }
}
