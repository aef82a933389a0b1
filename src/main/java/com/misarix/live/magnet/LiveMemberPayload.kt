/*
 * Sealed set of partial-bind payloads: a member count, or a mic on/off flag.
 */
package com.misarix.live.magnet

sealed class LiveMemberPayload {
    class CountPayload(val count: Int) : LiveMemberPayload()
    class MicPayload(val micOn: Boolean) : LiveMemberPayload()
}
