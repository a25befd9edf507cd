package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaxw;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaxw(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaxw[size];
    }
}
