/*
 * Holds router settings as a single debug flag; clone makes a shallow copy through Object.clone,
 * and equality, hash and string form depend only on debug.
 */
package app.router

class Config(
    var debug: Boolean = false,
) : Cloneable {
    public override fun clone(): Config {
        return super.clone() as Config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config) return false
        if (debug != other.debug) return false
        return true
    }

    override fun hashCode(): Int {
        return if (debug) 1 else 0
    }

    override fun toString(): String {
        return "Config(debug=$debug)"
    }


}
