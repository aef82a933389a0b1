package app.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Accumulates a hash code from a sequence of values.
 */
public class HashBuilder {

  /**
   * Starts at 1 so that leading null or false values still change the result.
   */
  public int hash = 1;

  @NonNull
  public final HashBuilder addBoolean(boolean is) {
    // True adds 1 and false adds 0; starting from 1, addBoolean(true) gives 32.
    hash = hash * 31 + (is ? 1 : 0);
    return this;
  }

  /**
   * Adds an Object to the hash
   * @param obj the object
   * @return modified HashBuilder
   */
  @NonNull
  public HashBuilder addObject(@Nullable Object obj) {
    hash = hash * 31 + (obj == null ? 0 : obj.hashCode());
    return this;
  }

  /**
   * Returns the generated hash.
   * @return hash
   */
  public int getHash() {
    return hash;
  }
}
