// Stand-in for androidx.databinding:databinding-runtime DataBindingComponent (the runtime is not served).
package androidx.databinding;

/** Gives bindings their instance binding adapters; no layout here uses any. */
public interface DataBindingComponent {
}
