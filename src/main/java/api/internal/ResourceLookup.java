/*
 * Resolves string resources by name inside the package that owns a known common string, returning
 * null when that package has no string with the given name.
 */
package api.internal;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.R;

public class ResourceLookup {
    public final Resources resources;
    public final String resourcePackageName;

    public ResourceLookup(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        final Resources resources = context.getResources();
        this.resources = resources;
        // The package name comes from a known common string resource, so lookups go to the package
        // holding that string.
        this.resourcePackageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    @Nullable
    public String getStringByName(@NonNull String name) {
        String resourceName = resourcePackageName;
        int identifier = resources.getIdentifier(name, "string", resourceName);

        // getIdentifier returns 0 when no matching resource exists.
        if (identifier == 0) {
            return null;
        } else {
            return resources.getString(identifier);
        }
    }
}
