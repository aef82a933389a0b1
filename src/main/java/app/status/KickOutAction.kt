/*
 * Holds the kick-out key as one compile-time constant for shared use.
 */
package app.status

object KickOutAction {
    const val KICK_OUT_KEY = "netease_im_kick_out"
}
