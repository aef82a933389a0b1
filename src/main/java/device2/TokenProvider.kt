/*
 * Reads a nullable value and gets or stores keyed authentication data.
 */
package device2

interface TokenProvider {
    fun read(): String?

    /**
     * 获取认证相关数据
     */
    operator fun get(key: String): String?

    /**
     * 保存认证相关数据
     */
    fun putAll(map: Map<String, String>)
}
