package unnamed;

public final class PoolFactory implements ObjectProvider {
    @Override
    public final Object get() {
        return new ObjectPool();
    }

    public static PoolFactory create() {
        return PoolFactoryHolder.instance();
    }
}
