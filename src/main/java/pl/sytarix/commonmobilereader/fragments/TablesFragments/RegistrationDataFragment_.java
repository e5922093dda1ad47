/*
 * Extends RegistrationDataFragment and wires up its views, beans and database before it is used.
 * onCreate briefly installs the fragment's own view-change notifier so that init_ registers the
 * fragment as a listener and loads the gazmodemDatabase singleton. onCreateView keeps the parent's
 * view or inflates fragment_registration_data. onViewCreated then fires the notifier, and
 * onViewChanged looks up the twelve spinners and the save button, binds the button's click to
 * saveData and calls init. onDestroyView drops every view reference, and FragmentBuilder_ creates
 * instances that carry arguments.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

public final class RegistrationDataFragment_ extends RegistrationDataFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in onViewChangedNotifier_ means that registerOnViewChangedListener in init_ adds
    // this fragment to that notifier. Restoring the previous notifier afterwards leaves the shared
    // slot as it was for other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so lookups at those times leave
    // the fields null. The cast is unchecked, so the result type comes from the field it is
    // assigned to.
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's view takes precedence, and the layout is inflated only when the parent returns
    // null. Passing false as the last argument leaves attaching the view to the fragment manager.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_registration_data, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these references lets the old view hierarchy be released while the fragment
    // instance lives on. onViewChanged assigns them again when the next view is created.
    this.contentView_ = null;
    Vb_Spinner = null;
    Vm_Spinner = null;
    Vbaw_Spinner = null;
    VE_Spinner = null;
    dVb_Spinner = null;
    dVm_Spinner = null;
    P_Spinner = null;
    T_Spinner = null;
    dP_Spinner = null;
    rez1_Spinner = null;
    rez2_Spinner = null;
    rez3_Spinner = null;
    save_data = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Runs before super.onCreate, so gazmodemDatabase is already set when the parent's onCreate
    // executes.
    gazmodemDatabase = GazmodemDatabase_.getInstance_(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow super.onViewCreated. It calls onViewChanged with this fragment as HasViews, so
    // every lookup goes through contentView_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
  public <T> T getBean(Class<T> clazz) {
    // Returns null for any class that has not been passed to putBean.
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    Vb_Spinner = hasViews.internalFindViewById(R.id.Vb_Spinner);
    Vm_Spinner = hasViews.internalFindViewById(R.id.Vm_Spinner);
    Vbaw_Spinner = hasViews.internalFindViewById(R.id.Vbaw_Spinner);
    VE_Spinner = hasViews.internalFindViewById(R.id.VE_Spinner);
    dVb_Spinner = hasViews.internalFindViewById(R.id.dVb_Spinner);
    dVm_Spinner = hasViews.internalFindViewById(R.id.dVm_Spinner);
    P_Spinner = hasViews.internalFindViewById(R.id.P_Spinner);
    T_Spinner = hasViews.internalFindViewById(R.id.T_Spinner);
    dP_Spinner = hasViews.internalFindViewById(R.id.dP_Spinner);
    rez1_Spinner = hasViews.internalFindViewById(R.id.rez1_Spinner);
    rez2_Spinner = hasViews.internalFindViewById(R.id.rez2_Spinner);
    rez3_Spinner = hasViews.internalFindViewById(R.id.rez3_Spinner);
    save_data = hasViews.internalFindViewById(R.id.save_data);
    // If the layout has no save_data view, no click handler is attached and saveData cannot be
    // triggered from the UI.
    if (save_data != null) {
      save_data.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          RegistrationDataFragment_.this.saveData();
        }
      });
    }
    // init runs only after every view field has been assigned, so it can use the spinners and the
    // button.
    init();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RegistrationDataFragment> {

    @Override
    public RegistrationDataFragment build() {
      // Builds the subclass rather than the parent, so the lifecycle wiring above applies to
      // fragments created through the builder.
      RegistrationDataFragment_ fragment_ = new RegistrationDataFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
