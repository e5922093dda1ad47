/*
 * Binds the views of the fragment_kwdp_table layout to typed final fields: a list, an empty-state
 * text, a spinner, a search field and its container, a reset button, an edit section and a label.
 * The inflate overloads inflate the layout detached and pass its root to bind. bind resolves the
 * eight required children by ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent. Only the root is taken as it is, cast to LinearLayout.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentKwdpTableBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final LinearLayout editKwdb;

    /**
     * Found like any other child; the binding does not link it to kwdpTable, so any pairing
     * between the two is left to the caller.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final Spinner functionListSpinner;

    @NonNull
    public final ListView kwdpTable;

    @NonNull
    public final Button resetKwdb;

    @NonNull
    public final EditText searchFunctionListEditText;

    @NonNull
    public final LinearLayout searchFunctionListLinearLayout;

    @NonNull
    public final TextView textView1;

    private FragmentKwdpTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editKwdb,
            @NonNull TextView emptyView, @NonNull Spinner functionListSpinner,
            @NonNull ListView kwdpTable, @NonNull Button resetKwdb,
            @NonNull EditText searchFunctionListEditText,
            @NonNull LinearLayout searchFunctionListLinearLayout, @NonNull TextView textView1) {
        this.rootView = rootView;
        this.editKwdb = editKwdb;
        this.emptyView = emptyView;
        this.functionListSpinner = functionListSpinner;
        this.kwdpTable = kwdpTable;
        this.resetKwdb = resetKwdb;
        this.searchFunctionListEditText = searchFunctionListEditText;
        this.searchFunctionListLinearLayout = searchFunctionListLinearLayout;
        this.textView1 = textView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKwdpTableBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view with no parent; callers add getRoot() to a container themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKwdpTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
        // the parent, and bind would then search and cast the parent; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_kwdp_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKwdpTableBinding bind(@NonNull View rootView) {
        // Set before each findViewById, so a break out of the block below reports exactly the view
        // that failed.
        int id;
        missingId: {
            id = R.id.edit_kwdb;
            // findViewById searches the whole inflated tree, so a widget need not be a direct
            // child. Order only decides which absent view is reported: if edit_kwdb and reset_kwdb
            // are both missing, the message names edit_kwdb.
            LinearLayout editKwdb = rootView.findViewById(id);
            if (editKwdb == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.functionList_spinner;
            Spinner functionListSpinner = rootView.findViewById(id);
            if (functionListSpinner == null) {
                break missingId;
            }

            id = R.id.kwdpTable;
            ListView kwdpTable = rootView.findViewById(id);
            if (kwdpTable == null) {
                break missingId;
            }

            id = R.id.reset_kwdb;
            Button resetKwdb = rootView.findViewById(id);
            if (resetKwdb == null) {
                break missingId;
            }

            id = R.id.searchFunctionList_editText;
            EditText searchFunctionListEditText = rootView.findViewById(id);
            if (searchFunctionListEditText == null) {
                break missingId;
            }

            id = R.id.searchFunctionList_linearLayout;
            LinearLayout searchFunctionListLinearLayout = rootView.findViewById(id);
            if (searchFunctionListLinearLayout == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed.
            return new FragmentKwdpTableBinding((LinearLayout) rootView, editKwdb, emptyView,
                    functionListSpinner, kwdpTable, resetKwdb, searchFunctionListEditText,
                    searchFunctionListLinearLayout, textView1);
        }
        // Reached only through a break, so id holds the unresolved ID, which is turned into its
        // qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
