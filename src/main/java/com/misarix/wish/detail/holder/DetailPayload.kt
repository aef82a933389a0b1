/*
 * Payload markers for partial rebinds; ChangePayload refreshes only the like icon.
 */
package com.misarix.wish.detail.holder

sealed class DetailPayload {
    object ChangePayload : DetailPayload()
}
