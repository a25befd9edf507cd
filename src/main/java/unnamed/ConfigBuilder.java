package unnamed;

import com.google.android.gms.internal.measurement.g1;

public final class ConfigBuilder extends com.google.android.gms.internal.measurement.v2 implements BuilderType {
    public ConfigBuilder() {
        super(g1.C());
    }

    public final ConfigBuilder setParams(com.google.android.gms.internal.measurement.p1 params) {
        if (d) {
            w();
            d = false;
        }

        g1.H((g1) c, params);
        return this;
    }

    public final ConfigBuilder setCount(int count) {
        if (d) {
            w();
            d = false;
        }

        g1.F((g1) c, count);
        return this;
    }

    public final ConfigBuilder setParamsBuilder(ParamsMessageBuilder builder) {
        if (d) {
            w();
            d = false;
        }

        g1.G((g1) c, (com.google.android.gms.internal.measurement.p1) builder.build());
        return this;
    }

    public final ConfigBuilder setEnabled(boolean enabled) {
        if (d) {
            w();
            d = false;
        }

        g1.I((g1) c, enabled);
        return this;
    }

    public ConfigBuilder(BuilderMarker unused) {
        super(g1.C());
    }
}
