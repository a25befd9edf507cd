package unnamed;

public final class AdResponsePair {

    public final AdRequestInfo request;
    public final com.google.android.gms.internal.ads.vq response;

    public AdResponsePair(AdRequestInfo request, com.google.android.gms.internal.ads.vq response) {
        this.request = request;
        this.response = response;
    }
}
