/*
 * Signs a string map by feeding its entries, in ascending key order, into a buffer built with
 * Nsi0.addBuffer. That buffer is then passed to Nsi0.getToken together with version, the UTF-8
 * bytes of key and verifySign, and the token it returns is the result. When
 * AppManager.config.debug is set, the input map, each added pair and the output token are logged.
 */
package sign

import app.core.LogHolder as AppLogs
import app.core.AppManager
import com.torrato.rs.nsi.Nsi0
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException

class TokenSigner(private val version: Int, private val key: String, private val verifySign: Boolean) : Signer {

  private val tag = TokenSigner::class.java.simpleName

  @Throws(IOException::class, NoSuchAlgorithmException::class)
  override fun sign(values: Map<String, String>): String {
    if (AppManager.config.debug) {
      AppLogs.logger.d(tag, "sign :: input : values = ${values.map { "${it.key}=${it.value}" }.joinToString(",")}")
    }

    // The buffer starts as null and stays null for an empty map when it is handed to getToken.
    var buffer: ByteBuffer? = null

    // Sorting makes the result independent of the map's iteration order, so {b=2, a=1} is added as
    // a first, then b.
    values.toSortedMap(NullsFirstComparator).forEach {
      val key = it.key
      val value = it.value

      if (AppManager.config.debug) {
        AppLogs.logger.d(tag, "sign :: addBuffer : $key = $value")
      }
      buffer = Nsi0.addBuffer(buffer, key, value)
    }

    val token = Nsi0.getToken(version, key.toByteArray(Charset.forName("utf-8")), buffer, verifySign)

    if (AppManager.config.debug) {
      AppLogs.logger.d(tag, "sign :: output : sig = $token")
    }

    return token
  }

  private object NullsFirstComparator : Comparator<String> {

    override fun compare(a: String?, b: String?) = when {
      a != null && b != null -> a.compareTo(b)
      a == null && b == null -> 0
      a == null -> -1
      else -> 1
    }
  }
}
