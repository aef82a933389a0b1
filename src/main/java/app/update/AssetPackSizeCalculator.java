/*
 * Reports how many bytes are stored under the assetpacks folder of the app's files directory,
 * walking it with sizeOf.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class AssetPackSizeCalculator {
    public final Context context;

    public AssetPackSizeCalculator(Context context) {
        this.context = context;
    }

    public final long getAssetPacksSize() {
        File assetPacksDir = new File(context.getFilesDir(), "assetpacks");
        return sizeOf(assetPacksDir);
    }

    // Recursively sums file lengths below the given file.
    public static long sizeOf(File file) {
        // A missing path is not a directory and File.length returns 0 for it, so an absent folder
        // counts as 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long totalSize = 0L;
        File[] children = file.listFiles();
        // A null from listFiles counts as 0; files of 10 and 20 bytes plus a subfolder holding 5
        // total 35.
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                totalSize += sizeOf(children[i]);
            }
        }
        return totalSize;
    }
}
