/*
 * A subclass whose getInstance_ factories give ReadDataTimeDialog its GazmodemDatabase and, when
 * the context is an Activity, its activity field. init_ runs on construction and again on rebind.
 * With a non-Activity context, activity is left as it was and only a warning is logged, so the
 * Activity must then come from create.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

public final class ReadDataTimeDialog_
        extends ReadDataTimeDialog {

    private Context context_;
    private Object rootFragment_;

    private ReadDataTimeDialog_(Context context) {
        context_ = context;
        init_();
    }

    private ReadDataTimeDialog_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ReadDataTimeDialog_ getInstance_(Context context) {
        return new ReadDataTimeDialog_(context);
    }

    public static ReadDataTimeDialog_ getInstance_(Context context, Object rootFragment) {
        return new ReadDataTimeDialog_(context, rootFragment);
    }

    /**
     * Must run before the three-argument create, which reads gazmodemDatabase.
     */
    private void init_() {
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("ReadDataTimeDialog_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
