/*
 * Frames link to an optional parent frame; a null parent ends the chain.
 */
package app.coroutine

interface Frame {
    val parent: Frame?
}
