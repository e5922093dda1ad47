/*
 * A modal progress dialog with up to two bars. Each bar has a percent label and a "current/max
 * message" label, and the dialog also has a frame animation, a cancel button and an optional
 * restart button. Callers set a bar's maximum through setMaxProgressValue0x or
 * setUp…ProgressDialog, then push positions through setFirstProgress or setSecondProgress. The
 * position and maximum are kept in fields that the posted label updates read when they run. Both
 * bars start indeterminate and share one indeterminate switch. The back key only shows a hint,
 * while setCancelView closes the dialog through the base back handling and puts a cancel notice in
 * place of the bars.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import pl.sytarix.commonmobilereader.R;

public class ProgressbarDialog extends Dialog {
    private ProgressBar progressBar01;
    private ProgressBar progressBar02;
    private TextView title_textView;
    private TextView message_textView;

    private TextView percent01_textView;
    private TextView textProgress01_textView;
    private TextView percent02_textView;
    private TextView textProgress02_textView;
    private LinearLayout progressbar01Description_LinearLayout;

    private LinearLayout cancelTextView;
    private Button cancelButton;
    private Button restartStationButton;
    private LinearLayout progressBar01_LinearLayout;
    /**
     * Assigned only when a constructor was asked to show the second bar, or by showSecondBar or
     * hideSecondBar. Until then it is null, which is why setCancelView checks it.
     */
    private LinearLayout progressBar02_LinearLayout;
    private ImageView commonProgress_imageView;

    /**
     * Last position handed to the bar. The label runnables read this field when they run, not when
     * they are posted.
     */
    private int currentProgressValue01;
    private int currentProgressValue02;

    /**
     * Denominator for the percent label and the right side of the "current/max" text. It is 0
     * until a maximum is set.
     */
    private int maxProgressValue01;
    private int maxProgressValue02;

    private Activity activity;

    boolean doubleBackToExitPressedOnce = false;

    /**
     * Builds the layout with both bars indeterminate and shows the second bar's row only if
     * showedSecondBar. No listener is put on the cancel button until changeOnClickListener is
     * called. requestWindowFeature has to come before setContentView, or the platform throws.
     */
    public ProgressbarDialog(final Activity activity, boolean isCancelable, final boolean showedSecondBar, boolean isCanceledOnTouchOutside, boolean isIndeterminate, DialogInterface.OnCancelListener onCancelListener) {
        super(activity, isCancelable, onCancelListener);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progressbars);

        progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        progressBar02 = (ProgressBar) findViewById(R.id.progressBar02);

        // Starting state only; the setIndeterminate call at the end of the constructor applies the
        // caller's choice to both bars.
        progressBar01.setIndeterminate(true);
        progressBar02.setIndeterminate(true);

        title_textView = (TextView) findViewById(R.id.title_textView);
        message_textView = (TextView) findViewById(R.id.message_textView);

        percent01_textView = (TextView) findViewById(R.id.percent01_textView);
        textProgress01_textView = (TextView) findViewById(R.id.textProgress01_textView);

        percent02_textView = (TextView) findViewById(R.id.percent02_textView);
        textProgress02_textView = (TextView) findViewById(R.id.textProgress02_textView);

        progressbar01Description_LinearLayout = (LinearLayout) findViewById(R.id.progressbar01Description_LinearLayout);

        cancelTextView = (LinearLayout) findViewById(R.id.cancelText);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        restartStationButton = (Button) findViewById(R.id.restartStationButton);

        progressBar01_LinearLayout = (LinearLayout) findViewById(R.id.progressBar01_LinearLayout);
        if (showedSecondBar) {
            progressBar02_LinearLayout = (LinearLayout) findViewById(R.id.progressBar02_LinearLayout);
            progressBar02_LinearLayout.setVisibility(View.VISIBLE);
        }
        commonProgress_imageView = (ImageView) ProgressbarDialog.this.findViewById(R.id.commonProgress_imageView);
        // The cast needs the image view's drawable to be an AnimationDrawable, otherwise it
        // throws. setVisible(true, true) restarts the animation from its first frame before
        // start() runs it.
        AnimationDrawable frameAnimation = (AnimationDrawable) commonProgress_imageView.getDrawable();
        frameAnimation.setCallback(commonProgress_imageView);
        frameAnimation.setVisible(true, true);
        frameAnimation.start();

        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        setIndeterminate(isIndeterminate);
    }


    /**
     * Same setup as the first constructor, plus onCanceledButton on the cancel button. This
     * variant does not look up the restart button.
     */
    public ProgressbarDialog(final Activity activity, boolean isCancelable, final boolean showedSecondBar, boolean isCanceledOnTouchOutside, boolean isIndeterminate, DialogInterface.OnCancelListener onCancelListener, final View.OnClickListener onCanceledButton) {
        super(activity, isCancelable, onCancelListener);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progressbars);

        progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        progressBar02 = (ProgressBar) findViewById(R.id.progressBar02);

        progressBar01.setIndeterminate(true);
        progressBar02.setIndeterminate(true);

        title_textView = (TextView) findViewById(R.id.title_textView);
        message_textView = (TextView) findViewById(R.id.message_textView);

        percent01_textView = (TextView) findViewById(R.id.percent01_textView);
        textProgress01_textView = (TextView) findViewById(R.id.textProgress01_textView);

        percent02_textView = (TextView) findViewById(R.id.percent02_textView);
        textProgress02_textView = (TextView) findViewById(R.id.textProgress02_textView);

        cancelTextView = (LinearLayout) findViewById(R.id.cancelText);
        cancelButton = (Button) findViewById(R.id.cancelButton);

        progressBar01_LinearLayout = (LinearLayout) findViewById(R.id.progressBar01_LinearLayout);
        progressbar01Description_LinearLayout = (LinearLayout) findViewById(R.id.progressbar01Description_LinearLayout);

        if (showedSecondBar) {
            progressBar02_LinearLayout = (LinearLayout) findViewById(R.id.progressBar02_LinearLayout);
            progressBar02_LinearLayout.setVisibility(View.VISIBLE);
        }
        commonProgress_imageView = (ImageView) ProgressbarDialog.this.findViewById(R.id.commonProgress_imageView);
        AnimationDrawable frameAnimation = (AnimationDrawable) commonProgress_imageView.getDrawable();
        frameAnimation.setCallback(commonProgress_imageView);
        frameAnimation.setVisible(true, true);
        frameAnimation.start();

        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        setIndeterminate(isIndeterminate);
        cancelButton.setOnClickListener(onCanceledButton);
    }

    /**
     * Same setup again, but the restart button is made visible and given
     * onRestartButtonClickListener before the other views are looked up.
     */
    public ProgressbarDialog(final Activity activity, boolean isCancelable, final boolean showedSecondBar, boolean isCanceledOnTouchOutside, boolean isIndeterminate, DialogInterface.OnCancelListener onCancelListener, final View.OnClickListener onCanceledButton, final View.OnClickListener onRestartButtonClickListener) {
        super(activity, isCancelable, onCancelListener);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progressbars);

        restartStationButton = (Button) findViewById(R.id.restartStationButton);
        restartStationButton.setOnClickListener(onRestartButtonClickListener);
        restartStationButton.setVisibility(View.VISIBLE);
        progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        progressBar02 = (ProgressBar) findViewById(R.id.progressBar02);

        progressBar01.setIndeterminate(true);
        progressBar02.setIndeterminate(true);

        title_textView = (TextView) findViewById(R.id.title_textView);
        message_textView = (TextView) findViewById(R.id.message_textView);

        percent01_textView = (TextView) findViewById(R.id.percent01_textView);
        textProgress01_textView = (TextView) findViewById(R.id.textProgress01_textView);

        percent02_textView = (TextView) findViewById(R.id.percent02_textView);
        textProgress02_textView = (TextView) findViewById(R.id.textProgress02_textView);

        cancelTextView = (LinearLayout) findViewById(R.id.cancelText);
        cancelButton = (Button) findViewById(R.id.cancelButton);

        progressBar01_LinearLayout = (LinearLayout) findViewById(R.id.progressBar01_LinearLayout);
        progressbar01Description_LinearLayout = (LinearLayout) findViewById(R.id.progressbar01Description_LinearLayout);

        if (showedSecondBar) {
            progressBar02_LinearLayout = (LinearLayout) findViewById(R.id.progressBar02_LinearLayout);
            progressBar02_LinearLayout.setVisibility(View.VISIBLE);
        }
        commonProgress_imageView = (ImageView) ProgressbarDialog.this.findViewById(R.id.commonProgress_imageView);
        AnimationDrawable frameAnimation = (AnimationDrawable) commonProgress_imageView.getDrawable();
        frameAnimation.setCallback(commonProgress_imageView);
        frameAnimation.setVisible(true, true);
        frameAnimation.start();

        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        setIndeterminate(isIndeterminate);
        cancelButton.setOnClickListener(onCanceledButton);
    }

    /**
     * Looks the row up each time, so the field is set even when no constructor showed the second
     * bar. That lets setCancelView hide it later.
     */
    public void showSecondBar() {
        progressBar02_LinearLayout = (LinearLayout) findViewById(R.id.progressBar02_LinearLayout);
        progressBar02_LinearLayout.setVisibility(View.VISIBLE);
    }

    public void hideSecondBar() {
        progressBar02_LinearLayout = (LinearLayout) findViewById(R.id.progressBar02_LinearLayout);
        progressBar02_LinearLayout.setVisibility(View.GONE);
    }

    public void showFirstBar() {
        progressBar01_LinearLayout = (LinearLayout) findViewById(R.id.progressBar01_LinearLayout);
        progressBar01_LinearLayout.setVisibility(View.VISIBLE);
    }

    public void hideFirstBar() {
        progressBar01_LinearLayout = (LinearLayout) findViewById(R.id.progressBar01_LinearLayout);
        progressBar01_LinearLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the listener a constructor attached, or adds one where the six-argument constructor
     * attached none.
     */
    public void changeOnClickListener(View.OnClickListener onCanceledButton) {
        cancelButton.setOnClickListener(onCanceledButton);
    }

    /**
     * Dialog.onBackPressed cancels the dialog only when it was built cancelable; cancelling
     * dismisses it and fires the OnCancelListener. The visibility changes that follow put the
     * cancel notice in place of the bars whether or not the dialog closed.
     */
    public void setCancelView() {
        super.onBackPressed();
        cancelTextView.setVisibility(View.VISIBLE);
        progressBar01_LinearLayout.setVisibility(View.GONE);
        if (progressBar02_LinearLayout != null)
            progressBar02_LinearLayout.setVisibility(View.GONE);
    }

    // Back press only shows a hint; the dialog itself is closed through setCancelView()
    @Override
    public void onBackPressed() {
        // The hint appears on every press. The Handler is bound to the calling thread's looper,
        // and the posted runnable clears doubleBackToExitPressedOnce two seconds later.
        Toast.makeText(getContext(), getContext().getString(R.string.double_press_download), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Switches both bars together and makes the percent/description row visible every time, which
     * undoes any earlier hidePercentValue. runOnUiThread runs the change at once on the UI thread,
     * or queues it when called from another thread.
     */
    public void setIndeterminate(final boolean indeterminate) {

        progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        progressBar02 = (ProgressBar) findViewById(R.id.progressBar02);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar01.setIndeterminate(indeterminate);
                progressBar02.setIndeterminate(indeterminate);
                progressbar01Description_LinearLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The row stays hidden only until the next setIndeterminate call, and both
     * setUp…ProgressDialog methods and resetBothProgressDialog make that call.
     */
    public void hidePercentValue(){
        progressbar01Description_LinearLayout.setVisibility(View.GONE);
    }

    /**
     * Divides in floating point and then truncates, so 37 of 150 gives 24.66… and shows "24 %".
     * Positions past the maximum are capped at "100 %". With a maximum of 0, a position of 0 gives
     * NaN, which casts to 0 and shows "0 %". A positive position gives infinity, which casts to
     * Integer.MAX_VALUE and shows "100 %".
     */
    private String getPercentValue(float currentProgress, float maxProgress) {
        int value = (int) ((currentProgress / maxProgress) * 100);
        return value <= 100 ? value + " %" : "100 %";
    }

    /**
     * Sets the bar on the calling thread, but both labels are posted to their views' queues. The
     * runnables read the fields when they run, so two calls made before the queue drains both show
     * the later position. With max 150, index 37 and "frames", the labels become "24 %" and
     * "37/150 frames".
     */
    public void setFirstProgress(final int index, final String communicat) {
        progressBar01.setProgress(index);
        currentProgressValue01 = index;
        percent01_textView.post(new Runnable() {
            @Override
            public void run() {
                percent01_textView.setText(getPercentValue(currentProgressValue01, maxProgressValue01));
            }
        });
        textProgress01_textView.post(new Runnable() {
            @Override
            public void run() {
                textProgress01_textView.setText(currentProgressValue01 + "/" + maxProgressValue01 + " " + communicat);
            }
        });
    }

    /**
     * Same scheme as setFirstProgress, for the second bar and its two labels.
     */
    public void setSecondProgress(final int index, final String communication) {
        progressBar02.setProgress(index);
        currentProgressValue02 = index;
        percent02_textView.post(new Runnable() {
            @Override
            public void run() {
                percent02_textView.setText(getPercentValue(currentProgressValue02, maxProgressValue02));
            }
        });
        textProgress02_textView.post(new Runnable() {
            @Override
            public void run() {
                textProgress02_textView.setText(currentProgressValue02 + "/" + maxProgressValue02 + " " + communication);
            }
        });

    }

    public void setTitle(String title) {
        title_textView.setText(title);
    }

    public void setMessage(String message) {
        message_textView.setText(message);
    }

    /**
     * Sets both the bar's scale and the field the labels divide by. The labels only show the new
     * maximum at the next setFirstProgress.
     */
    public void setMaxProgressValue01(int maxProgressValue) {
        progressBar01.setMax(maxProgressValue);
        this.maxProgressValue01 = maxProgressValue;
    }

    public void setMaxProgressValue02(int maxProgressValue) {
        progressBar02.setMax(maxProgressValue);
        this.maxProgressValue02 = maxProgressValue;
    }

    /**
     * Changes only the field, not the bar or the labels, and the next setFirstProgress overwrites
     * it.
     */
    public void setCurrentProgressValue01(int currentProgressValue) {
        this.currentProgressValue01 = currentProgressValue;
    }

    public void setCurrentProgressValue02(int currentProgressValue) {
        this.currentProgressValue02 = currentProgressValue;
    }

    /**
     * Turns both bars determinate, not just the first. startProgress is stored but not drawn until
     * setFirstProgress is called.
     */
    public void setUpFirstProgressDialog(int maxProgress, int startProgress) {
        setIndeterminate(false);
        setMaxProgressValue01(maxProgress);
        setCurrentProgressValue01(startProgress);
    }

    public void setUpSecondaryProgressDialog(int maxProgress, int startProgress) {
        setIndeterminate(false);
        setMaxProgressValue02(maxProgress);
        setCurrentProgressValue02(startProgress);
    }

    /**
     * Zeroes both maxima and positions, then returns both bars to indeterminate. A progress call
     * made before a new maximum is set shows "0/0" and a percent from the zero-maximum cases of
     * getPercentValue.
     */
    public void resetBothProgressDialog() {
        setMaxProgressValue01(0);
        setCurrentProgressValue01(0);
        setMaxProgressValue02(0);
        setCurrentProgressValue02(0);
        setIndeterminate(true);
    }

    /**
     * Delegates unchanged to setFirstProgress.
     */
    public void setFirstProgressDialog(int index, String communication) {
        setFirstProgress(index, communication);
    }

    /**
     * Delegates unchanged to setSecondProgress.
     */
    public void setSecondProgressDialog(int index, String communication) {
        setSecondProgress(index, communication);
    }
}
