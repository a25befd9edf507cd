/*
 * Volatile process-wide GlobalHandler slot, so a replacement is seen by every thread; it starts as
 * the NOOP handler.
 */
package unnamed;

public final class GlobalHolder {
    public static volatile GlobalHandler instance;
    public static final GlobalHandler NOOP = new DefaultGlobalHandler(null);

    static {
        instance = NOOP;
    }

    public static GlobalHandler getInstance() {
        return instance;
    }
}
