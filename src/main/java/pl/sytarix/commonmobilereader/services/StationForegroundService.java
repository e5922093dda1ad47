package pl.sytarix.commonmobilereader.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import dagger.android.DaggerService;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.utils.StationForegroundServiceUtils;

/**
 * Keeps the app in the foreground, with an ongoing notification, while the main screen is bound
 * to it (or after a START_SERVICE start). Binding clients get the service through StationBinder.
 */
public class StationForegroundService extends DaggerService {

    /**
     * Not 0, which CustomNotification uses for the reading notifications.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "station_foreground_service";

    private final IBinder binder = new StationBinder();

    public class StationBinder extends Binder {
        public StationForegroundService getService() {
            return StationForegroundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        startInForeground();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && StationForegroundServiceUtils.START_SERVICE.equals(intent.getAction())) {
            startInForeground();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    private void startInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_large_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Obsługa stacji w tle")
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }
}
