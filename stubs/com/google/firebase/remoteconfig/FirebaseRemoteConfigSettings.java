/*
 * Stand-in for Firebase Remote Config's settings, which no registry here serves. The stand-in's
 * fetch reads the backend each time, so the least time between two fetches is not kept.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
