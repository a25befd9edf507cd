package unnamed;

public final class AdLoadFailureListener extends BaseAdListener {
    public final AdRequestManager owner;
    public final String adUnitId;

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.c error) {
        AdRequestManager.reportLoadFailure(owner, AdRequestManager.describeError(error), adUnitId);
    }

    public AdLoadFailureListener(AdRequestManager owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }
}
