/*
 * Keeps the connection type chosen on the add screen as LiveData, starting at TCP so that any
 * observer gets a value at once.
 */
package pl.sytarix.commonmobilereader.ui.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import pl.sytarix.commonmobilereader.base.BaseViewModel

class AddActivityViewModel @Inject constructor (): BaseViewModel() {
    interface AddActivityState{
        object TCP: AddActivityState
        object UDP: AddActivityState
        object BLUETOOTH: AddActivityState
        object USB: AddActivityState
    }

    private val _state = MutableLiveData<AddActivityState>().apply { value = AddActivityState.TCP }
    val state: LiveData<AddActivityState>
        get() = _state


    /**
     * Assigns value directly instead of posting it, so callers must be on the main thread.
     */
    fun setState(state: AddActivityState){
        _state.value = state
    }


}
