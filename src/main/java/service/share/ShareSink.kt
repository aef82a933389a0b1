/*
 * Service contract for sharing a Uri, with optional title and target package.
 */
package service.share

import android.content.Context
import android.net.Uri
import service.base.Service2

interface ShareSink : Service2 {
    fun share(context: Context?, uri: Uri, chooserTitle: String?, packageName: String?)
}
