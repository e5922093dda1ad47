package pl.sytarix.commonmobilereader.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Ready-made dialogs shared by the screens. Each method only builds the dialog; the caller shows it.
 */
public class DialogsStorage {

    /**
     * A message with a single button that closes it.
     */
    public static AlertDialog createCustomAlertDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
    }

    /**
     * A yes/no question.
     */
    public static AlertDialog createCustomAlertDialog(Context context, String title, String message,
                                                      DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Tak", onYes)
                .setNegativeButton("Nie", onNo)
                .create();
    }

    public static ProgressDialog createProgressDialog(Activity activity, boolean isCancelable, boolean isIndeterminate,
                                                      boolean isCanceledOnTouchOutside, Drawable progressDrawable, String message) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setIndeterminate(isIndeterminate);
        progressDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        progressDialog.setIndeterminateDrawable(progressDrawable);
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
