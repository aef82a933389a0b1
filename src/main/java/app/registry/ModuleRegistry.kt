/*
 * Process-wide mutable registry holding ClassFactory providers, a Config with extra resources, and
 * a weak reference to an ImageDecoder.
 */
package app.registry

import app.decode.ImageDecoder
import app.factory.ClassFactory
import java.lang.ref.WeakReference

object ModuleRegistry {


    data class Config(
        var extraResources: Map<Any, String> = emptyMap()
    )

    val TAG = ModuleRegistry::class.java.simpleName

    var providers: HashSet<ClassFactory> = hashSetOf()

    var config: Config = Config()

    var cachedTarget: WeakReference<ImageDecoder?> = WeakReference(null)

    /**
     * HashSet order is unspecified, so with several providers, which one is used is not defined.
     * Returns null when the set is empty.
     */
    fun getFirstProvider(): ImageDecoder? = providers.firstOrNull()?.create(ImageDecoder::class.java)
}
