package androidx.databinding;

/**
 * The app's binding component, written by hand (no data binding processor runs). The app declares
 * no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
