/*
 * Binds the views of the fragment_event_data_item layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind resolves each required child by ID and throws a NullPointerException naming the
 * first one it cannot find. getRoot returns the layout's top-level LinearLayout.
 */
package pl.sytarix.commonmobilereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.sytarix.commonmobilereader.R;

public final class FragmentEventDataItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView id;

    /**
     * Refers to the same object as rootView, because bind assigns the root itself here instead of
     * looking up a child.
     */
    @NonNull
    public final LinearLayout mainFunctionsLinearLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView timeFromTo;

    @NonNull
    public final EditText valueEditText;

    private FragmentEventDataItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
            @NonNull TextView id, @NonNull LinearLayout mainFunctionsLinearLayout,
            @NonNull TextView name, @NonNull TextView timeFromTo, @NonNull EditText valueEditText) {
        this.rootView = rootView;
        this.code = code;
        this.id = id;
        this.mainFunctionsLinearLayout = mainFunctionsLinearLayout;
        this.name = name;
        this.timeFromTo = timeFromTo;
        this.valueEditText = valueEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true LayoutInflater returns the parent, and bind
        // needs the layout's own root; the view is attached by hand instead, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_event_data_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventDataItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its resource ID in id, so a break out of this labeled block
        // leaves id naming the view that was not found.
        missingId: {
            id = R.id.code;
            TextView code = rootView.findViewById(id);
            if (code == null) {
                break missingId;
            }

            id = R.id.id;
            TextView id_ = rootView.findViewById(id);
            if (id_ == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            LinearLayout mainFunctionsLinearLayout = (LinearLayout) rootView;

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.timeFromTo;
            TextView timeFromTo = rootView.findViewById(id);
            if (timeFromTo == null) {
                break missingId;
            }

            id = R.id.value_editText;
            EditText valueEditText = rootView.findViewById(id);
            if (valueEditText == null) {
                break missingId;
            }

            return new FragmentEventDataItemBinding((LinearLayout) rootView, code, id_,
                    mainFunctionsLinearLayout, name, timeFromTo, valueEditText);
        }
        // getResourceName gives the qualified name, ending in id/timeFromTo if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
