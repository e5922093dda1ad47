/*
 * Creates ChartsActivityPresenter instances and fills their gmMacData from GMMacData_ using the
 * stored context and an optional root fragment. Each getInstance_ call builds a new presenter, and
 * rebind replaces the context and rebuilds gmMacData.
 */
package pl.sytarix.commonmobilereader.activities.charts;

import android.content.Context;

import pl.sytarix.commonmobilereader.background.GMMacData_;

public final class ChartsActivityPresenter_
    extends ChartsActivityPresenter
{

    private Context context_;
    private Object rootFragment_;

    private ChartsActivityPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private ChartsActivityPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChartsActivityPresenter_ getInstance_(Context context) {
        return new ChartsActivityPresenter_(context);
    }

    public static ChartsActivityPresenter_ getInstance_(Context context, Object rootFragment) {
        return new ChartsActivityPresenter_(context, rootFragment);
    }

    /**
     * rootFragment_ stays null when only a context is given.
     */
    private void init_() {
        gmMacData = GMMacData_.getInstance_(context_, rootFragment_);
    }

    /**
     * rebind replaces gmMacData with a new instance built for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
