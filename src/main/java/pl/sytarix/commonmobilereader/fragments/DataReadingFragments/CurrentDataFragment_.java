/*
 * Binds CurrentDataFragment's argument and views through the AndroidAnnotations listener cycle.
 * onCreate reads gazmodemId from the arguments and registers this fragment with its own notifier.
 * onCreateView falls back to the current-and-counters layout. onViewCreated then fires the
 * notifier, so onViewChanged binds currentDataTable and emptyView and runs init(). onDestroyView
 * drops every view reference so none outlives its view.
 */
package pl.sytarix.commonmobilereader.fragments.DataReadingFragments;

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

/**
 * Fills the gazmodemId argument and the views of CurrentDataFragment, then calls init(). Obtain
 * instances through builder().gazmodemId(...).build().
 */
public final class CurrentDataFragment_ extends CurrentDataFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String GAZMODEM_ID_ARG = "gazmodemId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier slot is static and shared; installing this fragment's own notifier first
        // makes the registration in init_ land on it, and the previous one is put back after
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so gazmodemId is already filled for the parent's onCreate
        // and every later callback.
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
        // A view from the parent is kept; the layout is inflated only when the parent returns
        // null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_current_and_counters_data, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these cleared, internalFindViewById returns null and the fields cannot reach the
        // destroyed view; a new view binds them again through onViewCreated.
        this.contentView_ = null;
        currentDataTable = null;
        emptyView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the view is already in place; this is what triggers onViewChanged
        // below.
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
        // A lookup gives null if the layout lacks that id; init() runs only after both fields are
        // assigned.
        currentDataTable = hasViews.internalFindViewById(R.id.currentDataTable);
        emptyView = hasViews.internalFindViewById(R.id.emptyView);
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key the field keeps its current value instead of getInt's default of 0.
            if (args_.containsKey(GAZMODEM_ID_ARG)) {
                this.gazmodemId = args_.getInt(GAZMODEM_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CurrentDataFragment> {

        @Override
        public CurrentDataFragment build() {
            CurrentDataFragment_ fragment_ = new CurrentDataFragment_();
            // args holds whatever the gazmodemId setter put in; the fragment reads it back during
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ gazmodemId(int gazmodemId) {
            args.putInt(GAZMODEM_ID_ARG, gazmodemId);
            return this;
        }
    }
}
