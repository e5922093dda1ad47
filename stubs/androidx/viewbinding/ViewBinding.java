// Stand-in for androidx.databinding:viewbinding's ViewBinding, which no registry here serves: the
// one member the checked-in binding classes implement. See README.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
