/*
 * An empty result type returned by ImageDecoder.decode, with no members.
 */
package app.decode

class DecodeResult
