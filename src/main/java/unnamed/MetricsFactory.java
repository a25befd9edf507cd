/*
 * get returns a new MetricsParams with fixed arguments on every call; create delegates to
 * MetricsFactoryHolder.
 */
package unnamed;

public final class MetricsFactory implements ObjectProvider {
    @Override
    public final Object get() {
        return new MetricsParams(13, 14, 1004);
    }

    public static MetricsFactory create() {
        return MetricsFactoryHolder.instance();
    }
}
