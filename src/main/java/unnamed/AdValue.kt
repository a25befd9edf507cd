package unnamed

typealias AdValue = com.google.android.gms.ads.AdValue
