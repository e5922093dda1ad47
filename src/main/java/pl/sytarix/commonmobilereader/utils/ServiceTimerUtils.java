package pl.sytarix.commonmobilereader.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceTimerUtils{

    /**
     * Matches the full class name under pl.sytarix.commonmobilereader.services. A null list or a
     * SecurityException reports true, so an unknown state reads as running.
     */
    public static boolean isServiceRunning(String timerServiceClassName, Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> sv = manager.getRunningServices(Integer.MAX_VALUE);
            if (sv != null) {
                for (ActivityManager.RunningServiceInfo service : sv) {
                    if (("pl.sytarix.commonmobilereader.services." + timerServiceClassName).equals(service.service.getClassName())) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return true;
    }
}
