/*
 * When its loader finishes, passes the result code and data from SignInHubActivity.zba and zbb to
 * the activity's setResult, then finishes the activity.
 */
package app.signin;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.zbc;
import com.google.android.gms.common.api.OooO0o_2;

/**
 * Loader callbacks for SignInHubActivity: when loading finishes, sets the activity's result and
 * finishes it.
 */
public final class SignInHubLoaderCallbacks
    implements LoaderManager.LoaderCallbacks {

  public final SignInHubActivity activity;

  public SignInHubLoaderCallbacks(SignInHubActivity activity, PipelineManager pipelineManager) {
    this.activity = activity;
  }

  @Override
  public final Loader onCreateLoader(int loaderId, Bundle extras) {
    // The loader receives the activity and the collection from OooO0o_2.OooO0O0(), the same
    // collection that clearSignInState iterates.
    return new zbc(activity, OooO0o_2.OooO0O0());
  }

  @Override
  public final void onLoadFinished(Loader loader, Object data) {
    Void result = (Void) data;
    // setResult has to run before finish, otherwise the result is not delivered to the caller.
    activity.setResult(SignInHubActivity.zba(activity), SignInHubActivity.zbb(activity));
    this.activity.finish();
  }

  @Override
  public final void onLoaderReset(Loader loader) {}
}
