package app.context

/**
 * 上下文提供者
 *
 */
interface ContextProvider {
}
