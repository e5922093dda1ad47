/*
 * Shows one station, chosen by an id in the launching intent, with its details and a map marker,
 * and offers menu actions for CSV and MAC file handling and for opening table and data screens for
 * it. onCreate inflates the binding, sets up the toolbar, asks the view model to load the station
 * and requests the map asynchronously. The view model's LiveData observers are registered only
 * when the map callback arrives, so all text, marker and mail output is driven from that one
 * point. Menu actions pass viewModel.stationId on to dialogs and activities.
 */
package pl.sytarix.commonmobilereader.ui.more

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import pl.sytarix.commonmobilereader.R
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity_
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity_
import pl.sytarix.commonmobilereader.base.BaseDaggerAppCompatActivity
import pl.sytarix.commonmobilereader.databinding.ActivityMoreInfoBinding
import pl.sytarix.commonmobilereader.library.Debug
import pl.sytarix.commonmobilereader.library.MailSender
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDateTimeDialog
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDpElementsDialog
import pl.sytarix.commonmobilereader.ui.more.dialogs.LastReadRaportDialog
import pl.sytarix.commonmobilereader.ui.utils.ConnectionType

class MoreActivity : BaseDaggerAppCompatActivity<MoreActivityViewModel>(), OnMapReadyCallback {

	companion object {
		const val STATION_ID = "STATION_ID"
	}

	private lateinit var binding: ActivityMoreInfoBinding

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Built on first access with the injected factory, so viewModelFactory must already be set
	 * when initViewModel reads this.
	 */
	private val vm by lazy {
		ViewModelProvider(this, viewModelFactory).get(MoreActivityViewModel::class.java)
	}

	override fun initViewModel() {
		viewModel = vm
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMoreInfoBinding.inflate(layoutInflater)
		setToolbarMenu()
		initComponents()
		// The content view is set before initMap because findFragmentById can find the map
		// fragment only once the layout is attached.
		setContentView(binding.root)
		initStation()
		initMap()
	}

	private fun setToolbarMenu() {
		setSupportActionBar(binding.toolbar)
		supportActionBar?.title = ""
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
	}

	private fun initStation() {
		intent.extras?.let {
			// If the extra is missing, Bundle.getInt returns 0, so station 0 is requested. If
			// there are no extras at all, nothing is loaded.
			val id = it.getInt(STATION_ID)
			viewModel.getStation(id)
		}
	}

	private fun initMap() {
		val fragmentManager = supportFragmentManager
		// If the layout has no fragment with this id, getMapAsync is never called and onMapReady
		// never fires, so none of the observers below are registered.
		val mapFragment: SupportMapFragment? =
			fragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
		mapFragment?.getMapAsync(this)
	}

