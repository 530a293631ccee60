// Stand-in for the androidx data binding runtime, written for this app.
package androidx.databinding;

/**
 * Supplies instance binding adapters to bindings. The app's bindings only use static adapters,
 * so this interface has no methods.
 */
public interface DataBindingComponent {
}
