/*
 * Returns the GM address read through a Functions instance, and lets SocketException from that
 * call reach the caller.
 */
package pl.sytarix.commonmobilereader.managers

import java.net.SocketException

import javax.inject.Inject

import pl.renrorex.andrzejewski.gazmodem.Functions.Functions

class GazmodemManager @Inject constructor() {

    @Throws(SocketException::class)
    fun getGmAddress(functions: Functions): Int = functions.getGMAddress().getGmAddress()
}
