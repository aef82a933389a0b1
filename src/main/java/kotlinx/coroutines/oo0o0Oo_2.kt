package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Context element keyed by its companion, so a context holds at most one instance of this
 * interface.
 */
public interface oo0o0Oo_2 : CoroutineContext.Element {
    /** The corresponding [CoroutineContext] element key. */
    public companion object OooO00o_2 : CoroutineContext.Key<oo0o0Oo_2>

    /**
     * Handles the [exception] thrown in the given [context].
     */
    public fun OooOoOO(context: CoroutineContext, exception: Throwable)
}
