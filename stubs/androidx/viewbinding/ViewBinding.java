// Stand-in for androidx.viewbinding (the view binding runtime), which no registry here serves:
// the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views, reached through its root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
