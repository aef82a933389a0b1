/*
 * Options type for the internal sign-in API; equals and hashCode both throw instead of returning a
 * value.
 */
package signin.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class StubApiOptions implements Api.ApiOptions {

  @Override
  public final boolean equals(@Nullable Object other) {
      throw null;
  }

  @Override
  public final int hashCode() {
      throw null;
  }

}
