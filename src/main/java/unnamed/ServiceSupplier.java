/*
 * Singleton supplier whose get returns a new ServiceFactory.create result on every call.
 */
package unnamed;

public final class ServiceSupplier implements ValueSupplier {
    public static final ServiceSupplier INSTANCE = new ServiceSupplier();

    @Override
    public final Object get() {
        ServiceValue source = ServiceValues.defaultValue;
        return ServiceFactory.create();
    }
}
