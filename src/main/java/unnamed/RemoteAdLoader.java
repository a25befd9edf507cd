package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public final class RemoteAdLoader implements AdSource {

    public final long startTime;
    public final com.google.android.gms.internal.ads.bl callback;
    public final com.google.android.gms.internal.ads.dq adLoaderClient;

    public RemoteAdLoader(long startTime,
             Context context,
             com.google.android.gms.internal.ads.bl callback,
             com.google.android.gms.internal.ads.ui adLoaderBuilder,
             String adUnitId) {

        this.startTime = startTime;
        this.callback = callback;
        AdComponentBuilder builder = adLoaderBuilder.z();
        builder.setContext(context);
        builder.setAdUnitId(adUnitId);
        this.adLoaderClient = builder.zzc().zza();
    }

    @Override
    public final void load(zzl zzlVar) {
        try {
            this.adLoaderClient.h4(zzlVar, new com.google.android.gms.internal.ads.el(this));
        } catch (RemoteException e) {
            AdsLogger.log("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void zza() {

    }

    @Override
    public final void zzc() {
        try {
            adLoaderClient.y3(new com.google.android.gms.internal.ads.fl(this));
            adLoaderClient.i0(WrapperUtil.wrap(null));
        } catch (RemoteException remoteException) {
            AdsLogger.log("#007 Could not call remote method.", remoteException);
        }

    }

    public static long getStartTime(RemoteAdLoader adLoader) {
        return adLoader.startTime;
    }

    public static com.google.android.gms.internal.ads.bl getCallback(RemoteAdLoader adLoader) {
        return adLoader.callback;
    }
}
