/*
 * Extends DataReadingPresenter with a stored Android Context and an optional root fragment object.
 * Each getInstance_ call builds a new instance, so none are shared. rebind replaces the context,
 * and init_ runs after the fields are set, both at construction and on rebind.
 */
package pl.sytarix.commonmobilereader.activities.data;

import android.content.Context;

public final class DataReadingPresenter_
    extends DataReadingPresenter
{

    private Context context_;
    private Object rootFragment_;

    private DataReadingPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private DataReadingPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static DataReadingPresenter_ getInstance_(Context context) {
        return new DataReadingPresenter_(context);
    }

    public static DataReadingPresenter_ getInstance_(Context context, Object rootFragment) {
        return new DataReadingPresenter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
