// A stand-in for the unserved data-binding runtime (androidx.databinding:databinding-runtime).
package androidx.databinding;

/** Supplies instance binding adapters to bindings; this app's adapters are all static. */
public interface DataBindingComponent {
}
