package unnamed;

import android.util.Log;

public final class DebugLogger implements BooleanCondition {
    public final com.google.android.gms.measurement.internal.m service;

    @Override
    public final boolean evaluate() {
        return service.p() && Log.isLoggable(service.e().B(), 3);
    }

    public DebugLogger(LoggerOwner client, com.google.android.gms.measurement.internal.m service) {
        this.service = service;
    }
}
