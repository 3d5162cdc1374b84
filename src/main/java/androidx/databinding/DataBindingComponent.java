package androidx.databinding;

/**
 * The binding-adapter component a data-binding build generates for the app; the app's layouts
 * use no adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
