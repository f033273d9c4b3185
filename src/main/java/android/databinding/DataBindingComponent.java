package android.databinding;

/**
 * The binding adapters' component. The app's layouts use no adapters that need one, so it has no
 * members.
 */
public interface DataBindingComponent {
}
