/*
 * Main tabbed screen: a two-page pager, a toolbar menu that opens other screens and dialogs, Play
 * in-app updates, and binding to the station foreground service. onCreate wires the parts in a
 * fixed order: binding, menu, content view, first data load, pager, observers, result launchers,
 * then the update checks and the service request. Most user actions call the view model with
 * localized progress strings. Its results come back as observed events that open dialogs, show
 * toasts, send mail or bind the service. The Play update path runs checkUpdate, then
 * updateResultStarter, then updateLauncher, while listener offers a restart once the download
 * finishes.
 */
package pl.sytarix.commonmobilereader.ui.tabs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import javax.inject.Inject
import kotlin.system.exitProcess

import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.activities.ExitActivity
import pl.sytarix.commonmobilereader.activities.SettingsActivity
import pl.sytarix.commonmobilereader.activities.base.CreateGMActivity_
import pl.sytarix.commonmobilereader.base.BaseDaggerAppCompatActivity
import pl.sytarix.commonmobilereader.databinding.ActivityTabsNewBinding
import pl.sytarix.commonmobilereader.library.MailSender
import pl.sytarix.commonmobilereader.services.StationForegroundService
import pl.sytarix.commonmobilereader.ui.about.AboutActivity
import pl.sytarix.commonmobilereader.ui.dialogs.ImportDatabaseDialog
import pl.sytarix.commonmobilereader.ui.dialogs.ImportExportDialog
import pl.sytarix.commonmobilereader.ui.dialogs.ImportStationGroupExistsDialog
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ImportStationChooseGroupDialog
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.UpdateDialogFragment
import pl.sytarix.commonmobilereader.ui.tabs.pager.TabsPager
import pl.sytarix.commonmobilereader.ui.tabs.sheets.SortBottomSheet
import pl.solvitro.andrzejewski.filemanager.FileManagerActivity
import unnamed.BackupDialogFragment

/**
 * Also acts as the ServiceConnection for StationForegroundService, so the bind call in
 * setObservers passes this activity itself.
 */
class TabsActivity : BaseDaggerAppCompatActivity<TabsViewModel>(), ServiceConnection {

    /**
     * Null until onServiceConnected runs after a successful bind.
     */
    private var stationForegroundService: StationForegroundService? = null

    companion object {
        /**
         * Key of the Intent extra that tells FileManagerActivity which menu action opened it; the
         * values used here are 1 (database import) and 3 (station load).
         */
        const val REQUEST_CODE = "requestCode"
        /**
         * Passed to startUpdateFlowForResult; updateResultStarter ignores it because results
         * arrive through updateLauncher.
         */
        const val UPDATE_REQUEST_CODE = 1764
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override fun initViewModel() { viewModel = vm }
    /**
     * Lazy, so the provider is built only on first read; by then the lateinit viewModelFactory
     * must be injected, or the read throws UninitializedPropertyAccessException.
     */
    private val vm by lazy { ViewModelProvider(this, viewModelFactory)[TabsViewModel::class.java] }

    private lateinit var binding: ActivityTabsNewBinding

    /**
     * The three file launchers are assigned in setActivityResults during onCreate, because the
     * Activity Result API requires registration before the activity reaches STARTED.
     */
    private lateinit var importLauncher: ActivityResultLauncher<Intent>
    private lateinit var exportLauncher: ActivityResultLauncher<Intent>
    private lateinit var loadStationLauncher: ActivityResultLauncher<Intent>
    private var appUpdateManager: AppUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityTabsNewBinding.inflate(layoutInflater)
        val view = binding.root

        initComponents()
        // Runs before setContentView, which works because the binding has already inflated the
        // toolbar.
        setToolbarMenu()
        setContentView(view)
        initData()
        setPager()
        setObservers()
        setActivityResults()

        // The manager must exist before checkUpdate and registerListener, since both use safe
        // calls and silently do nothing while it is null.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkUpdate()
        appUpdateManager?.registerListener(listener)

        viewModel.checkAvailableUpdate(
            getString(R.string.check_update_title),
            getString(R.string.check_update_message)
        )

        // The view model answers through startStationForegroundService, whose observer was already
        // attached by setObservers above.
        viewModel.invokeStationForegroundService()
    }

