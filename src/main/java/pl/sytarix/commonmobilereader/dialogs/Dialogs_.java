/*
 * Subclass of Dialogs that wires in its dependencies; each getInstance_ call builds a new object.
 * init_ fetches a RealmFunctions_ instance and sets the activity field only when the context is an
 * Activity, logging a warning otherwise. openGeneratedFile is posted to the UI thread with no
 * delay and then runs the parent's logic there.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;

public final class Dialogs_
    extends Dialogs
{

    private Context context_;
    private Object rootFragment_;

    private Dialogs_(Context context) {
        context_ = context;
        init_();
    }

    private Dialogs_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static Dialogs_ getInstance_(Context context) {
        return new Dialogs_(context);
    }

    public static Dialogs_ getInstance_(Context context, Object rootFragment) {
        return new Dialogs_(context, rootFragment);
    }

    private void init_() {
        realmFunctions = RealmFunctions_.getInstance_(context_);
        if (context_ instanceof Activity) {
                   activity = ((Activity) context_);
        } else {
                   Log.w("Dialogs_", (("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
    }

    /**
     * Reruns init_ with the new context. If that context is not an Activity, only a warning is
     * logged and the activity field keeps its previous value.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    void openGeneratedFile(final String filename, final Activity activity) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Dialogs_.super.openGeneratedFile(filename,activity);
            }
        }
        , 0);
    }

}
