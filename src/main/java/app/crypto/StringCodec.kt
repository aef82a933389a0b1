/*
 * Base type whose subclasses supply paired string encode and decode operations.
 */
package app.crypto

abstract class StringCodec {
    abstract fun encode(input: String): String
    abstract fun decode(encoded: String): String
}
