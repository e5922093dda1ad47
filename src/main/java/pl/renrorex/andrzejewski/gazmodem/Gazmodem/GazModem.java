/*
 * Runs the blocking request methods inherited from Functions on a cached thread pool and reports
 * their results through a GazModemInterface callback. Each task collects its answer in a HashMap
 * keyed by an integer and passes that map to onSuccessResponse once the whole read is done; paged
 * reads also report each accepted page through onPartialResponse. A SocketException is reported
 * through onConnectionFailure and the same request is retried. getRecordedData42 takes the
 * Response41 produced by getRecordDataIndexForTime41 as its starting index and date.
 */
package pl.renrorex.andrzejewski.gazmodem.Gazmodem;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.joda.time.LocalDateTime;

import pl.renrorex.andrzejewski.gazmodem.Functions.Functions;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time48.Response48;
import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

public class GazModem extends Functions {

    /**
     * One cached pool runs every request and adds threads as tasks arrive, so several reads can
     * run at once.
     */
    private ExecutorService executorService;

    public static final String CHANGE_TIME_STATUS = "21";

    /**
     * Held so the 42 read loop can call reconnect on the connection directly.
     */
    private Connection connection;

    public GazModem(Connection connection) throws IOException {
        super(connection);
        this.connection = connection;
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * Uses execute, so no Future is returned. The task loops until getTime48 succeeds and waits
     * 3000 ms after each SocketException; an interrupt during that pause is only printed, and the
     * loop goes on.
     */
    public void getTime48(final GazModemInterface gazModemInterface) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                HashMap<Integer, Response48> fullResponse = new HashMap<>();

                while (true) {
                    try {
                        fullResponse.put(0, getTime48());
                        gazModemInterface.onSuccessResponse(fullResponse);
                        break;
                    } catch (SocketException ex) {
                        gazModemInterface.onConnectionFailure();
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Pages through the records by offset, starting at 0, until a page has zero elements. For
     * example, pages of 10, 10 and 0 elements use offsets 0, 10 and 20, give partial callbacks
     * with 10 and 20, and leave a combined Response01 under key 0 whose amount is 20.
     */
    public Future<?> getDP01(final int readStep, final GazModemInterface gazModemInterface) {
        return executorService.submit(new Runnable() {
            @Override
            public void run() {

                int nextData = 0;
                Response01 response01;
                HashMap<Integer, Response01> fullResponse = new HashMap<>();

                while (true) {
                    try {
                        response01 = getDP01(readStep, nextData);
                    } catch (SocketException ex) {
                        gazModemInterface.onConnectionFailure();
                        // The same offset is requested again at once, with no pause and no
                        // reconnect.
                        continue;
                    }

                    if (response01.getAmount_of_elements() == 0) {
                        break;
                    }

                    if (fullResponse.get(0) == null) {
                        fullResponse.put(0, new Response01(response01.getAmount_of_elements(), response01.getIndex(), response01.getData()));
                    } else {
                        fullResponse.get(0).getData().addAll(response01.getData());
                    }

                    nextData += response01.getAmount_of_elements();
                    fullResponse.get(0).setAmount_of_elements(nextData);

                    gazModemInterface.onPartialResponse(response01, nextData);
                }

                gazModemInterface.onSuccessResponse(fullResponse);
            }
        });
    }

    /**
     * Sends a single request and retries it until it succeeds. On each SocketException the error
     * is printed, reconnect() is called, the failure is reported, and the request is sent again
     * without a pause.
     */
    public Future<?> getRecordDataIndexForTime41(final String datetime, final GazModemInterface gazModemInterface) {
        return executorService.submit(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, Response41> fullResponse = new HashMap<>();
                while (true) {
                    try {
                        fullResponse.put(0, getData41(datetime));
                        gazModemInterface.onSuccessResponse(fullResponse);
                        break;
                    } catch (SocketException ex) {
                        ex.printStackTrace();
                        reconnect();
                        gazModemInterface.onConnectionFailure();
                    }
                }
            }
        });
    }

    /**
     * Reads recorded data for each entry of dpElements, passing its Integer key and String value
     * to getData42, and starts each entry at the index from response41. step counts entries from 1
     * in map iteration order, so onPartialResponse reports progress across elements, not across
     * pages.
     */
    public Future<?> getRecordedData42(final int readStep, final HashMap<Integer, String> dpElements,
                                       final Response41 response41, final int gasDay, final GazModemInterface gazModemInterface) {
        return executorService.submit(new Runnable() {
            @Override
            public void run() {

                try {

                    int nextData;
                    Response42 response42;
                    HashMap<Integer, Response42> fullResponse = new HashMap<>();

                    int step = 0;
                    LocalDateTime startResponse42DateTime, startResponse42Date;
                    int startResponse42Index;
                    startResponse42Date = response41.getDate();

                    for (Map.Entry dpElement : dpElements.entrySet()) {

                        step++;
                        boolean shoudRepeat;
                        nextData = response41.getIndex();

                        startResponse42DateTime = startResponse42Date;
                        while (true) {

                            try {
                                response42 = getData42(readStep, (Integer) dpElement.getKey(), nextData,
                                        (String) dpElement.getValue(), gasDay);
                            } catch (SocketException ex) {
                                // The failure is reported, the connection is reopened, and the
                                // loop waits 3000 ms before it asks for the same offset again.
                                try {
                                    gazModemInterface.onConnectionFailure();
                                    connection.reconnect();
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }

                            if (response42.getAmount_of_elements() == 0) {
                                break;
                            }

                            shoudRepeat = false;
                            startResponse42Index = response42.getSample_index();

                            // A page is accepted only if its sample indices run without gaps from
                            // sample_index. With sample_index 100 and indices 100, 101 and 103,
                            // the check fails at the third sample, the page is dropped, and the
                            // same offset is requested again.
                            for (Data data : response42.getData()) {
                                if (data.getIndex() != startResponse42Index) {
                                    shoudRepeat = true;
                                    break;
                                } else {
                                    startResponse42DateTime = startResponse42DateTime.plusMinutes(response42.getRegistration_period());
                                    startResponse42Index++;
                                }
                            }

                            if (shoudRepeat == false) {
                                if (fullResponse.get(dpElement.getKey()) == null) {
                                    fullResponse.put((Integer) dpElement.getKey(), new Response42(response42.getAmount_of_elements(),
                                            (Integer) dpElement.getKey(), response42.getRegistration_period(), response41.getIndex(),
                                            response42.getDatetime().toDate(), response42.getData()));
                                    // After the first accepted page, the offset is rebased to that
                                    // page's first sample index. With a response41 index of 50 and
                                    // a first page of 10 samples starting at 48, the next request
                                    // uses 58.
                                    nextData = fullResponse.get(dpElement.getKey()).getData().get(0).getIndex();
                                } else {
                                    fullResponse.get(dpElement.getKey()).getData().addAll(response42.getData());
                                }

                                nextData += response42.getAmount_of_elements();
                                fullResponse.get(dpElement.getKey()).setAmount_of_elements(
                                        fullResponse.get(dpElement.getKey()).getData().size());

                                gazModemInterface.onPartialResponse(response42, step);
                            }
                        }
                    }
                    // Success is reported only after every element has been read up to an empty
                    // page.
                    gazModemInterface.onSuccessResponse(fullResponse);
                } catch (Exception ex) {
                    reconnect();
                    gazModemInterface.onFailureResponse(ex);
                }
            }
        });
    }

    public ExecutorService getExecutorService() {return executorService;}
}
