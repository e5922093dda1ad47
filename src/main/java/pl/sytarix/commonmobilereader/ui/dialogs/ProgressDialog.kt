/*
 * Displays a progress dialog with a title, a message, up to two progress bars and a looping frame
 * animation. The ProgressDialogData passed to the constructor sets the starting layout once the
 * view exists. The caller then pushes new ProgressDialogData values through updateDialog, where
 * each null field leaves that part unchanged. The binding is set only in onCreateView, and any
 * exception raised while an update reads it is dropped.
 */
package pl.sytarix.commonmobilereader.ui.dialogs

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.sytarix.commonmobilereader.databinding.DialogProgressbarsBinding
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData

class ProgressDialog(private val progressDialogData: ProgressDialogData = ProgressDialogData()): DialogFragment() {
    companion object{
        const val TAG = "ProgressDialog"
    }

    /**
     * Set in onCreateView; both onViewCreated and updateDialog read it.
     */
    private lateinit var binding: DialogProgressbarsBinding

    /**
     * The system recreates a shown dialog (after a turn of the device, or a restored process)
     * through the no-argument constructor, which leaves out what this one was given, so that copy
     * closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogProgressbarsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimation()
        progressDialogData.title?.let { binding.titleTextView.text = it }
        progressDialogData.message?.let { binding.messageTextView.text = it }
        binding.progressBar01.isIndeterminate = progressDialogData.isInfinity
        progressDialogData.maxPercentValueFirstBar?.let{
            binding.progressBar01.max = it
            binding.progressbar01DescriptionLinearLayout.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.progressbar01DescriptionLinearLayout.visibility = View.GONE
        }
        progressDialogData.maxPercentValueSecondBar?.let {
            binding.progressBar02.max = it
            binding.progressBar02LinearLayout.visibility = View.VISIBLE
            binding.progressbar02DescriptionLinearLayout.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.progressbar02DescriptionLinearLayout.visibility = View.GONE
        }
        // The dialog is cancelable by default; only a false flag blocks back and outside-touch
        // dismissal and hides the cancel area.
        if (!progressDialogData.isCancelable){
            isCancelable = false
            binding.cancelContainer.visibility = View.GONE
        }
    }

    fun updateDialog(progressDialogData: ProgressDialogData){
        try {
            if(progressDialogData.title != null) binding.titleTextView.text = progressDialogData.title
            if(progressDialogData.message != null) binding.messageTextView.text = progressDialogData.message
            progressDialogData.maxPercentValueFirstBar?.let { maxValue ->
                binding.progressBar01.max = maxValue
                binding.progressbar01DescriptionLinearLayout.visibility = View.VISIBLE
            }
            progressDialogData.currentPercentValueFirstBar?.let{ currentValue ->
                val percentage = currentValue * 100
                val percentageProgress = percentage / binding.progressBar01.max
                binding.progressBar01.progress = currentValue
                binding.percent01TextView.text = "$percentageProgress %"
                binding.textProgress01TextView.text = "$currentValue/${binding.progressBar01.max} dni"
            }
            // Unlike the first bar, a new max here changes no row's visibility.
            progressDialogData.maxPercentValueSecondBar?.let { maxValue ->
                binding.progressBar02.max = maxValue
            }
            progressDialogData.currentPercentValueSecondBar?.let{ currentValue ->
                val percentage = currentValue * 100
                val percentageProgress = percentage / binding.progressBar02.max
                binding.progressBar02.progress = currentValue
                binding.percent02TextView.text = "$percentageProgress %"
            }
        } catch (e: Exception) {
        }
    }

    private fun setAnimation(){
        // The image view's drawable must be an AnimationDrawable, or this cast throws while the
        // view is being set up.
        val frameAnimation: AnimationDrawable = binding.commonProgressImageView.drawable as AnimationDrawable
        frameAnimation.callback = binding.commonProgressImageView
        // Restarts from the first frame before the loop starts.
        frameAnimation.setVisible(true, true)
        frameAnimation.start()
    }
}
