package lib.feature.invite

import android.content.ClipboardManager
import android.content.Context

/** An invite code the member copied: the clipboard holds 6 to 12 letters or digits. */
object InviteCodeUtil {
    fun isValidCode(context: Context): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.trim()
        return text != null && text.matches(Regex("[A-Za-z0-9]{6,12}"))
    }
}
