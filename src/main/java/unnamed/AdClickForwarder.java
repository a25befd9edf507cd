package unnamed;

public final class AdClickForwarder extends com.google.android.gms.ads.internal.client.o {
    public final AdClickHandler listener;

    public AdClickForwarder(AdClickHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void E() {
        listener.onAdClicked();
    }
}
