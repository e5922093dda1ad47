/*
 * Returns a new GMLog_ on each getInstance_ call; no instance is cached. Both constructors run
 * init_, which sets the inherited database reference from the context. rebind swaps the context
 * and fetches that reference again.
 */
package pl.sytarix.commonmobilereader.background;

import android.content.Context;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

public final class GMLog_
    extends GMLog
{

    private Context context_;
    private Object rootFragment_;

    private GMLog_(Context context) {
        context_ = context;
        init_();
    }

    private GMLog_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GMLog_ getInstance_(Context context) {
        return new GMLog_(context);
    }

    public static GMLog_ getInstance_(Context context, Object rootFragment) {
        return new GMLog_(context, rootFragment);
    }

    private void init_() {
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
