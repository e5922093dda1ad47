/*
 * Pairs an int address, fixed at construction with no setter, with a Response09 that stays null
 * until setResponse09 is called, so getResponse09 can return null.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.GMAddress;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;

public class ResponseGMAddress {
    private int gmAddress;
    private Response09 response09;

    public ResponseGMAddress(int gmAddress) {
        this.gmAddress = gmAddress;
    }

    public int getGmAddress() {
        return gmAddress;
    }

    public Response09 getResponse09() {
        return response09;
    }

    public void setResponse09(Response09 response09) {
        this.response09 = response09;
    }
}
