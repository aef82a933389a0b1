/*
 * Persists one default sign-in in the private "com.google.android.gms.signin" preferences. A
 * pointer key holds the string from account.zac(), and composeKey joins that string onto the names
 * of the entries holding the account and options JSON. Readers follow the pointer and parse the
 * JSON, returning null when a link is missing or parsing fails. globalLock guards creation of the
 * single instance, and storageLock is held for each preference read or write.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import api.internal.Preconditions;

import org.json.JSONException;

/** Stores the default sign-in account and options in shared preferences. */
public class SignInStorage {

  private static final String KEY_DEFAULT_ACCOUNT = "defaultGoogleSignInAccount";
  private static final String KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT = "googleSignInAccount";
  private static final String KEY_DEFAULT_GOOGLE_SIGN_IN_OPTIONS = "googleSignInOptions";

  private static final String KEY_REFRESH_TOKEN = "refreshToken";

  /**
   * Guards only creation of the shared instance; reads and writes use storageLock.
   */
  public static final Lock globalLock = new ReentrantLock();

  @Nullable public static SignInStorage instance;

  public final Lock storageLock = new ReentrantLock();
  public final SharedPreferences preferences;

  /**
   * For example, composeKey("googleSignInOptions", "abc") gives "googleSignInOptions:abc".
   */
  public static final String composeKey(String keyForBaseRecord, String appName) {
    return keyForBaseRecord + ":" + appName;
  }

  @VisibleForTesting
  public SignInStorage(Context context) {
    this.preferences =
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  @NonNull
  public static SignInStorage getInstance(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    globalLock.lock();
    try {
      if (instance == null) {
        // Only the first caller's context opens the preferences; later calls return that instance.
        instance = new SignInStorage(context.getApplicationContext());
      }

      return instance;
    } finally {
      globalLock.unlock();
    }
  }

  @Nullable
  public GoogleSignInAccount getDefaultAccount() {
    String refreshToken = getString(KEY_DEFAULT_ACCOUNT);
    // TextUtils.isEmpty treats both null and "" as no default account.
    if (!TextUtils.isEmpty(refreshToken)) {
      String json = getString(composeKey(KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT, refreshToken));
      if (json != null) {
        try {
          // A stored string that is not valid JSON yields null instead of an exception.
          return GoogleSignInAccount.zab(json);
        } catch (JSONException e) {
          return null;
        }
      }
    }

    return null;
  }

  @Nullable
  public GoogleSignInOptions getDefaultOptions() {
    String refreshToken = getString(KEY_DEFAULT_ACCOUNT);
    if (!TextUtils.isEmpty(refreshToken)) {
      String json = getString(composeKey(KEY_DEFAULT_GOOGLE_SIGN_IN_OPTIONS, refreshToken));
      if (json != null) {
        try {
          return GoogleSignInOptions.zab(json);
        } catch (JSONException e) {
          return null;
        }
      }
    }

    return null;
  }

  public void clear2() {
    storageLock.lock();
    try {
      // Removes every key in the file, including refreshToken, not just the default-account
      // entries. apply takes effect in memory at once and writes to disk in the background.
      preferences.edit().clear().apply();
    } finally {
      storageLock.unlock();
    }
  }

  public void saveDefaultAccount(
      @NonNull GoogleSignInAccount account, @NonNull GoogleSignInOptions options) {
    Preconditions.checkNotNull(account);
    Preconditions.checkNotNull(options);

    // The zac() string is both the pointer value and the suffix of both entry keys: with "abc",
    // the writes go to defaultGoogleSignInAccount, googleSignInAccount:abc and
    // googleSignInOptions:abc.
    String refreshToken = account.zac();
    putString2(KEY_DEFAULT_ACCOUNT, refreshToken);
    Preconditions.checkNotNull(account);
    Preconditions.checkNotNull(options);

    String refreshToken2 = account.zac();
    putString2(composeKey(KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT, refreshToken2), account
        .zad());
    putString2(composeKey(KEY_DEFAULT_GOOGLE_SIGN_IN_OPTIONS, refreshToken2), options
        .zaf());
  }

  @Nullable
  public String getRefreshToken() {
    return getString(KEY_REFRESH_TOKEN);
  }

  @Nullable
  public final String getString(@NonNull String key) {
    storageLock.lock();
    try {
      return preferences.getString(key, null);
    } finally {
      storageLock.unlock();
    }
  }

  public final void putString2(@NonNull String key, @NonNull String value) {
    storageLock.lock();
    try {
      preferences.edit().putString(key, value).apply();
    } finally {
      storageLock.unlock();
    }
  }
}
