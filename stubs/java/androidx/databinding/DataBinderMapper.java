// Stand-in for the androidx data binding runtime, written for this app.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps the layouts of one module to their binding classes. */
public abstract class DataBinderMapper {
    /** Returns a new binding for the root view of layoutId, or null when the layout is not known. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** Same for a layout whose root is a merge of several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Returns the layout id for a root tag such as "layout/toolbar_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of the BR field with this id, or null. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
