package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

public final class PersistedString {
    public final String key;
    public boolean loaded;
    public String cachedValue;
    public final com.google.android.gms.measurement.internal.k settingsHost;

    public PersistedString(com.google.android.gms.measurement.internal.k settingsHost, String key, String unused) {
        this.settingsHost = settingsHost;
        com.google.android.gms.common.internal.i.f(key);
        this.key = key;
    }

    @WorkerThread
    public final String getValue() {
        if (!loaded) {
            loaded = true;
            cachedValue = settingsHost.n().getString(key, null);
        }
        return cachedValue;
    }

    @WorkerThread
    public final void setValue(String value) {
        SharedPreferences.Editor edit = settingsHost.n().edit();
        edit.putString(key, value);
        edit.apply();
        cachedValue = value;
    }
}
