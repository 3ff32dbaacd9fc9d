package androidx.databinding;

/**
 * The app's binding component. The app has no binding adapters that need an instance, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
