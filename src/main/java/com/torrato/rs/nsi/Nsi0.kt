/*
 * Bridges user identifiers and tokens to the ncipher native library, which is loaded once when the
 * object is first used. addBuffer gives native feed a buffer's backing array, so any writes feed
 * makes show up in the returned buffer.
 */
package com.torrato.rs.nsi

import androidx.annotation.Keep
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Keep
object Nsi0 {

    init {
        // 加载nsi组件
        System.loadLibrary("ncipher")
    }

    private external fun feed(b: ByteArray, udid: ByteArray, spid: ByteArray)
    private external fun get(flag: Int, udid: ByteArray, b: ByteArray, typ: Int): ByteArray

    /**
     * 将被用户标识特征信息喂给组件
     * @return  用户信息buffer
     */
    fun addBuffer(b: ByteBuffer?, udid: String?, spid: String?): ByteBuffer {
        // A null buffer becomes a 1024-byte heap buffer. array() needs an array-backed, writable
        // buffer, so a direct or read-only one throws here.
        val buff = b ?: ByteBuffer.allocate(1024)
        feed(buff.array(), (udid ?: "").toByteArray(Charset.forName("utf-8")),
            (spid ?: "").toByteArray(Charset.forName("utf-8"))
        )

        return buff
    }

    /**
     * 获取密钥或密钥标识
     * @param   typ token类型
     * @param   secret 密钥
     * @param   buffer 用户端自己的特征信息buffer，为空时返回当前时间的MD5
     * @param   flag 传给组件的标志位
     * @return  组件返回的token
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun getToken(typ: Int, secret: ByteArray, buffer: ByteBuffer?, flag: Boolean): String {
        // Without a buffer, the native call is skipped and secret is unused. The result is the MD5
        // of the current milliseconds, printed as 32 lowercase hex digits.
        if (buffer == null) {
            val md = MessageDigest.getInstance("MD5")
            val msg = System.currentTimeMillis().toString()
            md.update(msg.toByteArray())
            val digest = md.digest()

            return digest.joinToString("") { "%02x".format(it) }
        }

        val res = get(typ, secret, buffer.array(), if (flag) 1 else 0)
        return String(res, Charset.forName("utf-8"))
    }
}
