package pl.renrorex.andrzejewski.gazmodem.Gazmodem;

import java.util.HashMap;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;

/**
 * Interface for Gazmodem future tasks
 */
public interface GazModemInterface {

    /**
     * Method returning data on success request
     *
     * @param fullResponse containing all data response from request like DP01, GR41, GR42 request
     */
    void onSuccessResponse(HashMap<Integer, ?> fullResponse);

    /**
     * Method returning partial data from being loaded DP01, GR41, GR42 request
     *
     * @param response partial Response01, Response41 or Response42
     * @param step     value of processed item
     */
    void onPartialResponse(BaseObject response, Object step);

    /**
     * Called by getRecordedData42 when reading stops on an exception other than SocketException.
     */
    void onFailureResponse(Exception ex);

    /**
     * Called on every SocketException before a retry, so one request can trigger it many times.
     */
    void onConnectionFailure();
}
