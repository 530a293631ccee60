// Stand-in for the androidx data binding runtime, written for this app.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Entry points that inflate or bind layouts and return their generated bindings. */
public class DataBindingUtil {
    /** The app's mapper followed by the mappers it depends on, built on first use. */
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /** No default component is ever set in this app, so this is always null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Inflates layoutId like LayoutInflater.inflate and returns the binding of its root view. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        boolean attached = parent != null && attachToParent;
        int before = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            // inflate returned the parent; the layout's root is the child it just added.
            if (parent.getChildCount() != before + 1) {
                throw new IllegalStateException("Layout must have exactly one root view to be bound");
            }
            view = parent.getChildAt(before);
        }
        return bind(component, view, layoutId);
    }

    /** Calls activity.setContentView(layoutId) and binds the view that it added. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null || content.getChildCount() != 1) {
            throw new IllegalStateException("Content view must hold exactly one root view to be bound");
        }
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    /**
     * Returns the binding of a layout's root view: the existing one when the view is already
     * bound, else a new one for the layout named by the view's "layout/..._0" tag.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return cast(existing);
        }
        Object tag = root.getTag();
        int layoutId = 0;
        if (tag instanceof String) {
            for (DataBinderMapper mapper : mappers()) {
                layoutId = mapper.getLayoutId((String) tag);
                if (layoutId != 0) {
                    break;
                }
            }
        }
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(getDefaultComponent(), root, layoutId);
    }

    /** Creates the binding for root, the root view of layoutId; null if no mapper knows it. */
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return cast(binding);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T cast(ViewDataBinding binding) {
        return (T) binding;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            addMapper(list, new com.velverio.wolfpack.DataBinderMapperImpl());
            sMappers = list;
        }
        return sMappers;
    }

    private static void addMapper(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper known : list) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(list, dependency);
        }
    }
}
