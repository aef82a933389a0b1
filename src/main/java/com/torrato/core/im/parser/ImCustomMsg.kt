/*
 * Holds a custom attachment's raw JSON text and hands it back unchanged when serialized, or an
 * empty string if it was never set.
 */
package com.torrato.core.im.parser

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class ImCustomMsg : MsgAttachment {
    var content: String? = null

    override fun toJson(send: Boolean): String {
        return content ?: ""
    }

    override fun toString(): String {
        return toJson(false)
    }
}
