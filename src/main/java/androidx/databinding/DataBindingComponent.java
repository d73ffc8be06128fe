package androidx.databinding;

/**
 * What the data binding compiler normally generates in the app module (no runtime AAR ships it).
 * It declares a getter per class holding instance (non-static) binding adapters; every adapter in
 * this app is static, so it is empty.
 */
public interface DataBindingComponent {
}