	/**
	 * Called only from onMapReady, so every observer starts only after the map is ready. googleMap
	 * may be null, in which case the text fields still fill but no marker is drawn.
	 */
	private fun setObservables(googleMap: GoogleMap?) {

		viewModel.showMailSender.observe(this, { info ->
			MailSender(this).sendCSVFilesByEmail(
				info.stationGroup,
				info.path, info.gazmodem, "Wyślij pliki CSV za pomocą..."
			)
		})

		viewModel.showSendEmail.observe(this, { info ->
			MailSender(this).sendMacFilesByEmail(
				info.stationGroup, info.zipPath,
				info.gazmodem, getString(R.string.wy_lij_pliki_mac_za_pomoc_)
			)
		})

		viewModel.station.observe(this, Observer {

			binding.gmAddressValueTextView.setText("${it.gmAddress}")
			binding.gmLabelTextView.setText(it.ownName)

			// connectionType is a string matched against enum names. For Bluetooth or USB serial,
			// the IP field shows the type name and the port is blanked. Otherwise the stored IP
			// and port are shown.
			when (it.details.connectionType) {
				ConnectionType.BLUETOOTH.name -> {
					binding.ipNumber.setText(ConnectionType.BLUETOOTH.name)
					binding.portNumber.setText("")
				}
				ConnectionType.USB_SERIAL.name -> {
					binding.ipNumber.setText(ConnectionType.USB_SERIAL.name)
					binding.portNumber.setText("")
				}
				else -> {
					binding.ipNumber.setText(it.ip)
					binding.portNumber.setText("${it.port}")
				}
			}

			binding.registrationIntervalValueTextView.setText("${it.nameplate.registration_period} min")
			binding.popGazDayValueTextView.setText("${it.nameplate.gas_day} h")

			// An exception while setting these nameplate fields is reported through Debug and
			// skipped. Fields after the failing one stay unset, but the map still updates.
			try {
				binding.versionOfarrayZDValueTextView.setText(it.nameplate.zd_versions)
				binding.versionOfarrayDPValueTextView.setText(it.nameplate.dp_versions)
				binding.typeOfDeviceValueTextView.setText(it.nameplate.device_type)
				binding.serialNumberValueTextView.setText(it.nameplate.serial_number)
				binding.manufacturerValueTextView.setText(it.nameplate.manufacturer)
			} catch (e: Exception) {
				Debug.printStackTraceAcra(e)
			}

			// A coordinate of exactly zero counts as unset and falls back to the fixed default.
			// For example, a latitude of 0 gives 51.8043290, while 52.1 is used as it is.
			googleMap?.let { map ->

				val latitude =
					if (it.details.gpsLatCoordinates.toDouble() != 0.0) it.details.gpsLatCoordinates.toDouble() else 51.8043290
				val longitude =
					if (it.details.gpsLongCoordinates.toDouble() != 0.0) it.details.gpsLongCoordinates.toDouble() else 19.3853042

				// Clearing first makes each new station emission replace the previous marker
				// instead of adding another.
				map.clear()
				val marker = MarkerOptions().position(LatLng(latitude, longitude))
					.title("${it.ownName} ${it.ip}:${it.port}")
				marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
				map.addMarker(marker)
				val cameraPosition =
					CameraPosition.Builder()
						.target(LatLng(latitude, longitude))
						.zoom(13f)
						.build()
				map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

				// Clicks on the map do nothing.
				map.setOnMapClickListener { }
			}
		})
	}

	override fun onMapReady(googleMap: GoogleMap?) {
		setObservables(googleMap)
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.more_info, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				onBackPressedDispatcher.onBackPressed()
			}
			R.id.action_generateCSV -> {
				// CSV export runs as two chained dialogs. The date picked in the first opens the
				// element picker, which passes that date and the selected flags to generateCsv.
				val dialog = CsvDateTimeDialog(viewModel.stationId){
					CsvDpElementsDialog(viewModel.stationId, it){ date, booleans ->
						viewModel.generateCsv("Generowanie pliku CSV", "Trwa generowanie pliku CSV...", date, booleans)
					}.show(supportFragmentManager, "CSV_DP_ELEMENTS_DIALOG")
				}
				dialog.show(supportFragmentManager, "CSV_DATE_TIME_DIALOG")
			}
			R.id.action_saveMACFiles -> {
				viewModel.saveMacFiles("Zapisywanie plików MAC", "Trwa zapisywanie plików MAC...")
			}
			R.id.action_sendMACFiles -> {
				viewModel.sendMacFiles()
			}
			R.id.action_removeMACFiles -> {
				viewModel.removeMacFiles()
			}
			// The mode string picks which table TablesActivity_ shows for this station. The data
			// items below do the same with DataReadingActivity_.
			R.id.action_showDP -> {
				TablesActivity_.intent(this).mode("dp")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showZD -> {
				TablesActivity_.intent(this).mode("zd")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showKWDB -> {
				TablesActivity_.intent(this).mode("kwdb")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showRegistrationData -> {
				TablesActivity_.intent(this).mode("registration_data")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showCurrentData -> {
				DataReadingActivity_.intent(this).mode("current_data")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showCountersData -> {
				DataReadingActivity_.intent(this).mode("counters_data")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showEventData -> {
				DataReadingActivity_.intent(this).mode("event_data")
					.gazmodemId(viewModel.stationId).start()
			}
			R.id.action_showReadingReport ->
				LastReadRaportDialog(viewModel.stationId)
					.show(supportFragmentManager, "LastReadRaportDialogFragment")
		}
		// The superclass result is returned for every item, including the ones handled above.
		return super.onOptionsItemSelected(item)
	}

}
