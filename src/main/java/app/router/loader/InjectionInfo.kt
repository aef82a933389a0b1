/*
 * Pairs a target class with its AbstractInjection class, keeping both names so the injection class
 * can be reloaded by name.
 */
package app.router.loader

import app.route.inject.AbstractInjection

class InjectionInfo<T>(
    targetClazz: Class<T>,
    injectionClazz: Class<out AbstractInjection<T>>
) {
    var targetClazz: Class<T> = targetClazz

    var injectionClazz: Class<out AbstractInjection<T>>? = injectionClazz

    private var targetClassName: String = targetClazz.name

    private var injectionClassName: String = injectionClazz.name

    @Suppress("UNCHECKED_CAST")
    @Throws(ClassNotFoundException::class)
    fun getInjectionClass(): Class<out AbstractInjection<T>> {
        // Returns the cached class when set; otherwise loads it by the stored name and caches it,
        // so later calls skip the lookup.
        return injectionClazz
            ?: Class.forName(injectionClassName)
                .apply {
                    injectionClazz = this as Class<out AbstractInjection<T>>
                }
                    as Class<out AbstractInjection<T>>
    }

    override fun toString() =
        "InjectionInfo(targetClazz=$targetClassName, injectionClass=$injectionClassName)"

}
