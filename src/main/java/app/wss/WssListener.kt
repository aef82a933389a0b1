/*
 * Socket lifecycle callbacks; both failure arguments may be null.
 */
package app.wss

import okhttp3.Response

interface WssListener {
    fun onOpen()
    fun onClosed(code: Int, reason: String)
    fun onFailure(response: Response?, throwable: Throwable?)
}
