/*
 * Shows the DP elements stored in Realm as a searchable list and can reset their KWDB flags to
 * defaults. init opens a default Realm instance kept in the field realm, fills the adapter and
 * hooks the search box to name filtering. resetKWDB rewrites the currentData flags in a
 * transaction and rebuilds the adapter. onDestroy closes the field instance. gazmodemDatabase and
 * the views must be set before init, and init must run before resetKWDB, since both use the field
 * realm.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.realm.Case;
import io.realm.Realm;

import java.util.List;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.adapters.TablesAdapters.KWDBTableFragmentAdapter;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;

public class KWDBTableFragment extends Fragment {

    EditText searchFunctionList_editText; //EditText do wyszukiwania w bazie
    ListView kwdpTable; //ListView
    TextView emptyView; //Widok jeżeli lista jest pusta

    private KWDBTableFragmentAdapter kwdbTableFragmentAdapter; //Adapter ListView'a

    private ProgressbarDialog progressDialog;
    private Realm realm;

    private List<DPElement> dpElementsList; //Lista elementów DP z Realma

    GazmodemDatabase gazmodemDatabase;

    void init(){

        // This instance stays open for the adapter and the search listener until onDestroy closes
        // it.
        realm = Realm.getDefaultInstance();

        setAdapterWithData();

        kwdpTable.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        searchFunctionList_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit runs a fresh case-insensitive contains query on getDP over the field
                // realm, so filtering starts from the whole set each time. The listener reads the
                // adapter field, so after resetKWDB later edits reach the new adapter.
                kwdbTableFragmentAdapter.setFilteredData(gazmodemDatabase.getDP(realm).where().contains("name", editable.toString(), Case.INSENSITIVE).findAll());
            }
        });

    }

    void setAdapterWithData(){

        // A new adapter is built on every call; resetKWDB calls this again to show the updated
        // flags.
        dpElementsList = gazmodemDatabase.getReadDP(realm);

        kwdbTableFragmentAdapter = new KWDBTableFragmentAdapter(getActivity(), dpElementsList, true, realm);
        kwdpTable.setAdapter(kwdbTableFragmentAdapter);

    }

    //Reset tablicy KWDB do wartości domyślnych
    void resetKWDB(){

        showProgressDialog();

        // A separate instance used only for the reset; it shadows the field and is closed once the
        // transaction has committed.
        final Realm realm = Realm.getDefaultInstance();

        final List<DPElement> defaultKWDBList = gazmodemDatabase.getDefaultKWDB(getActivity(), realm); //Pobieranie Damyślnych wartości KWDB

        final List<DPElement> dpElements = gazmodemDatabase.getReadDP(realm);

        // executeTransaction runs synchronously on this thread, so the progress dialog is shown
        // and dismissed within this one call.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Every flag is cleared first so elements missing from the defaults end up false.
                // For example, read indices 1, 2 and 3 checked against defaults 2 and 5 leave only
                // index 2 true.
                for (DPElement dpElement : dpElements) { //Zerowanie statusów rekordów w bazie (usunięcie poprzedniego KWDB)

                    dpElement.setCurrentData(false);

                }

                for (DPElement dpElement : dpElements) { //Ustawienie statusów pobranych na nowo danych w bazie

                    for (DPElement defaultKWDB : defaultKWDBList) {

                        if (dpElement.getIndex() == defaultKWDB.getIndex()) {
                            dpElement.setCurrentData(true); //Zmiana statusu elementu KWDB na true
                            break; //Nie ma sensu dalej przeszukiwać tablicy
                        }
                    }
                }
            }
        });

        realm.close();

        // Uses the field realm opened in init, which must still be open here.
        setAdapterWithData();

        dismissProgressDialog();

    }

    public void showProgressDialog(){

        // progressDialog is created only here, so calling dismissProgressDialog first throws
        // NullPointerException. The cancel and click listeners do nothing.
        progressDialog = new ProgressbarDialog(getActivity(), true, false, false, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

        progressDialog.setTitle("Resetowanie tablicy KWDB");
        progressDialog.setMessage("Trwa resetowanie tablicy KWDB...");
        progressDialog.hidePercentValue();
        progressDialog.show();

    }

    public void dismissProgressDialog(){

        progressDialog.dismiss();

    }

    @Override
    public void onDestroy() {
        try{
            // Any exception is ignored, e.g. the NullPointerException when init never ran and
            // realm is still null.
            realm.close();
        }catch (Exception e){

        }
        super.onDestroy();
    }
}
