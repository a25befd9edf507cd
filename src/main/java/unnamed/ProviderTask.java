package unnamed;

import java.util.concurrent.Callable;

public final class ProviderTask implements Callable {
    public final com.google.android.gms.internal.measurement.h source;

    @Override
    public final Object call() {
        return new ProviderResult(source.c);
    }

    public ProviderTask(com.google.android.gms.internal.measurement.h source) {
        this.source = source;
    }
}
