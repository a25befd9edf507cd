package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.uf;

public final class ParamsCallback implements com.google.android.gms.internal.ads.up {
    public final uf listener;
    public final String name;
    public final String value;

    @Override
    public final void a(Object target) throws RemoteException {
        ((com.google.android.gms.internal.ads.vf)target).P0(listener, name, value);
    }

    public ParamsCallback(uf listener, String name, String value) {
        this.listener = listener;
        this.name = name;
        this.value = value;
    }
}
