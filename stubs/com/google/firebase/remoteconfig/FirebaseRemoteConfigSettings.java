// Stand-in for Firebase Remote Config (firebase-config, not served by any registry here): no server. Defaults come
// from the app's <defaultsMap> XML resource; fetch-and-activate reads a local JSON object of key -> value from the
// file that the system property stub.remoteconfig.file names (a relative path is taken under the app's files
// directory) and makes its values active, or fails when the property names no readable file.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /** Accepted; the stand-in reads its file whenever asked, so there is no server load to space out. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // A negative interval is accepted here, whereas the SDK's builder throws
            // IllegalArgumentException.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
