/*
 * Holds a Context fixed at construction and returns it unchanged, including null.
 */
package app.update;

import android.content.Context;

public final class ContextHolder {
	public final Context context;

	public final Context getContext() {
		return context;
	}

	public ContextHolder(Context context) {
		this.context = context;
	}
}
