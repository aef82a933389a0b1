/*
 * Turns every incoming custom attachment JSON string into an ImCustomMsg that keeps the raw text
 * unparsed, so any payload shape is accepted.
 */
package com.torrato.core.im.parser

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

class CustomAttachParser : MsgAttachmentParser {
    companion object {
        private val TAG = CustomAttachParser::class.java.simpleName
    }

    override fun parse(json: String): MsgAttachment {
        return ImCustomMsg().apply {
            json?.let {
                content = it
            }
        }
    }
}
