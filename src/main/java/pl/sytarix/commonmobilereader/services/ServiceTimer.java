/*
 * Android service that keeps two software clocks in milliseconds: an app clock, and a GM clock
 * seeded by callers of startGMTimer. Each clock gains one second per tick of its own
 * java.util.Timer and is broadcast under KEY_TIME or KEY_GM_TIME with a long extra named time. The
 * app clock starts from the system clock in onCreate. It is later replaced on a background thread
 * by GPS time, or the system clock as a fallback, either periodically or on a forced-sync
 * broadcast. Both clocks live in static fields read through the static getters, and a TIME_SET
 * receiver restarts both from their current values.
 */
package pl.sytarix.commonmobilereader.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.sytarix.commonmobilereader.library.GPSTracker;

public class ServiceTimer extends Service {
    public static final String KEY_TIME = "pl.sytarix.cmr.time";
    public static final String KEY_GM_TIME = "pl.sytarix.cmr.gm_time";
    public static final String FORCED_TIMER_SYNCH_FILTER = "pl.sytarix.cmr.FORCED_TIMER_SYNCH_FILTER";
    public static final String SYSTEM_TIME_CHANGD_RECIVER_FILTER = "android.intent.action.TIME_SET";
    /**
     * Used by the static GM clock for broadcasting; set by the first start call that finds it null
     * and kept afterwards.
     */
    static Context context;
    /**
     * Milliseconds the app clock has ticked since the last periodic sync; startAppTimer does not
     * reset it, so the count carries across restarts.
     */
    public static long timeRuningTimerTaskBeforeUpdate = 0;
    private static boolean isSynchTimeStart = false;
    private static Timer gmTimer;

    private static TimerTask gmTimerTask;
    private static long timeInAppTmp = 0;
    private static Long timeInApp;
    /**
     * Tick length of 1000 ms, used both as the timer period and as the amount each tick adds to a
     * clock.
     */
    private static long perioid = TimeUnit.SECONDS.toMillis(1);
    private static Long timeInGM;
    /**
     * Sync interval, initially 1,800,000 ms (30 minutes); after each periodic sync it is reloaded
     * from the timeBetweenTimeUpdate preference.
     */
    private static long timeWhenUpdateTimeInMillisec = 1000 * 60 * 30;
    private ForcedTimeSynchReciver forcedTimeSynchReciver;
    private TimerTask timeSeter;
    private Timer updatingTimer;
    private GPSTracker gps = new GPSTracker(ServiceTimer.this);
    private TimeChangedReceiver timeChangedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        forcedTimeSynchReciver = new ForcedTimeSynchReciver();
        IntentFilter reciverFilter = new IntentFilter(FORCED_TIMER_SYNCH_FILTER);
        this.registerReceiver(forcedTimeSynchReciver, reciverFilter);

        timeChangedReceiver = new TimeChangedReceiver();
        reciverFilter = new IntentFilter(SYSTEM_TIME_CHANGD_RECIVER_FILTER);
        this.registerReceiver(timeChangedReceiver, reciverFilter);

