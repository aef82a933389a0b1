/*
 * Turns HTML message text into a TextView's spannable text, swapping each URLSpan for a clickable
 * span. setTextViewHtml parses the HTML and, for every link, calls either replaceSpan, whose
 * ClickableLinkSpan passes the URL to UrlRouter, or makeLinkClickable, whose span handles a fixed
 * set of in-app paths and web links itself. Both keep the link's range and flags and then drop the
 * original URLSpan. Exceptions are caught and printed, so a failure can leave the text partly
 * converted or not set at all.
 */
package com.cydanix.msg.msg_api.utils

import android.Manifest
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.conversation.adapter.DebouncedClickableSpan
import com.cydanix.msg.msg_api.manager.UrlRouter
import msg.manager.MsgHelper
import app.session.SessionManager
import app.router.Router
import app.permission.PermissionModule
import app.log3.LogFacade
import text.utils.StringUtils
import app.util3.ToastUtils

object MsgTextLinkUtils {

    const val TAG = "MsgTextLinkUtils"

    /**
     * Used for hint text: the new span keeps the URLSpan's start, end and flags, so the clickable
     * area matches the original link.
     */
    fun  replaceSpan(context: Context?, strBuilder: SpannableStringBuilder, span: URLSpan?) {
        try {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            //为URLSpan赋予可点击功能。
            val clickable: ClickableSpan = ClickableLinkSpan(span, context)
            // getSpanStart and getSpanEnd return -1 for a span not attached to the builder, so
            // nothing is set then, while removeSpan below still runs.
            if (start >= 0 && end >= 0 && start <= end) {
                strBuilder.setSpan(clickable, start, end, flags)
            }
            //清除原有的URLSpan。
            strBuilder.removeSpan(span)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The argument 1000 is passed to DebouncedClickableSpan; clicks reach onNoDoubleClick, which
     * leaves all routing to UrlRouter.
     */
    private class ClickableLinkSpan(val span: URLSpan?, val context: Context?) :
        DebouncedClickableSpan(1000) {
        override fun onNoDoubleClick(widget: View?) {
            //span.getURL()为超链接的href地址。
            UrlRouter.route(span?.url)
        }

        /**
         * Without a context no colour is applied and the paint keeps what the base class set.
         */
        override fun applyDrawState(ds: TextPaint?) {
            context?.let {
                ds?.color = ContextCompat.getColor(it, com.cydanix.msg.msg_api.R.color.msg_color_text_blue_new)
            }
        }
    }

    /**
     * Unlike replaceSpan, the span built here decides where each URL leads instead of delegating
     * to UrlRouter.
     */
    fun makeLinkClickable(
        context: Context?,
        strBuilder: SpannableStringBuilder,
        span: URLSpan?
    ) {
        try {
            MsgHelper.getLogger()
                .i(TAG, "makeLinkClickable :: str:: " + strBuilder + " span url = " + (span?.url ?: "null"))

            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            //为URLSpan赋予可点击功能。
            val clickable: ClickableSpan =
                object : DebouncedClickableSpan(1000) {

                    override fun onNoDoubleClick(widget: View?) {
                        val targetUrl = span?.url
                        MsgHelper.getLogger().i(TAG,"makeLinkClickable :: onNoDoubleClick :: url = $targetUrl")
                        // Returns early when StringUtils.isNullLiteral accepts the URL, so no
                        // branch below runs.
                        if (StringUtils.isNullLiteral(targetUrl)) {
                            return
                        }
                        // Matches are tried in order: exact "/members/me", "/md/open" and
                        // "/member/my_wallet", then the "/msg/conversation_detail" prefix, then
                        // http or https links; any other URL is ignored.
                        if ("/members/me" == targetUrl) {
                            Router.build("/member/edit").go()
                        } else if ("/md/open" == targetUrl) {
                            //跳转到直播间界面
                            if (context != null) {
                                // The live preview opens only after both microphone and camera are
                                // granted; a denial shows a toast instead.
                                PermissionModule.permissionManager.requestPermissions(
                                    context,
                                    arrayOf(
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA
                                    )
                                ) {
                                    onGranted {
                                        Router.build("/live/video_preview").go()
                                    }
                                    onDenied {
                                        ToastUtils.showToastRes(R.string.msg_api_request_camera_mic_permission_msg)
                                    }
                                }
                            }
                        } else if ("/member/my_wallet" == targetUrl) {
                            Router.build("/member/my_wallet")
                                .addParameterWithType("member_id", SessionManager.getUserId())
                                .go()
                        } else if (targetUrl != null && targetUrl.startsWith("/msg/conversation_detail")) {
                            val uri: Uri = Uri.parse(targetUrl)
                            // For "/msg/conversation_detail?conversation_id=42" this yields "42",
                            // opened with conversation_sync true; a missing or empty id shows a
                            // toast and does not navigate.
                            val conversationId = uri.getQueryParameter("conversation_id")
                            LogFacade.info(TAG, "解析参数conversationId=$conversationId")
                            if (conversationId.isNullOrEmpty()) {
                                ToastUtils.showToastRes(R.string.msg_api_session_id_empty)
                            } else {
                                Router.build("/msg/conversation_detail")
                                    .addParameterWithType("conversation_id", conversationId)
                                    .addParameterWithType("conversation_sync", true)
                                    .go()
                            }
                        } else {
                            // The scheme check uses the trimmed URL, but the webview receives
                            // targetUrl as it was.
                            if (targetUrl?.trim()
                                    ?.startsWith("http://") == true || targetUrl?.trim()?.startsWith(
                                    "https://"
                                ) == true
                            ) {
                                Router.build("/webview")
                                    .addParameterWithType("url", targetUrl)
                                    .go()
                            }
                        }
                    }

                    // Unlike ClickableLinkSpan, this one needs a non-null context and always turns
                    // the underline on.
                    override fun applyDrawState(ds: TextPaint?) {
                        ds?.color = ContextCompat.getColor(context!!, com.cydanix.msg.msg_api.R.color.msg_color_text_blue_new)
                        ds?.isUnderlineText = true
                    }
                }
            if (start >= 0 && end >= 0 && start <= end) {
                strBuilder.setSpan(clickable, start, end, flags)
            }
            //清除原有的URLSpan。
            strBuilder.removeSpan(span)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isHint chooses replaceSpan over makeLinkClickable for every link in the text; html is a
     * local copy so the logged input keeps its original value.
     */
    fun setTextViewHtml(context: Context?, view: TextView?,  htmlStr: String?, isHint: Boolean) {
        var html = htmlStr
        try {
            MsgHelper.getLogger()
                .i(TAG, "setTextViewHTML ::htmlStr：：$htmlStr, html = $html, isHint = $isHint")
            if (!TextUtils.isEmpty(html)) {
                val indexHttp = html?.indexOf("http")

                //http 前面还有文字时，在 http 前插入一个空格
                if ((indexHttp != -1) && (indexHttp != 0)) {
                    html = StringBuilder().append(html?.substring(0, indexHttp ?: 0)).append(' ')
                        .append(html?.substring(indexHttp ?: 0)).toString()
                }
            }
            val text = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(text)
            // The spans are collected into an array before the loop, so adding and removing spans
            // inside it does not change what is visited.
            val urlSpans = strBuilder.getSpans(0, text.length, URLSpan::class.java)
            // Clears any click listener set earlier on this view before the new text is applied.
            view?.setOnClickListener(null)
            for (span in urlSpans) {
                MsgHelper.getLogger().i(TAG,"setTextViewHTML :: span url = " + (span?.url ?: "null"))
                if (isHint) {
                    replaceSpan(context,  strBuilder, span)
                } else {
                    makeLinkClickable(context, strBuilder, span)
                }
            }
            // The text is set only after every span is converted; an exception before this point
            // leaves the view's previous text in place.
            view?.text = strBuilder
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
