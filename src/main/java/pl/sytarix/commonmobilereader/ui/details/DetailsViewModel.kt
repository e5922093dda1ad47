/*
 * Loads one station record by id through RealmService and publishes it as LiveData.
 */
package pl.sytarix.commonmobilereader.ui.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.base.BaseViewModel

class DetailsViewModel @Inject constructor(
    private val realmService: RealmService
) : BaseViewModel() {

    private val _station=MutableLiveData<Gazmodem>()
    val station:LiveData<Gazmodem> = _station


    fun getStation(id:Int){
        val res = realmService.getGazmodem(id)
        // postValue delivers on the main thread, so getStation may run off it; of several pending
        // posts only the latest arrives.
        _station.postValue(res)
    }

}
