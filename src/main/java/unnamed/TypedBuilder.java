package unnamed;

import com.google.android.gms.internal.measurement.f1;

public final class TypedBuilder extends com.google.android.gms.internal.measurement.v2 implements BuilderType {
    public TypedBuilder(BuilderMarker unused) {
        super(f1.A());
    }
}
