/*
 * Runs view-model work in coroutines and publishes progress-dialog state through two one-shot
 * LiveEvent streams. A non-null value means show or update the dialog, and null means dismiss it.
 * Infinite loads post a fixed title and message. Bar loads keep their data object so that
 * updateProgressDialog can change its fields and post it again. Each launcher prints any throwable
 * from the block and clears its dialog in finally.
 */
package pl.sytarix.commonmobilereader.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData

open class BaseViewModel : ViewModel() {
    /**
     * Only launchProgressBarDataLoad sets this field, so calling updateProgressDialog before it
     * throws because the property is lateinit.
     */
    private lateinit var progressDialogData: ProgressDialogData

    private val _infinityProgressDialog = LiveEvent<ProgressDialogData>()
    val infinityProgressDialog get() = _infinityProgressDialog

    private val _progressDialog = LiveEvent<ProgressDialogData>()
    val progressDialog get() = _progressDialog

    protected fun launchInfinityDataLoad(
        title: String = "Wczytywanie danych",
        message: String = "Trwa wczytywanie danych..",
        coroutineContext: CoroutineContext = Dispatchers.Main,
        block: suspend () -> Unit
    ) =
        viewModelScope.launch(coroutineContext) {
            // The value is posted rather than set, so the dialog is published correctly even when
            // coroutineContext is a background dispatcher.
            showInfinityProgressDialog(
                ProgressDialogData(title, message),
            )
            try {
                block()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                dismissInfinityProgressDialog()
            }
        }

    protected fun launchProgressBarDataLoad(
        progressDialogData: ProgressDialogData,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        block: suspend () -> Unit
    ): Job {
        // Kept so that updateProgressDialog can modify and re-post the same data
        this.progressDialogData = progressDialogData
        return viewModelScope.launch(coroutineContext){
            // LiveEvent.value may only be set on the main thread. Setting it here synchronously
            // makes the dialog data available before block starts.
            withContext(Dispatchers.Main){
                _progressDialog.value = progressDialogData
            }
            try {
                block()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                // NonCancellable lets this dismissal run after the job is cancelled. Otherwise
                // withContext would throw at once inside a cancelled coroutine, and the dialog
                // would stay open.
                withContext(NonCancellable + Dispatchers.Main){
                    _progressDialog.value = null
                }

            }
        }
    }

    protected fun updateProgressDialog(
        title: String? = null,
        message: String? = null,
        maxPercentValueFirstBar: Int? = null,
        currentPercentValueFirstBar: Int? = null,
        maxPercentValueSecondBar: Int? = null,
        currentPercentValueSecondBar: Int? = null
    ) {
        // Null arguments leave their fields unchanged. For example,
        // updateProgressDialog(currentPercentValueFirstBar = 40) changes only that value and posts
        // the same object again.
        title?.let { progressDialogData.title = it }
        message?.let { progressDialogData.message = it }
        maxPercentValueFirstBar?.let { progressDialogData.maxPercentValueFirstBar = it }
        currentPercentValueFirstBar?.let { progressDialogData.currentPercentValueFirstBar = it }
        maxPercentValueSecondBar?.let { progressDialogData.maxPercentValueSecondBar = it }
        currentPercentValueSecondBar?.let { progressDialogData.currentPercentValueSecondBar = it }

        // postValue lets block call this method from any dispatcher.
        _progressDialog.postValue(progressDialogData)
    }

    private fun showInfinityProgressDialog(infinityDialogData: ProgressDialogData) {
        _infinityProgressDialog.postValue(infinityDialogData)
    }

    private fun dismissInfinityProgressDialog() {
        _infinityProgressDialog.postValue(null)
    }
}
