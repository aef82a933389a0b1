package service.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util3.ToastUtils
import com.telvimex.feature.share.system.R
import locale.LocaleUtils

class ShareService : ShareSink {

    override fun share(
        context: Context?,
        uri: Uri,
        chooserTitle: String?,
        packageName: String?
    ) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                if (chooserTitle != null && chooserTitle.isNotEmpty()) {
                    putExtra(Intent.EXTRA_TITLE, chooserTitle)
                }
                if (packageName != null && packageName.isNotEmpty()) {
                    // Limits the intent to one app; if none matches, startActivity throws and the
                    // catch shows the toast.
                    `package` = packageName
                }
            }
            context?.startActivity(shareIntent)
        } catch (e: Throwable) {
            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.share_app_not_found))
        }
    }
}
