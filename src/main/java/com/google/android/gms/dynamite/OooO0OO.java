/*
 * Chooses which copy of a dynamically loaded module to use, based on the versions the supplied
 * oracle reports for the module id.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class OooO0OO implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versionOracle) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        // a local version wins; the remote one is only asked for when there is none
        result.localVersion = versionOracle.zza(context, moduleId);
        if (result.localVersion != 0) {
            // A negative selection marks the local copy as chosen, and remoteVersion is not filled
            // in on this branch.
            result.selection = -1;
        } else {
            result.remoteVersion = versionOracle.zzb(context, moduleId, true);
            if (result.remoteVersion != 0) {
                result.selection = 1;
            }
        }
        // When both versions are 0, selection is never assigned here, so the result keeps whatever
        // value a new SelectionResult starts with.
        return result;
    }
}
