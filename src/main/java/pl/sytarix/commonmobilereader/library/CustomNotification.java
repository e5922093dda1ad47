package pl.sytarix.commonmobilereader.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * Klasa do tworzenia dużych powiadomień.
 */
public class CustomNotification {

    /**
     * Every public constructor chains to the private one, so its defaults apply unless overridden.
     */
    private int icon;
    private int largeIcon;
    private String title;
    private String text;
    private boolean autoCancel;
    private Intent callIntent;
    private Context context;

    private boolean isProgress;
    private NotificationManager mNotificationManager;
    private Notification notification;
    /**
     * Fixed id shared by all instances: showing a notification replaces the previous one, and
     * cancel removes whichever is shown.
     */
    final int NOTIFICATION_ID = 0;
    /**
     * Used both as the channel id and as its visible name.
     */
    final String CHANNEL_ID = "CHANNEL_ID";

    /**
     *
     * @param context                       - kontekst
     * @param icon                          - mała ikona
     * @param largeIcon                     - duża ikona
     * @param title                         - tytuł powiadomienia
     * @param text                          - tekst powiadomienia
     * @param autoCancel                    - czy autoamtycznie zamykać powiadomienie po wciśnięciu
     * @param callIntent                    - intencja jaka ma zostać wywołana
     */
    public CustomNotification(Context context, int icon, int largeIcon, String title, String text, boolean autoCancel, Intent callIntent) {
        this(context, icon, largeIcon, title, text);
        this.autoCancel = autoCancel;
        this.callIntent = callIntent;
    }

    /**
     *
     * @param context      - kontekst
     * @param icon         - mała ikona
     * @param largeIcon    - duża ikona
     * @param title        - tytuł powiadomienia
     * @param text         - tekst powiadomienia
     * @param callIntent   - intencja jaka ma zostać wywołana
     */
    public CustomNotification(Context context, int icon, int largeIcon, String title, String text, Intent callIntent) {
        this(context, icon, largeIcon, title, text);
        this.callIntent = callIntent;
    }

    /**
     *
     * @param context      - kontekst
     * @param icon         - mała ikona
     * @param largeIcon    - duża ikona
     * @param title        - tytuł powiadomienia
     * @param text         - tekst powiadomienia
     */
    private CustomNotification(Context context, int icon, int largeIcon, String title, String text) {
        // Defaults: autoCancel true, an empty Intent as callIntent and isProgress false.
        this.context = context;
        this.icon = icon;
        this.largeIcon = largeIcon;
        this.title = title;
        this.text = text;
        this.autoCancel = true;
        this.callIntent = new Intent();
        // The manager is fetched once here; context must be non-null.
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     *
     * @param context      - kontekst
     * @param icon         - mała ikona
     * @param largeIcon    - duża ikona
     * @param title        - tytuł powiadomienia
     * @param text         - tekst powiadomienia
     * @param autoCancel   - czy autoamtycznie zamykać powiadomienie po wciśnięciu
     */
    public CustomNotification(Context context, int icon, int largeIcon, String title, String text, boolean autoCancel) {
        this(context, icon, largeIcon, title, text);
        this.autoCancel = autoCancel;
    }

    /**
     *
     * @param context      - kontekst
     * @param icon         - mała ikona
     * @param largeIcon    - duża ikona
     * @param title        - tytuł powiadomienia
     * @param text         - tekst powiadomienia
     * @param autoCancel   - czy autoamtycznie zamykać powiadomienie po wciśnięciu
     * @param isProgress   - flaga postępu
     */
    public CustomNotification(Context context, int icon, int largeIcon, String title, String text, boolean autoCancel, boolean isProgress) {
        this(context, icon, largeIcon, title, text);
        this.autoCancel = autoCancel;
        this.isProgress = isProgress;
    }

    private void createNotificationChannel(){
        // Notification channels exist only from API 26; older systems skip this.
        if (Build.VERSION.SDK_INT >= 26){
            // Low importance posts without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);

            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(channel);
        }
    }

    public void setIsProgress(boolean isProgress) {
        this.isProgress = isProgress;
    }

    private Notification buildNotification() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(autoCancel)
                .setContentIntent(PendingIntent.getActivity(context, 0, callIntent, flags));
        if (isProgress) {
            builder.setProgress(0, 0, true);
        }
        return builder.build();
    }

    public void showNotification() {
        // Uses the NOTIFICATION_ID shared by all instances.
        createNotificationChannel();
        notification = buildNotification();
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void cancelNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

}
