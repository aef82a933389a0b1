/*
 * Returns an identifier that stays the same across calls. It looks first in the cache from
 * StorageManager2.INSTANCE.getNotClearCache(), then in the private SharedPreferences file
 * com.tie520.uuid, and finally generates a random UUID. Both stores use the key TIE_UUID, and
 * whatever value is returned is also written to the cache.
 */
package com.cydanix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import app.storage.StorageManager2;
import app.util3.AppContext;

public class UuidHelper {

    /**
     * Opens the named file in MODE_PRIVATE through AppContext, so AppContext must already hold a
     * context when this runs.
     */
    public static SharedPreferences getPreferences(String fileName) {
        return AppContext.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
    
    public static String getOrCreateUuid() {
        String uuid = StorageManager2.INSTANCE.getNotClearCache().getStringOr("TIE_UUID", "");
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        } else {
            SharedPreferences preferences = UuidHelper.getPreferences("com.tie520.uuid");
            uuid = preferences.getString("TIE_UUID", "");
        }

        if (!TextUtils.isEmpty(uuid)) {
            StorageManager2.INSTANCE.getNotClearCache().putString("TIE_UUID", uuid); //老用户要迁到新的存储管理
            return uuid;
        } else {
            // Reached only when both stores are empty; the new value goes only to the cache, never
            // back to the preferences file.
            uuid = UUID.randomUUID().toString();
        }
        StorageManager2.INSTANCE.getNotClearCache().putString("TIE_UUID", uuid);
        return uuid;
    }
}
