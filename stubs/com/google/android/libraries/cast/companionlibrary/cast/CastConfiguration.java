// Stand-in for the Cast Companion Library, which no registry here serves: the configuration the
// app builds, with only the members it calls. No Cast device is ever found (see VideoCastManager).
package com.google.android.libraries.cast.companionlibrary.cast;

public class CastConfiguration {

    private final String applicationId;
    private final Class<?> targetActivity;

    private CastConfiguration(Builder builder) {
        applicationId = builder.applicationId;
        targetActivity = builder.targetActivity;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public Class<?> getTargetActivity() {
        return targetActivity;
    }

    public static class Builder {

        private final String applicationId;
        private Class<?> targetActivity;

        public Builder(String applicationId) {
            this.applicationId = applicationId;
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
            this.targetActivity = targetActivity;
            return this;
        }

        public CastConfiguration build() {
            return new CastConfiguration(this);
        }
    }
}
