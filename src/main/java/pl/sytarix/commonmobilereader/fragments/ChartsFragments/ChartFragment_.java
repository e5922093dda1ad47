/*
 * Creates chart pages that carry their position, gas-modem id, day count, month and year as
 * fragment arguments, and restores those values into ChartFragment's fields in onCreate. The
 * builder's setters write into the arguments bundle under the key constants that
 * injectFragmentArguments_ reads, and build() attaches that bundle to a new ChartFragment_. The
 * database bean is fetched in the same step, before ChartFragment.onCreate runs.
 */
package pl.sytarix.commonmobilereader.fragments.ChartsFragments;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

/**
 * Fills the page arguments and the database bean of ChartFragment. ChartFragment inflates and
 * builds its own view. Obtain instances through builder().position(...)...currentYear(...).build().
 */
public final class ChartFragment_ extends ChartFragment implements BeanHolder {

    /**
     * Key names shared by the builder setters and injectFragmentArguments_; each value travels
     * under one of them.
     */
    public static final String POSITION_ARG = "position";
    public static final String GAZMODEM_ID_ARG = "gazmodemId";
    public static final String DAYS_ARG = "days";
    public static final String CURRENT_MONTH_ARG = "currentMonth";
    public static final String CURRENT_YEAR_ARG = "currentYear";
    /**
     * getBean returns null for a class never passed to putBean, and a second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments and the database are set first, so ChartFragment.onCreate already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // onCreate runs while the fragment is attached, so getActivity() supplies the context for
        // the bean.
        gazmodemDatabase = GazmodemDatabase_.getInstance_(getActivity());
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

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or missing keys leave the matching field at its previous value.
        if (args_ != null) {
            if (args_.containsKey(POSITION_ARG)) {
                this.position = args_.getInt(POSITION_ARG);
            }
            if (args_.containsKey(GAZMODEM_ID_ARG)) {
                this.gazmodemId = args_.getInt(GAZMODEM_ID_ARG);
            }
            if (args_.containsKey(DAYS_ARG)) {
                this.days = args_.getInt(DAYS_ARG);
            }
            if (args_.containsKey(CURRENT_MONTH_ARG)) {
                this.currentMonth = args_.getInt(CURRENT_MONTH_ARG);
            }
            if (args_.containsKey(CURRENT_YEAR_ARG)) {
                this.currentYear = args_.getInt(CURRENT_YEAR_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChartFragment> {

        @Override
        public ChartFragment build() {
            ChartFragment_ fragment_ = new ChartFragment_();
            // The builder's bundle becomes the fragment's arguments, so values set before build()
            // are what onCreate reads.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ position(int position) {
            // Calling a setter twice keeps the later value, because putInt replaces the entry
            // under the same key; for example position(1).position(3) gives 3.
            args.putInt(POSITION_ARG, position);
            return this;
        }

        public FragmentBuilder_ gazmodemId(int gazmodemId) {
            args.putInt(GAZMODEM_ID_ARG, gazmodemId);
            return this;
        }

        public FragmentBuilder_ days(int days) {
            args.putInt(DAYS_ARG, days);
            return this;
        }

        public FragmentBuilder_ currentMonth(int currentMonth) {
            args.putInt(CURRENT_MONTH_ARG, currentMonth);
            return this;
        }

        public FragmentBuilder_ currentYear(int currentYear) {
            args.putInt(CURRENT_YEAR_ARG, currentYear);
            return this;
        }
    }
}
