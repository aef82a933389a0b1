package api.client;

import androidx.annotation.Nullable;

/**
 * Key that identifies a listener by identity and a tag.
 * 
 * @param <L> the listener type
 */
public final class RegistrationKey<L> {
	public RegistrationKey() {
	}

	/**
	 * The stored listener, compared by identity (==) in equality checks.
	 */
	public Object target;

	/**
	 * Tag to identify this listener
	 */
	public String tag;

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RegistrationKey)) {
			return false;
		}
		RegistrationKey<?> otherKey = (RegistrationKey<?>) o;
		// Target is compared by reference, so two distinct but equal listeners give different
		// keys; a null tag throws here.
		return target == otherKey.target && tag.equals(otherKey.tag);
	}

	@Override
	public int hashCode() {
		// Identity hash matches the == check above, keeping equal keys in the same bucket.
		return System.identityHashCode(target) * 31 + tag.hashCode();
	}
}
