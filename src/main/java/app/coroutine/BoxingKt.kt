/*
 * Wraps Int and Long values in a newly constructed boxed object on each call.
 */
package app.coroutine

// 每次新建装箱对象
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
fun boxInt(i: Int): java.lang.Integer = java.lang.Integer(i)

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
fun boxLong(l: Long): java.lang.Long = java.lang.Long(l)
