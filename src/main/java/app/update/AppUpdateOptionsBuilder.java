/*
 * Mutable builder behind AppUpdateOptions.newBuilder; it tracks which properties have been set and
 * refuses to build until both are.
 */
package app.update;

public final class AppUpdateOptionsBuilder extends AppUpdateOptions.Builder {
    public int appUpdateType;
    public boolean allowAssetPackDeletion;
    // Bit 1: appUpdateType set, bit 2: allowAssetPackDeletion set.
    public byte initBits;

    public final AppUpdateOptions.Builder setAppUpdateType(int appUpdateType) {
        this.appUpdateType = appUpdateType;
        // The OR keeps the bit set on repeated calls, while the last value written wins.
        this.initBits = (byte) (this.initBits | 1);
        return this;
    }

    @Override
    public final AppUpdateOptions.Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
        this.allowAssetPackDeletion = allowAssetPackDeletion;
        this.initBits = (byte) (this.initBits | 2);
        return this;
    }

    @Override
    public final AppUpdateOptions build() {
        // 3 means both bits are set; otherwise the message lists each missing property, so
        // initBits 1 gives "Missing required properties: allowAssetPackDeletion".
        if (this.initBits == 3) {
            return new AppUpdateOptionsImpl(this.appUpdateType, this.allowAssetPackDeletion, null);
        }

        StringBuilder awfulFuckingString = new StringBuilder();
        if ((this.initBits & 1) == 0) {
            awfulFuckingString.append(" appUpdateType");
        }

        if ((this.initBits & 2) == 0) {
            awfulFuckingString.append(" allowAssetPackDeletion");
        }

        throw new IllegalStateException("Missing required properties:".concat(awfulFuckingString.toString()));
    }
}
