package com.crashlytics.android.core;

/**
 * Plain stand-in for the core of the old Crashlytics SDK, which no registry serves; its settings
 * change nothing.
 */
public class CrashlyticsCore {

    public static class Builder {

        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
