/*
 * Gives Java callers static setters for the shared Cocos login and running flags.
 */
@file:JvmName("CocosStateFacade")

package com.altaza.cocos

private val state = CocosRuntime.STATE

fun updateLoginState(loggedIn: Boolean) {
    state.loggedIn = loggedIn
}

fun updateRunningState(running: Boolean) {
    state.running = running
}
