/*
 * Decides whether a route call belongs to this consumer by comparing its schema and path with the
 * fixed schema and pattern given at construction, and logs the reason for each outcome. Subclasses
 * only have to provide consume. Schemas match when they are equal or when both are blank. A path
 * first gets an exact string comparison and then a whole-string regex match.
 */
package router.base

import app.router.getRouterLogger
import app.route.RouteCall

abstract class SchemaPatternConsumer(val schema: String?, path: String?) : RouteConsumer() {

    val pattern: String? = path

    private val TAG = SchemaPatternConsumer::class.java.simpleName

    override fun match(call: RouteCall<*>): Boolean {
        val logger = getRouterLogger()
        val route = call.route
        var result = false
        // 1. 匹配schema，如果两者都为空，则忽略
        if (route != null && (((schema.isNullOrBlank() && route.schema.isNullOrBlank())) || (schema == route.schema))) {
            // 2. 匹配path, 优先直接匹配，如果不相等，再使用正则匹配
            val path = route.path
            if (path.isNullOrBlank()) {
                logger.v(TAG, "match :: consumer = $this, path = $path : target path is empty, skipped")
                return false
            }
            // Exact equality is tried first; otherwise the pattern must match the entire path, so
            // "user/\\d+" matches "user/42" but not "user/42/edit".
            result = if (pattern == path) {
                logger.v(TAG, "match :: consumer = $this, path = $path : pattern equals target")
                true
            } else {
                // 正则表达式匹配
                val matched = pattern != null && Regex(pattern).matches(path)
                logger.v(TAG, "match :: consumer = $this, path = $path : using regex match, result = $matched")
                matched
            }
        } else {
            logger.v(TAG, "match :: consumer = $this, path = ${route?.path} : schema not match, required $schema, found ${route?.schema}")
        }
        return result
    }

    override fun toString(): String {
        return "${this.javaClass.simpleName}(schema=$schema, pattern=$pattern)"
    }

}
