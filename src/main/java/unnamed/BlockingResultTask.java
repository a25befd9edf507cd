/*
 * Runs one config lookup, keyed by the app id, and hands the value back through the shared
 * AtomicReference, which also serves as the lock; a thread calling result.wait() under that same
 * lock sees the value once notified.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultTask implements Runnable {
    public BlockingResultTask(ServiceComponent owner, AtomicReference result) {
        this.owner = owner;
        this.result = result;
    }

    public final ServiceComponent owner;
    public final AtomicReference result;

    @Override
    public final void run() {
        // The lock must be held here because notify() throws IllegalMonitorStateException without
        // it.
        synchronized (result) {
            try {
                result.set(owner.graph.getConfig().getValue(owner.graph.getIdentity().
                        getAppId(), ConfigKeys.LOOKUP_KEY));
            } finally {
                // Wakes the thread waiting on the result.
                result.notify();
            }
        }
    }
}
