package unnamed;

import com.google.android.gms.internal.ads.l5;

public final class ProcessorFactory implements ProcessorSource {
    @Override
    public final com.google.android.gms.internal.ads.d5[] createProcessors() {
        return new com.google.android.gms.internal.ads.d5[]{new l5(0, null, null)};
    }
}
