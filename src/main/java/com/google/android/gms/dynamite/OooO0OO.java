package com.google.android.gms.dynamite;

import android.content.Context;

public final class OooO0OO implements DynamiteModule.OooO00o_2 {
    @Override
    public final DynamiteModule.OooO00o_2.OooO0O0_2 OooO00o(Context context, String moduleId, DynamiteModule.OooO00o_2.OooO00o_3 versionOracle) throws DynamiteModule.LoadingException {
        DynamiteModule.OooO00o_2.OooO0O0_2 result = new DynamiteModule.OooO00o_2.OooO0O0_2();
        // a local version wins; the remote one is only asked for when there is none
        result.OooO00o = versionOracle.OooO0O0(context, moduleId);
        if (result.OooO00o != 0) {
            result.OooO0OO = -1;
        } else {
            result.OooO0O0 = versionOracle.OooO00o(context, moduleId, true);
            if (result.OooO0O0 != 0) {
                result.OooO0OO = 1;
            }
        }
        return result;
    }
}
