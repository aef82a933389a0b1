/*
 * Reads all bytes at once, so memory use matches the file size. The stream is closed in finally
 * when the flag asks for it, even if the read throws.
 */
package com.opensource.svgaplayer.load.decode

import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.cache.recycle.Resource
import java.io.IOException
import java.io.InputStream

/**
 * Reads an SVGA file's bytes into an entity wrapped in a Resource.
 */
class SvgaDecoder {

    @Throws(IOException::class)
    fun decode(inputStream: InputStream, closeInputStream: Boolean): Resource {
        val bytes = try {
            inputStream.readBytes()
        } finally {
            if (closeInputStream) inputStream.close()
        }
        // Zero bytes, such as an empty download, fail with an IOException instead of producing an
        // entity.
        if (bytes.isEmpty()) throw IOException("empty svga data")
        return Resource(SVGAVideoEntity(bytes))
    }
}