        resetUpdatingTimer();
        resetGMTimer();
        updatingTimer = new Timer();
        gmTimer = new Timer();
        ServiceTimer.timeInApp = System.currentTimeMillis();
        startAppTimer(timeInApp, context);
        Log.d("onstart", "service time");
    }

    private void broadcastAppTime(long time) {

        Intent intent = new Intent(KEY_TIME);

        intent.putExtra("time", time);

        sendBroadcast(intent);
    }

    private static void broadcastGMTime(long time) {

        Intent intent = new Intent(KEY_GM_TIME);

        intent.putExtra("time", time);


        // Goes through the static context because this method has no service instance, so an
        // earlier start call must have supplied one.
        context.sendBroadcast(intent);

    }

    @Override
    public void onDestroy() {
        // Each unregister has its own try, so a failure on the first still lets the second
        // receiver and both timers be released.
        try {
            unregisterReceiver(forcedTimeSynchReciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(timeChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetUpdatingTimer();
        resetGMTimer();
        super.onDestroy();
    }


    /**
     * Acts only when a timer exists. It leaves no timer behind, so callers must create one and
     * schedule again.
     */
    private void resetUpdatingTimer() {
        if (updatingTimer != null) {
            updatingTimer.cancel();
            updatingTimer.purge();
            updatingTimer = null;
        }
    }

    private static void resetGMTimer() {
        if (gmTimer != null) {
            gmTimer.cancel();
            gmTimer.purge();
            gmTimer = null;
        }
    }

    /**
     * Static synchronized locks ServiceTimer.class, the same monitor as the tick's increment
     * block, so a sync from another thread never lands between a tick's add and its read.
     */
    private static synchronized void setTimeInApp(long time) {
        timeInApp = time;
    }


    public void synchTime() {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("---- Start synch TIME ----");
                timeInAppTmp = 0;

                if (timeInAppTmp == 0) {
                    // take the time from GPS, fall back to the system clock
                    if (gps.canGetLocation()) {
                        timeInAppTmp = gps.getTimeGPS();
                        // A GPS time of 0 counts as no reading, so the system clock is used
                        // instead.
                        if (timeInAppTmp == 0)
                            setTimeInApp(System.currentTimeMillis());
                        else
                            setTimeInApp(timeInAppTmp);
                    } else {
                        setTimeInApp(System.currentTimeMillis());
                    }
                } else {
                    setTimeInApp(timeInAppTmp);
                }


                System.out.println("---- END synch TIME ----");
            }
        });

        t.start();
    }

    public static boolean isSynchTimeStart() {
        return isSynchTimeStart;
    }

    public void startAppTimer(Long timeToSet, Context cont) {

        try {
            //reset timer
            if (timeSeter != null) {
                timeSeter.cancel();
                timeSeter = null;
            }
            resetUpdatingTimer();

            if(context == null)
                context = cont;

            timeInApp = timeToSet;
            timeSeter = new TimerTask() {

                @Override
                public void run() {
                    final long time;
                    // Add and read happen under one lock, so the broadcast value is the one stored
                    // even while synchTime writes concurrently.
                    synchronized (ServiceTimer.class) {
                        timeInApp += perioid;
                        time = timeInApp;
                    }
                    timeRuningTimerTaskBeforeUpdate += perioid;
                    broadcastAppTime(time);

                    // periodically resynchronise the app time
                    if (timeWhenUpdateTimeInMillisec < timeRuningTimerTaskBeforeUpdate) {
                        synchTime();
                        timeRuningTimerTaskBeforeUpdate = 0;

                        // The interval is read after the sync, so it governs the next cycle. The
                        // preference must hold a decimal long, because parseLong throws otherwise
                        // and an exception from run() ends this Timer's thread.
                        timeWhenUpdateTimeInMillisec = Long.parseLong(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("timeBetweenTimeUpdate", "1800000"));
                    }

                }
            };
            updatingTimer = new Timer();
            // Delay 0 runs the first tick at once, so the clock reads one second past timeToSet
            // right after starting.
            updatingTimer.scheduleAtFixedRate(timeSeter, 0, perioid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startGMTimer(Long timeToSet, Context cont) {
        try {
            if (gmTimerTask != null) {
                gmTimerTask.cancel();
                gmTimerTask = null;
            }
            resetGMTimer();

            if(context == null)
                context = cont;

            timeInGM = timeToSet;
            gmTimerTask = new TimerTask() {

                @Override
                public void run() {
                    timeInGM += perioid;
                    broadcastGMTime(timeInGM);

                }
            };
            gmTimer = new Timer();
            gmTimer.scheduleAtFixedRate(gmTimerTask, 0, perioid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static long differenceBetweenTimeInAppAndGM() {
        // Both clocks must have been started; otherwise 0 is returned, the same as for equal
        // clocks. Example: an app clock of 10,000 ms and a GM clock of 7,000 ms give 3,000.
        if (timeInApp != null && timeInGM != null)
            return timeInApp - timeInGM;
        else
            return 0;
    }


    public static Long getTimeInApp() {
        return timeInApp;
    }


    public static Long getTimeInGM() {
        return timeInGM;
    }

    public class TimeChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("TIME CHANGED!!!!!!!!!!!!!!");
            if(ServiceTimer.timeInApp != null) {
                startAppTimer(timeInApp, context);
            }
            if(ServiceTimer.timeInGM != null) {
                startGMTimer(timeInGM, context);
            }
        }
    }

    /**
     * Starts a sync outside the periodic cycle when the FORCED_TIMER_SYNCH_FILTER action arrives.
     * The periodic counter is not reset, so the next periodic sync still comes on schedule.
     */
    private class ForcedTimeSynchReciver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

            System.out.println("------------ FORCED TIME SYNCH-------------");

            try {

                synchTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
