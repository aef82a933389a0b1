/*
 * Immutable pair of an API key and a Feature, used as a value key. Equality and the hash code
 * combine both fields, so two instances with an equal key and an equal feature match in hash-based
 * collections. The static getters read the fields from a given instance.
 */
package api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import api.internal.ObjectUtils;

public final class ApiFeatureKey {
    public final ApiKey key;
    public final Feature feature;

    public ApiFeatureKey(ApiKey key, Feature feature, ClientConstants clientConstants) {
        this.key = key;
        this.feature = feature;
    }

    public static Feature getFeature(ApiFeatureKey apiFeatureKey) {
        return apiFeatureKey.feature;
    }

    public static ApiKey getKey(ApiFeatureKey apiFeatureKey) {
        return apiFeatureKey.key;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // A null argument or an object of another type is never equal; otherwise both fields must
        // match.
        if (obj != null && (obj instanceof ApiFeatureKey)) {
            ApiFeatureKey apiFeatureKey = (ApiFeatureKey) obj;
            if (ObjectUtils.objectsEqual(key, apiFeatureKey.key) && ObjectUtils.objectsEqual(feature, apiFeatureKey.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances get equal hash
        // codes.
        return ObjectUtils.hashObjects(key, feature);
    }

    @Override
    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("key", key).add("feature", feature).toString();
    }
}
