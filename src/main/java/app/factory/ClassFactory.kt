/*
 * Creates an ImageDecoder for the requested ImageDecoder subclass.
 */
package app.factory

import app.decode.ImageDecoder

interface ClassFactory {
    fun <T: ImageDecoder> create(clazz: Class<T>): ImageDecoder
}
