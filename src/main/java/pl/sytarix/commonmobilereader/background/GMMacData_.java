/*
 * Hands out a fresh GMMacData_ on every getInstance_ call, and both constructors set the inherited
 * gazmodemDatabase from the given context in init_. rebind replaces the stored context and repeats
 * that lookup.
 */
package pl.sytarix.commonmobilereader.background;

import android.content.Context;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

public final class GMMacData_
    extends GMMacData
{

    private Context context_;
    private Object rootFragment_;

    private GMMacData_(Context context) {
        context_ = context;
        init_();
    }

    private GMMacData_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GMMacData_ getInstance_(Context context) {
        return new GMMacData_(context);
    }

    public static GMMacData_ getInstance_(Context context, Object rootFragment) {
        return new GMMacData_(context, rootFragment);
    }

    private void init_() {
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
