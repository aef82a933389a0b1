/*
 * Wraps a consumer class and builds RouteConsumer instances from it.
 */
package app.router.loader

import router.base.RouteConsumer

class ConsumerInfo(clazz: Class<*>) {

    private var classname: String = clazz.name

    private var clazz: Class<*>? = clazz

    @Throws(ClassNotFoundException::class)
    fun getConsumerClass(): Class<*> {
        return clazz ?: Class.forName(classname).apply { clazz = this }
    }

    fun newConsumer(): RouteConsumer {
        // Needs a public no-argument constructor; the cast fails if the class is not a
        // RouteConsumer.
        return getConsumerClass().getConstructor().newInstance() as RouteConsumer
    }

    override fun toString(): String {
        return "ConsumerInfo(classname=$classname)"
    }
}
