/*
 * Wraps AESUtil with the MEMBER key for message text, marking stored ciphertext with a trailing
 * suffix. encryptContent adds the suffix; the decrypt methods strip it, and on success
 * decryptPreview and decryptContent reset encryption_type to "UNKNOW". When AESUtil returns null,
 * the original text stays.
 */
package com.cydanix.msg.msg_common.msg

import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.toPx
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import app.msg.common.MsgCommonHolder

object MsgCrypto {
    /**
     * Encryption types whose content is ciphertext without the suffix; decryptContent checks this
     * set only after the suffix test fails.
     */
    var encryptedTypes: Set<String> = setOf("A")
    val maxEncryptedLength = 14.toPx()

    // Encrypted text is marked by the "_agju" suffix
    fun decrypt(content: String): String =
        if (content.endsWith("_agju")) {
            val end = content.indexOf("_agju")
            val c = content.substring(0, end)
            AESUtil.decrypt(c, AESUtil.KeyIv.MEMBER) ?: content
        } else {
            content
        }

    /**
     * Returns bare ciphertext without the suffix marker, or the input unchanged when encryption
     * yields null or an empty string.
     */
    fun encrypt(content: String): String =
        AESUtil.encryptWithKeys(content, AESUtil.KeyIv.MEMBER)?.takeIf { it.isNotEmpty() } ?: content

    fun decryptPreview(data: ConversationBean) {
        val msgPreview = data.msg_preview ?: return
        if (!msgPreview.endsWith("_agju")) return
        val end = msgPreview.indexOf("_agju")
        val c = msgPreview.substring(0, end)
        val decrypted = AESUtil.decrypt(c, AESUtil.KeyIv.MEMBER)
        if (decrypted != null) {
            data.msg_preview = decrypted
            data.encryption_type = "UNKNOW"
        }
    }

    fun encryptContent(msgBean: MsgBean) {
        // The type is set before the null check, so a message with null content or failed
        // encryption is still labelled "AES".
        msgBean.encryption_type = "AES"
        val encrypted = msgBean.content ?: return
        // Already-marked content is left as is, which keeps a second call from encrypting twice.
        if (!encrypted.endsWith("_agju")) {
            val encrypted = AESUtil.encryptWithKeys(encrypted, AESUtil.KeyIv.MEMBER)
            if (!encrypted.isNullOrEmpty()) {
                msgBean.content = "${encrypted}_agju"
            }
        }
    }

    fun decryptContent(msgBean: MsgBean) {
        val text = msgBean.content ?: return
        if (text.endsWith("_agju")) {
            val end = text.indexOf("_agju")
            val c = text.substring(0, end)
            val decrypted = AESUtil.decrypt(c, AESUtil.KeyIv.MEMBER)
            if (decrypted != null) {
                msgBean.content = decrypted
                msgBean.encryption_type = "UNKNOW"
            }
        } else if (encryptedTypes.contains(msgBean.encryption_type)) {
            val decrypted = AESUtil.decrypt(text, AESUtil.KeyIv.MEMBER)
            if (decrypted != null) {
                MsgCommonHolder.logger().i("MsgCommon", "msg.getText()?.decrypt length = ${decrypted.length}")
                msgBean.content = decrypted
                msgBean.encryption_type = "UNKNOW"
            }
        }
    }
}
