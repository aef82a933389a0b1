/*
 * Contract for loading a native library by its name.
 */
package nativeload

interface NativeLoader {

    fun loadLibrary(name: String)
}
