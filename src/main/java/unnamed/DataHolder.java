package unnamed;

public final class DataHolder {
    public final com.google.android.gms.internal.ads.li data;

    public DataHolder(com.google.android.gms.internal.ads.li data) {
        this.data = data;
    }
}