    private fun setToolbarMenu() {
        binding.toolbar.inflateMenu(R.menu.gmlist)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_about -> {
                    startActivity(Intent(baseContext, AboutActivity::class.java))
                    true
                }
                R.id.action_add -> {
                    // Opens the creation screen with the view model's currentGroup passed to the
                    // generated builder's group call.
                    CreateGMActivity_.intent(this).group(viewModel.currentGroup).start()
                    true
                }
                R.id.action_change_wifi -> {
                    val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    startActivity(wifiIntent)
                    true
                }
                R.id.action_sorting -> {
                    SortBottomSheet().show(supportFragmentManager, "SORT_BOTTOM_SHEET")
                    true
                }
                R.id.action_settings -> {
                    startActivity(Intent(baseContext, SettingsActivity::class.java))
                    true
                }
                R.id.action_importExportDatabase -> {
                    // Below API 30 this item does nothing but still consumes the click. On 30 and
                    // above, database import and export need all-files access; without it, the
                    // system permission page opens and the user must tap the item again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            // The dialog takes three callbacks in order: export to filesDir,
                            // import by picking a file, and build a file to send by mail.
                            ImportExportDialog({
                                viewModel.exportDatabase(
                                    getString(R.string.please_wait),
                                    getString(R.string.generating_database_file_in_progress),
                                    baseContext.filesDir
                                )
                            }, {
                                // The file choice returns through importLauncher, which only
                                // stores the picked path.
                                val intent =
                                    Intent(this, FileManagerActivity::class.java).putExtra(
                                        REQUEST_CODE,
                                        1
                                    )
                                importLauncher.launch(intent)
                            }, {
                                viewModel.sendDatabase(
                                    getString(R.string.please_wait),
                                    getString(R.string.generating_database_file_in_progress),
                                    baseContext.filesDir
                                )
                            }).show(supportFragmentManager, "IMPORT_EXPORT_DIALOG")
                        } else {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                Uri.parse("package:pl.sytarix.commonmobilereader.pro")
                            )
                            startActivity(intent)
                        }
                    }
                    true
                }
                // The picked station file returns through loadStationLauncher, which then asks for
                // a target group.
                R.id.action_loadStation -> {
                    val intent =
                        Intent(this, FileManagerActivity::class.java).putExtra(
                            REQUEST_CODE,
                            3
                        )
                    loadStationLauncher.launch(intent)
                    true
                }
                R.id.action_exit -> {
                    // If the exit helper throws, the process is killed directly with status 0.
                    try {
                        ExitActivity.exitApplicationAnRemoveFromRecent(applicationContext)
                    } catch (e: Exception) {
                        exitProcess(0)
                    }
                    true
                }
                else -> true
            }

        }
    }

    /**
     * Asks Play for update info asynchronously. A flexible update flow starts only when an update
     * is available and the flexible type is allowed; otherwise it just logs.
     */
    private fun checkUpdate() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    // Hands the flow our starter instead of the activity, so the update screen is
                    // launched through the Activity Result API.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateResultStarter,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                        UPDATE_REQUEST_CODE,
                    )
                } catch (exception: IntentSender.SendIntentException) {
                    Toast.makeText(this, "Something wrong went wrong!", Toast.LENGTH_SHORT).show()
                }
            } else
                Log.d(this::class.simpleName, "No Update available")
        }
    }

    /**
     * Adapts Play Core's starter callback into an IntentSenderRequest. The request-code and
     * options arguments are dropped, and setFlags takes values before mask, which is the reverse
     * of the callback's order.
     */
    private val updateResultStarter =
        IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
            val request =
                IntentSenderRequest.Builder(intent).setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask).build()
            updateLauncher.launch(request)
        }

    /**
     * Registered as a field initializer so it exists before onCreate. updateResultStarter reads it
     * only when invoked, so its earlier declaration order causes no null access.
     */
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult())
    {
        // Results that carry no data Intent are ignored entirely.
        if (it.data == null) return@registerForActivityResult
        if (it.resultCode == UPDATE_REQUEST_CODE)
        {
            Toast.makeText(this, "Downloading stated", Toast.LENGTH_SHORT).show()
            if (it.resultCode != RESULT_OK)
                Toast.makeText(this, "Downloading failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On DOWNLOADED it shows an indefinite snackbar that stays until the user acts on or dismisses
     * it. Tapping Restart calls completeUpdate, which installs the downloaded update and restarts
     * the app.
     */
    private val listener = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = it.bytesDownloaded()
            val totalBytesToDownload = it.totalBytesToDownload()
        }
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            val snackBar = Snackbar.make(binding.root, "New app is ready", Snackbar.LENGTH_INDEFINITE)
            snackBar.setAction("Restart"){
                appUpdateManager?.completeUpdate()
            }
            snackBar.show()
        }
    }

    /**
     * Each launcher uses StartActivityForResult, and work continues only on RESULT_OK with a
     * non-null data Uri.
     */
    private fun setActivityResults() {

        importLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let {
                    // Only records the picked Uri as a string in the view model; no import starts
                    // at this point.
                    viewModel.putRecoverDatabasePath(it.toString())
                }
            }
        }
        exportLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {

            }
        }

        loadStationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.data?.let {
                        // The chooser dialog gets the Uri string and returns the path and the
                        // chosen group. loadStationWithGroupCheck may then raise
                        // showImportStationGroupExistsDialog, which is handled below.
                        ImportStationChooseGroupDialog(it.toString()) { stationFilePath, groupName ->
                            viewModel.loadStationWithGroupCheck(
                                getString(R.string.please_wait),
                                getString(R.string.import_station),
                                stationFilePath,
                                groupName
                            )
                        }.show(supportFragmentManager, "ImportStationChooseGroupDialog")
                    }
                }
            }
    }

    private fun initData() {
        // First load of the station list; onResume repeats it each time the screen returns.
        viewModel.getAllGazmodemList()
    }

    private fun setObservers() {
        // Two-step update prompt: confirming UpdateDialogFragment opens BackupDialogFragment. Its
        // first callback backs up to filesDir before downloading appVersion, and its second only
        // downloads.
        viewModel.updateAvailableEvent.observe(this) { appVersion ->
            UpdateDialogFragment(appVersion) {
                BackupDialogFragment(
                    {
                        viewModel.updateAppWithBackup(
                            getString(R.string.please_wait),
                            getString(R.string.creating_backup_and_downloading_app),
                            appVersion,
                            baseContext.filesDir
                        )
                    },
                    {
                        viewModel.updateApp(
                            getString(R.string.please_wait),
                            getString(R.string.downloading_app),
                            appVersion
                        )
                    }
                ).show(supportFragmentManager, "BackupDialogFragment")

            }.show(supportFragmentManager, "UpdateDialogFragment")
        }

        // Only shows a toast; the event's value is not used.
        viewModel.exportDatabaseEvent.observe(this) {
            Toast.makeText(
                this,
                getString(R.string.database_generated_sucessfully),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Passes the generated file to MailSender, with the localized title string as the second
        // argument.
        viewModel.sendDatabaseEvent.observe(this) { databaseFile ->
            MailSender(this).sendDatabaseByEmail(databaseFile, getString(R.string.send_database_to_mail))
        }

        viewModel.importDatabaseEvent.observe(this) { result ->
            ImportDatabaseDialog {
                // The dialog's action closes the app through ExitActivity; the event's result
                // value is not read.
                ExitActivity.exitApplicationAnRemoveFromRecent(this)
            }.show(supportFragmentManager, "ImportDatabaseDialog")
        }

        // Second prompt for a group clash. Its confirm calls loadStation directly, skipping the
        // group check done by loadStationWithGroupCheck.
        viewModel.showImportStationGroupExistsDialog.observe(this) { pathWithGroupName ->
            ImportStationGroupExistsDialog(
                pathWithGroupName.path, pathWithGroupName.groupName
            ) { stationFilePath, groupName ->
                viewModel.loadStation(
                    getString(R.string.please_wait),
                    getString(R.string.import_station),
                    stationFilePath,
                    groupName
                )
            }.show(supportFragmentManager, "ImportStationGroupExistsDialog")
        }

        viewModel.startStationForegroundService.observe(this){
            val intent = Intent(this, StationForegroundService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running, and the connection result
            // arrives in onServiceConnected.
            bindService(intent, this, BIND_AUTO_CREATE)
        }
    }

    /**
     * Reloads groups, the full list and the per-group list on every resume, so changes made in
     * other screens, such as creating an entry, appear on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getGazmodemGroups()
        viewModel.getAllGazmodemList()
        viewModel.refreshGazmodemsByGroup()
    }

    private fun setPager() {
        binding.pager.apply {
            adapter = TabsPager(this@TabsActivity)
        }

        // Titles only positions 0 and 1; any further page TabsPager might add would get an empty
        // tab label.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            when (position) {
                0 -> tab.text =
                    getString(R.string.viewPagerTitleDistance)
                1 -> tab.text = getString(R.string.viewPagerTitleGroups)
            }
        }.attach()
    }

    /**
     * On the first page back works normally. On any other page the default back runs only when
     * goBackToGroupIfPossible returns true; a false result consumes the press.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.pager.currentItem == 0)
            onBackPressedDispatcher.onBackPressed()
        else {
            if (viewModel.goBackToGroupIfPossible())
                onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops install-state callbacks, which would otherwise reach the snackbar code of a
        // destroyed activity.
        appUpdateManager?.unregisterListener(listener)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Assumes the binder is StationForegroundService.StationBinder; any other binder type
        // would throw ClassCastException here.
        stationForegroundService = (service as StationForegroundService.StationBinder).getService()
        println("")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        println("")
    }
}
