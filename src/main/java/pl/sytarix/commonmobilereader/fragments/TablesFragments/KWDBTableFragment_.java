/*
 * Binds KWDBTableFragment's database bean and views through the AndroidAnnotations listener cycle,
 * taking no arguments. onCreate fetches the database and registers this fragment with its own
 * notifier. onCreateView falls back to the KWDP table layout. onViewCreated fires the notifier, so
 * onViewChanged binds the search field, table and empty view, attaches the reset handler and runs
 * init(). onDestroyView drops the view references.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

/**
 * Fills the database bean and the views of KWDBTableFragment, wires the reset button, then calls
 * init(). Obtain instances through builder().build().
 */
public final class KWDBTableFragment_ extends KWDBTableFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier slot is switched to this fragment's notifier so init_ registers on
        // it, and switched back after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so gazmodemDatabase is set before the parent's onCreate and
        // init().
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it supplies one; otherwise the layout is inflated.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_kwdp_table, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes internalFindViewById return null and keeps the fields off the
        // destroyed view until onViewCreated binds them again.
        this.contentView_ = null;
        searchFunctionList_editText = null;
        kwdpTable = null;
        emptyView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The fragment is attached by onCreate, so getActivity() here gives the hosting activity.
        gazmodemDatabase = GazmodemDatabase_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists; this triggers onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can give null if the layout lacks that id; init() runs only after all three
        // are assigned.
        searchFunctionList_editText = hasViews.internalFindViewById(R.id.searchFunctionList_editText);
        kwdpTable = hasViews.internalFindViewById(R.id.kwdpTable);
        emptyView = hasViews.internalFindViewById(R.id.emptyView);
        // resetKWDB does not name a view; reset_kwdb is the closest id.
        {
            View view = hasViews.internalFindViewById(R.id.reset_kwdb);
            // With no such view in the layout, no handler is set and resetKWDB cannot be reached
            // from a click.
            if (view != null) {
                view.setOnClickListener(v -> resetKWDB());
            }
        }
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, KWDBTableFragment> {

        @Override
        public KWDBTableFragment build() {
            KWDBTableFragment_ fragment_ = new KWDBTableFragment_();
            // args stays empty here, since this builder has no setters and this fragment reads no
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
