/*
 * A base activity that shows, updates and dismisses a single ProgressDialog fragment by watching
 * two progress streams on its view model. Both observers share the one progressDialog field.
 * Subclasses must call initComponents once the activity can act as a lifecycle owner.
 */
package pl.sytarix.commonmobilereader.base

import androidx.lifecycle.Observer
import dagger.android.support.DaggerAppCompatActivity
import pl.sytarix.commonmobilereader.ui.dialogs.ProgressDialog
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData

abstract class BaseDaggerAppCompatActivity<T : BaseViewModel> : DaggerAppCompatActivity() {
    protected abstract fun initViewModel()

    lateinit var viewModel: T
        protected set

    private var progressDialog: ProgressDialog? = null

    private fun showProgressDialog(progressDialogData: ProgressDialogData) {
        progressDialog = ProgressDialog(progressDialogData)
        progressDialog?.show(supportFragmentManager, "ProgressDialog")
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * initViewModel must assign viewModel before the apply block reads it. Reading the lateinit
     * property while it is unset throws UninitializedPropertyAccessException.
     */
    protected fun initComponents() {
        initViewModel()
        viewModel.apply {
            infinityProgressDialog.observe(this@BaseDaggerAppCompatActivity, Observer {
                if (it != null) showProgressDialog(progressDialogData = it)
                else dismissProgressDialog()
            })
            // Non-null data refreshes the dialog that is already showing in place, so no second
            // dialog is stacked on top; null dismisses it.
            progressDialog.observe(this@BaseDaggerAppCompatActivity, Observer {
                if (it != null) {
                    if (this@BaseDaggerAppCompatActivity.progressDialog != null) {
                        this@BaseDaggerAppCompatActivity.progressDialog?.updateDialog(it)
                    } else {
                        showProgressDialog(progressDialogData = it)
                    }
                } else dismissProgressDialog()
            })
        }
    }
}
