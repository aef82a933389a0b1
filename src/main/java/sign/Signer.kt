/*
 * Contract that turns a map of string values into one signature string.
 */
package sign

import java.io.IOException
import java.security.NoSuchAlgorithmException

interface Signer {

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun sign(values: Map<String, String>): String
}
