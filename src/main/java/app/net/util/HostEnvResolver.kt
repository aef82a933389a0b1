/*
 * Any host name that lacks the substring, whatever else it holds, resolves to prod.
 */
package app.net.util

/**
 * The environment a host belongs to: test hosts carry "test" in their name.
 */
object HostEnvResolver {
    fun resolveEnv(host: String): String = if (host.contains("test")) "test" else "prod"
}
