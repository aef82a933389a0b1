package app.measurement2;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzah;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;

/**
 * Consent state for {@link zzah} entries where null means unspecified.
 */
public final class ConsentSettings {

    /**
     * Empty settings, where all consent types are unspecified.
     */
    public static final ConsentSettings EMPTY = new ConsentSettings((Boolean) null, (Boolean) null);
    /**
     * Keys map to Boolean where true is granted, false denied and null unspecified; a key may also
     * be absent, which reads the same as null.
     */
    public final EnumMap settings = new EnumMap<>(zzah.class);

    public ConsentSettings(EnumMap enumMap) {
        this.settings.putAll(enumMap);
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        this.settings.put(zzah.zza, adStorage);
        this.settings.put(zzah.zzb, analyticsStorage);
    }

    /**
     * Builds a {@link ConsentSettings} object from a {@link Bundle} of consent
     * settings, like: {"ad_storage": "granted", "analytics_storage": "denied", ...}
     */
    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return EMPTY;
        }
        EnumMap enumMap = new EnumMap<>(zzah.class);
        for (zzah consentType : zzah.values()) {
            // Every consent type gets an entry, so missing or unrecognised bundle values are
            // stored as explicit nulls.
            enumMap.put(consentType, parseGrantStatus(bundle.getString(consentType.zzd)));
        }
        return new ConsentSettings(enumMap);
    }

    /**
     * Builds a {@link ConsentSettings} object from a status string like "G1-1" of 2
     * consent types (AD_STORAGE and ANALYTICS_STORAGE) in the order of
     * {@link zzah#zzc}. The prefix "G1" is skipped. Each consent type is denoted as:
     *
     * <pre>
     * '-' = unspecified
     * '0' = denied
     * '1' = granted
     * any other character = unspecified
     * </pre>
     * Consent types beyond the end of the string are left out.
     */
    public static ConsentSettings fromStatusString(String str) {
        EnumMap enumMap = new EnumMap<>(zzah.class);
        if (str != null) {
            int i = 0;
            while (true) {
                zzah[] consentTypes = zzah.zzc;
                // Only the first two entries of zzc are read, matching the two-character body
                // after the "G1" prefix.
                if (i >= 2) {
                    break;
                }
                zzah consentType = consentTypes[i];
                // Offset 2 skips the prefix; for "G1-1", index 2 is '-' and index 3 is '1'.
                int charIndex = i + 2;
                if (charIndex < str.length()) {
                    char charAt = str.charAt(charIndex);
                    Boolean bool = null;
                    if (charAt != '-') {
                        if (charAt != '0') {
                            if (charAt == '1') {
                                bool = Boolean.TRUE;
                            }
                        } else {
                            bool = Boolean.FALSE;
                        }
                    }
                    enumMap.put(consentType, bool);
                }
                i++;
            }
        }
        return new ConsentSettings(enumMap);
    }

    /**
     * Returns invalid setting, if any, in a consent bundle.
     */
    public static String findInvalidSetting(Bundle bundle) {
        for (zzah consentType : zzah.values()) {
            if (bundle.containsKey(consentType.zzd)) {
                String string = bundle.getString(consentType.zzd);
                // A present key with any value other than "granted" or "denied" is returned so the
                // caller can reject the bundle; null values pass.
                if (string != null && parseGrantStatus(string) == null) {
                    return string;
                }
            }
        }
        return null;
    }

    public static Boolean parseGrantStatus(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals("granted")) {
            return Boolean.TRUE;
        }
        if (str.equals("denied")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Codes 0, 1 and 2 stand for unspecified, granted and denied; equals and hashCode compare
     * these, so an absent key and a null value are equal.
     */
    public static final int toStatusCode(Boolean bool) {
        if (bool == null) {
            return 0;
        }
        return bool ? 1 : 2;
    }

    public static boolean isLessOrEqual(int i, int i2) {
        return i <= i2;
    }

    public final boolean isConsentGranted(zzah consentType) {
        Boolean granted = (Boolean) this.settings.get(consentType);
        // Unspecified consent counts as granted here; only an explicit false denies.
        return granted == null || granted.booleanValue();
    }

    /**
     * Returns consent settings whose value is the logical "AND" of two settings
     * objects, i.e., for each consent type,
     * <ul>
     * <li>Result is granted (true) only if both settings are granted;
     * <li>Result is denied if either of the settings is denied;
     * <li>Result is uninitialized (null) otherwise.
     * </ul>
     */
    public final ConsentSettings andWith(ConsentSettings consentSettings) {
        EnumMap enumMap = new EnumMap<>(zzah.class);
        for (zzah consentType : zzah.values()) {
            Boolean isConsentGranted = (Boolean) this.settings.get(consentType);
            Boolean isConsentGranted2 = (Boolean) consentSettings.settings.get(consentType);
            // Null defers to the other side, so null AND false gives false and null AND true gives
            // true.
            if (isConsentGranted == null) {
                isConsentGranted = isConsentGranted2;
            } else if (isConsentGranted2 != null) {
                isConsentGranted = Boolean.valueOf(isConsentGranted.booleanValue() && isConsentGranted2.booleanValue());
            }
            enumMap.put(consentType, isConsentGranted);
        }
        return new ConsentSettings(enumMap);
    }

    /**
     * Returns consent settings that take this object's value for each consent type,
     * or the fallback's value where this one is uninitialized.
     */
    public final ConsentSettings withFallback(ConsentSettings consentSettings) {
        EnumMap enumMap = new EnumMap<>(zzah.class);
        for (zzah consentType : zzah.values()) {
            Boolean consentGranted = (Boolean) this.settings.get(consentType);
            enumMap.put(consentType, consentGranted == null ? (Boolean) consentSettings.settings.get(consentType) : consentGranted);
        }
        return new ConsentSettings(enumMap);
    }

    /**
     * Returns the ad storage consent status.
     */
    public final Boolean getAdStorage() {
        return (Boolean) this.settings.get(zzah.zza);
    }

    /**
     * Returns the analytics storage consent status.
     */
    public final Boolean getAnalyticsStorage() {
        return (Boolean) this.settings.get(zzah.zzb);
    }

    /**
     * Returns the status string of this settings object in the similar format as
     * input of {@link #fromStatusString(String)}, for example "G1-1".
     */
    public final String toStatusString() {
        StringBuilder sb = new StringBuilder();
        sb.append("G1");
        zzah[] consentTypes = zzah.zzc;
        for (int i = 0; i < 2; i++) {
            zzah consentType = consentTypes[i];
            Boolean bool = (Boolean) this.settings.get(consentType);
            sb.append(bool == null ? '-' : bool.booleanValue() ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Returns whether, for any consent type held in this settings, this one is
     * denied (false) while the other is granted (true) or uninitialized (null).
     */
    public final boolean isStricterThan(ConsentSettings consentSettings) {
        // Only keys held in this map are checked; types missing here are never compared.
        return isStricterThanFor(consentSettings,
                (zzah[]) this.settings.keySet().toArray(new zzah[0]));
    }

    /**
     * Same as {@link #isStricterThan}, limited to the given consent types.
     */
    public final boolean isStricterThanFor(ConsentSettings consentSettings, zzah... consentTypes) {
        for (zzah consentType : consentTypes) {
            Boolean consentGranted = (Boolean) this.settings.get(consentType);
            Boolean consentGranted2 = (Boolean) consentSettings.settings.get(consentType);
            Boolean bool = Boolean.FALSE;
            // Reference comparison with Boolean.FALSE holds because the map stores only the
            // canonical Boolean constants produced above.
            if (consentGranted == bool && consentGranted2 != bool) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {@code true} if a {@link ConsentSettings} object is exactly the same
     * as this one.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings consentSettings = (ConsentSettings) obj;
        for (zzah consentType : zzah.values()) {
            if (toStatusCode((Boolean) this.settings.get(consentType)) != toStatusCode(
                    (Boolean) consentSettings.settings.get(consentType))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator it = Arrays.asList(zzah.values()).iterator();
        int i = 17;
        while (it.hasNext()) {
            // Hashes by status code in enum order so that equal objects, including null versus
            // absent keys, hash alike.
            i = (i * 31) + toStatusCode((Boolean) this.settings.get(it.next()));
        }
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("settings: ");
        for (zzah consentType : zzah.values()) {
            if (consentType.ordinal() != 0) {
                sb.append(", ");
            }
            sb.append(consentType.name());
            sb.append("=");
            Boolean bool = (Boolean) this.settings.get(consentType);
            if (bool == null) {
                sb.append("uninitialized");
            } else {
                sb.append(bool.booleanValue() != true ? "denied" : "granted");
            }
        }
        return sb.toString();
    }
}
