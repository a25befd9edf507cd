/*
 * When run, first reports the stored timestamp to the owner as expired with the flag true, then
 * asks the host's service for an update using a new, empty AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ExpirationTask implements Runnable {
    public final ExpirationOwner owner;
    public final long timestampMillis;

    @Override
    public final void run() {
        owner.onExpired(timestampMillis, true);
        owner.host.getService().requestUpdate(new AtomicReference());
    }

    public ExpirationTask(ExpirationOwner owner, long timestampMillis) {
        this.owner = owner;
        this.timestampMillis = timestampMillis;
    }
}
