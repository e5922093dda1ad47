/*
 * Shows one station's details. On creation it keeps the screen on, inflates the view binding and
 * sets up the toolbar, then reads a station id from the launching intent and asks the view model
 * to load that station.
 */
package pl.sytarix.commonmobilereader.ui.details

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import pl.sytarix.commonmobilereader.base.BaseDaggerAppCompatActivity
import pl.sytarix.commonmobilereader.databinding.ActivityDetailsBinding

class DetailsActivity : BaseDaggerAppCompatActivity<DetailsViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: ActivityDetailsBinding

    /**
     * Built on first use, so the injected factory must be set by then; reading the lateinit field
     * earlier throws.
     */
    private val vm: DetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DetailsViewModel::class.java]
    }

    override fun initViewModel() {
        viewModel = vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarMenu()
        initStation()
    }

    private fun initStation() {
        val extras = intent.extras
        // Without extras no station is requested.
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent.
            val id = extras.getInt(STATION_ID)
            viewModel.getStation(id)
        }
    }

    private fun setToolbarMenu() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            // An empty title leaves only the up arrow in the toolbar.
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    companion object {
        const val STATION_ID = "STATION_ID"
    }

}
