package pl.sytarix.commonmobilereader.library;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Klasa do przygotowywania i wyświetlania powiadomień Toast.
 */
public class GenericToast {

    /**
     * The static toast is shared by all instances, so any instance cancels the toast shown by
     * another.
     */
    private static Toast toast;
    private CountDownTimer countDownTimer;
    private Context context;

    public GenericToast(Context context) {
        this.context = context;
    }

    /**
     * Metoda przygotowująca powiadomienie; wyświetla je showToast().
     *
     * @param textToToast - treść powiadomienia.
     */
    public void showToast(String textToToast) {
        if (toast != null) {
            toast.cancel();
        }
        // Only creates the toast; showToast() has to be called to display it.
        toast = Toast.makeText(context, textToToast, Toast.LENGTH_LONG);
    }

    /**
     * Metoda wyświetlająca powiadomienie co sekundę przez zadany czas.
     *
     * @param textToToast   - treść powiadomienia
     * @param lenghtOfToast - czas trwania powiadomienia
     */
    public void showToast(String textToToast, int lenghtOfToast) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, textToToast, Toast.LENGTH_LONG);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Shows the toast again every second until lenghtOfToast ms pass, e.g. 5000 → about five
        // ticks plus one show on finish.
        countDownTimer = new CountDownTimer(lenghtOfToast, 1000) {
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            public void onFinish() {
                toast.show();
            }
        };
        countDownTimer.start();
    }

    public void showToast() {
        // Requires an earlier showToast(text); before that toast is null.
        toast.show();
    }

    public void stopToastImmediately() {
        // Stops the timer first so no further tick shows the toast again after it is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toast != null) {
            toast.cancel();
        }
    }
}
