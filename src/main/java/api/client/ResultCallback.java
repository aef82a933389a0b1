/*
 * Reports an optional Bundle on success or an int status on failure.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ResultCallback {
    void onSuccess(@Nullable Bundle bundle);

    void onFailure(int status);
}
