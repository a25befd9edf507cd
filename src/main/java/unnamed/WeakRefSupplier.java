/*
 * get and getReference behave identically: each call asks the module for its WeakReference again
 * and passes it to Checks.checkProvided before returning it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefSupplier implements ObjectProvider {
    public final ReferenceModule provider;

    @Override
    public final Object get() {
        WeakReference reference = provider.weakReference();
        Checks.checkProvided(reference);
        return reference;
    }

    public final WeakReference getReference() {
        WeakReference reference = provider.weakReference();
        Checks.checkProvided(reference);
        return reference;
    }

    public WeakRefSupplier(ReferenceModule provider) {
        this.provider = provider;
    }
}
