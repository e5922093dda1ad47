/*
 * Holds the START_SERVICE string constant in a companion object, so it is reachable without an
 * instance.
 */
package pl.sytarix.commonmobilereader.utils

class StationForegroundServiceUtils {

    companion object {

        const val START_SERVICE = "START_SERVICE"

    }

}
