// Stand-in for the Cast Companion Library, which no registry here serves: the configuration the
// app builds, with only the members it calls. No Cast device is ever found (see VideoCastManager).
package com.google.android.libraries.cast.companionlibrary.cast;

public class CastConfiguration {

    public static class Builder {

        /**
         * Every argument and option is dropped here, while the library's configuration keeps them.
         */
        public Builder(String applicationId) {
        }

        public Builder enableAutoReconnect() {
            return this;
        }

        public Builder enableNotification() {
            return this;
        }

        public Builder enableLockScreen() {
            return this;
        }

        public Builder enableDebug() {
            return this;
        }

        public Builder setTargetActivity(Class<?> targetActivity) {
            return this;
        }

        public CastConfiguration build() {
            return new CastConfiguration();
        }
    }
}
