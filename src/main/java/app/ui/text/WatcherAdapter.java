/*
 * Implements every TextWatcher callback as a no-op, so subclasses override only the ones they
 * need.
 */
package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WatcherAdapter implements TextWatcher {
    /**
     * Each callback ignores its arguments, and overriding one leaves the others doing nothing.
     */
    @Override
    public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(@NonNull Editable s) {
        // do nothing
    }
}
