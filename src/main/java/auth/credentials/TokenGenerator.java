/*
 * Creates random session tokens from one shared java.util.Random.
 */
package auth.credentials;

import android.util.Base64;

import java.util.Random;

public final class TokenGenerator {
    public static final Random RANDOM = new Random();

    public static String generateToken() {
        byte[] bArr = new byte[16];
        RANDOM.nextBytes(bArr);
        // Flags 11 combine URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1), so 16 bytes become a
        // 22-character token.
        return Base64.encodeToString(bArr, 11);
    }
}
