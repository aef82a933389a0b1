/*
 * Value type for how an update is requested: an update type plus an allowAssetPackDeletion flag.
 * newBuilder presets both, so building its result cannot fail. The abstract Builder exposes no
 * setter for the type, so it is chosen only there.
 */
package app.update;

import androidx.annotation.NonNull;

public abstract class AppUpdateOptions {
    @NonNull
    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return newBuilder(appUpdateType).build();
    }

    @NonNull
    public static Builder newBuilder(int updateType) {
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.setAppUpdateType(updateType);
        builder.setAllowAssetPackDeletion(false);
        return builder;
    }

    public abstract boolean isAllowAssetPackDeletion();

    public abstract int getAppUpdateType();

    public static abstract class Builder {
        @NonNull
        public abstract AppUpdateOptions build();

        @NonNull
        public abstract Builder setAllowAssetPackDeletion(boolean isEnabled);
    }
}
