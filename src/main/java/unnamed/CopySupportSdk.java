/*
 * Holds helper types for third-party SDK code: argument and non-null checks, provider and callback
 * interfaces, and plain holders for configuration and service lookups. A config value is read
 * through ServiceComponent's graph: the ConfigStore is given the AppIdentity's app id and a key
 * such as ConfigKeys.LOOKUP_KEY. ExpirationOwner reaches an UpdateService through its host and
 * passes it an AtomicReference. ServiceComponent.graph, ExpirationOwner.host and
 * ServiceValues.defaultValue start null and must be assigned before use.
 */
package unnamed;

// Support types for the copies of Google Mobile Ads, Google measurement and ExoPlayer internals in
// this package (unserved SDKs): each is written from what the copies call, and no further.

import android.app.Application;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/** ExoPlayer's Assertions.checkArgument and Dagger's checkNotNullFromProvides. */
final class Checks {
    private Checks() {}

    /**
     * When the expression is false, throws IllegalArgumentException with no message; when it is
     * true, returns quietly.
     */
    static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    /**
     * Returns a non-null value unchanged, so the call can wrap a return expression; null throws
     * NullPointerException.
     */
    static <T> T checkProvided(T value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}

/** A Dagger provider. */
interface ObjectProvider {
    Object get();
}

/**
 * Three ints fixed in the constructor; the class gives them no meaning and no range check.
 */
final class MetricsParams {
    final int first;
    final int second;
    final int third;

    MetricsParams(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

final class MetricsFactoryHolder {
    /**
     * Created once when the holder class initializes, so every instance() call returns the same
     * MetricsFactory.
     */
    private static final MetricsFactory INSTANCE = new MetricsFactory();

    static MetricsFactory instance() {
        return INSTANCE;
    }
}

interface ReferenceModule {
    WeakReference weakReference();
}

interface TargetConsumer {
    void accept(Object target);
}

interface ActionHandler {}

interface ActionTarget {
    void handle(ActionHandler handler);
}

class TaskOwner {
    Object state;

    /**
     * Static setter that writes straight to the field; a null owner throws NullPointerException.
     */
    static void setState(TaskOwner owner, Object state) {
        owner.state = state;
    }
}

interface ConfigListener {}

final class ConfigAccessMarker {}

interface EventCallback {}

interface GlobalHandler {}

/**
 * Keeps the given delegate in a final field; GlobalHandler has no methods, so the object only
 * carries it.
 */
final class DefaultGlobalHandler implements GlobalHandler {
    final Object delegate;

    DefaultGlobalHandler(Object delegate) {
        this.delegate = delegate;
    }
}

interface HeldSource {}

interface LifecycleCallbackAction {
    void dispatch(Application.ActivityLifecycleCallbacks callbacks);
}

interface LifecycleDispatcher {}

/** The measurement service graph BlockingResultTask reads a config value from. */
class ServiceComponent {
    ServiceGraph graph;
}

interface ServiceGraph {
    ConfigStore getConfig();

    AppIdentity getIdentity();
}

interface ConfigStore {
    Object getValue(String appId, Object key);
}

interface AppIdentity {
    String getAppId();
}

final class ConfigKeys {
    /**
     * A plain Object used as a key, so a lookup matches it only by identity.
     */
    static final Object LOOKUP_KEY = new Object();
}

abstract class ExpirationOwner {
    ExpirationHost host;

    /**
     * Takes a timestamp in milliseconds and an expired flag; host is separate and stays null until
     * it is assigned.
     */
    abstract void onExpired(long timestampMillis, boolean expired);
}

interface ExpirationHost {
    UpdateService getService();
}

interface UpdateService {
    void requestUpdate(AtomicReference result);
}

interface ValueSupplier {
    Object get();
}

interface ServiceValue {}

final class ServiceValues {
    static ServiceValue defaultValue;
}

final class ServiceFactory {
    static Object create() {
        return new Object();
    }
}
