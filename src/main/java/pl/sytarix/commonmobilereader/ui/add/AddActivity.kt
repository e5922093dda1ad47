/*
 * Screen for entering a reader connection, where the chosen protocol decides which input groups
 * are shown. A protocol spinner writes the choice into the view model, and an observer on the view
 * model's state LiveData switches visibility between the IP and port fields, the Bluetooth
 * section, and the baud-rate section. onCreate inflates the binding before anything else, because
 * every later setup step reads it. The first three IP octet fields move focus forward on their own
 * once three characters are typed.
 */
package pl.sytarix.commonmobilereader.ui.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import pl.sytarix.commonmobilereader.base.BaseDaggerAppCompatActivity
import pl.sytarix.commonmobilereader.databinding.ActivityCreateAndEditGmBinding
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel.AddActivityState.BLUETOOTH
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel.AddActivityState.TCP
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel.AddActivityState.UDP
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel.AddActivityState.USB

class AddActivity : BaseDaggerAppCompatActivity<AddActivityViewModel>() {

    companion object {
        /**
         * Baud rates for the USB spinner, in display order; the spinner selects position 0 by
         * default, so "115200" is the rate shown before the user picks one.
         */
        private val BAUND_RATE_VALUES: ArrayList<String> =
                arrayListOf(
                        "115200", "57600", "9600", "38400", "300", "600", "1200", "2400",
                        "4800", "14400", "19200", "230400", "460800"
                )
    }

    private lateinit var binding: ActivityCreateAndEditGmBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the injected factory is only read on first access; reading vm before injection
     * would throw, because viewModelFactory is lateinit.
     */
    private val vm: AddActivityViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddActivityViewModel::class.java)
    }

    /**
     * Points viewModel at vm; the state observer and the spinner listener both go through
     * viewModel.
     */
    override fun initViewModel() {
        this.viewModel = vm
    }

    private fun setToolbarMenu() {
        setSupportActionBar(binding.toolbar)
        // An empty title leaves only the up arrow enabled on the next lines visible in the
        // toolbar.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

    }


    private fun observeAddActivityState() {
        // TCP and UDP show the same fields. Bluetooth hides the port container with INVISIBLE
        // rather than GONE, so it still takes up layout space. The view model starts at TCP, so
        // the first delivery shows the IP and port fields.
        viewModel.state.observe(this, {
            when (it) {
                TCP -> {
                    binding.baundRateContainer.visibility = View.GONE
                    binding.portNumberContainer.visibility = View.VISIBLE
                    binding.bluetooth.visibility = View.GONE
                    binding.ipAddress.visibility = View.VISIBLE
                }
                UDP -> {
                    binding.baundRateContainer.visibility = View.GONE
                    binding.portNumberContainer.visibility = View.VISIBLE
                    binding.bluetooth.visibility = View.GONE
                    binding.ipAddress.visibility = View.VISIBLE
                }
                BLUETOOTH -> {
                    binding.portNumberContainer.visibility = View.INVISIBLE
                    binding.baundRateContainer.visibility = View.GONE
                    binding.bluetooth.visibility = View.VISIBLE
                    binding.ipAddress.visibility = View.GONE
                }
                USB -> {
                    binding.baundRateContainer.visibility = View.VISIBLE
                    binding.portNumberContainer.visibility = View.GONE
                    binding.bluetooth.visibility = View.GONE
                    binding.ipAddress.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must exist before setToolbarMenu and the observer, since both read the
        // lateinit binding.
        binding = ActivityCreateAndEditGmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbarMenu()

        binding.innerToolbar.visibility = View.GONE
        initComponents()
        setConnectionProtocolSpinner()
        // LiveData hands the current value to a new observer once the activity is started, so the
        // layout matches the state even though the spinner was set up first.
        observeAddActivityState()
        initBaundRateDeviceSpinner()

        // Move focus to the next IP octet field once three digits are entered
        binding.ipAddress1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The check is on total length, not on what was typed. Typing "192" moves focus on the
            // third digit, and so does pasting three characters or deleting from four down to
            // three.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.length == 3)
                        binding.ipAddress2.requestFocus()
                }
            }


        })

        binding.ipAddress2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.length == 3)
                        binding.ipAddress3.requestFocus()
                }
            }


        })

        // This is the last watcher; ipAddress4 has no listener, so focus stops there.
        binding.ipAddress3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.length == 3)
                        binding.ipAddress4.requestFocus()
                }
            }


        })
    }

    /**
     * No selection listener is attached here, unlike the protocol spinner, so choosing a rate does
     * not change the view model.
     */
    private fun initBaundRateDeviceSpinner() {
        val usbBaundRateAdapter: ArrayAdapter<String> = ArrayAdapter(
                this, android.R.layout.simple_spinner_item,
                BAUND_RATE_VALUES
        )
        usbBaundRateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.baundRateSpinner.adapter = usbBaundRateAdapter
    }


    /**
     * The labels in items also serve as keys in the when below. If a label is renamed without
     * changing its branch, selecting it matches nothing and the state stays as it was.
     */
    private fun setConnectionProtocolSpinner() {
        val items: MutableList<String> = ArrayList()
        items.add("TCP")
        items.add("UDP")
        items.add("Bluetooth")
        items.add("USB serial")

        val connectTypeSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, items
        )
        connectTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.connectionProtocolSpinner.adapter = connectTypeSpinnerAdapter


        // A spinner reports its initial position 0 once it is laid out, so "TCP" is also pushed to
        // the view model at startup.
        binding.connectionProtocolSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (items[position]) {
                    "UDP" -> {
                        viewModel.setState(UDP)
                    }

                    "TCP" -> {
                        viewModel.setState(TCP)
                    }
                    "Bluetooth" -> {
                        viewModel.setState(BLUETOOTH)
                    }
                    "USB serial" -> {
                        viewModel.setState(USB)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }
}
