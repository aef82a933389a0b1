/*
 * Immutable AppUpdateOptions with value equality over its two properties; the marker constructor
 * argument is ignored.
 */
package app.update;

public final class AppUpdateOptionsImpl extends AppUpdateOptions {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptionsImpl(int appUpdateType, boolean allowAssetPackDeletion, AppUpdateOptionsMarker appUpdateOptionsMarker) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final boolean isAllowAssetPackDeletion() {
        return allowAssetPackDeletion;
    }

    @Override
    public final int getAppUpdateType() {
        return appUpdateType;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // Accepts any AppUpdateOptions and compares it through its getters, so it can equal an
        // instance of another subclass that holds the same values.
        if (object instanceof AppUpdateOptions) {
            AppUpdateOptions options = (AppUpdateOptions) object;
            if (appUpdateType == options.getAppUpdateType() && allowAssetPackDeletion == options.isAllowAssetPackDeletion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal type and flag always give equal hashes; 1231 and 1237 match Boolean.hashCode for
        // true and false, and the multiplication may wrap in int arithmetic.
        return ((appUpdateType ^ 1000003) * 1000003) ^ (allowAssetPackDeletion ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int updateType = appUpdateType;
        boolean allowAssetPackDeletion = this.allowAssetPackDeletion;
        // Type 1 without deletion prints AppUpdateOptions{appUpdateType=1,
        // allowAssetPackDeletion=false}.
        return "AppUpdateOptions{appUpdateType=" + updateType + ", allowAssetPackDeletion=" + allowAssetPackDeletion + "}";
    }
}
