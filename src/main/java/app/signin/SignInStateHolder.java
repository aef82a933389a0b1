/*
 * Process-wide singleton that loads the default account and options from SignInStorage once, when
 * it is created. Afterwards clear and saveSignIn change storage and the cached fields together.
 * Changes written to SignInStorage by other code do not reach the cached fields.
 */
package app.signin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Keeps the signed-in account and options in memory, backed by SignInStorage.
 */
public final class SignInStateHolder {

  @Nullable public static SignInStateHolder instance;

  @VisibleForTesting public final SignInStorage storage;
  @Nullable @VisibleForTesting public GoogleSignInAccount account;
  @Nullable @VisibleForTesting public GoogleSignInOptions options;

  public SignInStateHolder(Context context) {
    this.storage = SignInStorage.getInstance(context);
    this.account = this.storage.getDefaultAccount();
    this.options = this.storage.getDefaultOptions();
  }

  public static synchronized SignInStateHolder getInstance(@NonNull Context context) {
    // Both static methods lock the class monitor, so this nested call re-enters the same lock.
    // Only the first caller's context is used; later calls get the existing instance.
    return getOrCreate(context.getApplicationContext());
  }

  public static synchronized SignInStateHolder getOrCreate(Context context) {
    if (instance == null) {
      instance = new SignInStateHolder(context);
    }

    return instance;
  }

  public final synchronized void clear() {
    // The persisted copy is changed before the cached fields, both here and in saveSignIn.
    this.storage.clear2();
    this.account = null;
    this.options = null;
  }

  public final synchronized void saveSignIn(GoogleSignInOptions options, GoogleSignInAccount account) {
    this.storage.saveDefaultAccount(account, options);
    this.account = account;
    this.options = options;
  }
}
