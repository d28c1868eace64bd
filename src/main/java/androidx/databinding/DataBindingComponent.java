package androidx.databinding;

/**
 * The app declares no binding adapters that need instances, so the component is empty.
 */
public interface DataBindingComponent {
}
