package unnamed;

import com.google.android.gms.internal.ads.zzfnd;

public final class LoaderFactory implements ObjectProvider {
    @Override
    public final Object get() {
        return new TimingLabel("t_load_as", zzfnd.PRELOADED_LOADER, zzfnd.RENDERER);
    }

    public static LoaderFactory create() {
        return LoaderFactoryHolder.instance();
    }
}
