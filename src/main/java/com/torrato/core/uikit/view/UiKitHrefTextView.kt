/*
 * Shows a template string whose "{}" placeholders are filled in order by link names, and turns
 * each name into a clickable span that passes its Href to a listener. setTemplate posts to the
 * main thread. reCompile then fills mHrefSet and builds the spannable on AsyncExecutor, and posts
 * the result back to the main thread, where it becomes the text. mTemplate and mHrefSet are shared
 * between these threads. Detaching cancels an unfinished build and drops every message still
 * pending on mMainHandler.
 */
package com.torrato.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.uikit.R
import app.runtime.getLogger
import java.io.Serializable
import java.util.concurrent.Future

class UiKitHrefTextView : AppCompatTextView {
    private val TAG = this::class.java.simpleName
    private val placeholder = "{}"
    /**
     * Kept in insertion order, so the nth Href fills the nth placeholder. Hrefs equal in name,
     * link and range collapse into one entry, which leaves a later placeholder unfilled.
     */
    private val mHrefSet = LinkedHashSet<Href>()
    private var mHrefClickListener: ((Href) -> Unit?)? = null

    init {
        isClickable = true
        isFocusable = true
    }

    @SuppressLint("ResourceType")
    private val linkStyle: Int
    private var showUnderLine: Boolean? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // get style
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitHrefTextView)
        linkStyle = typedArray.getResourceId(
            R.styleable.UiKitHrefTextView_uikit_linkStyle,
            R.style.uikit_href_view_link_style
        )
        // Defaults to false when the attribute is absent, and every span reads it in
        // updateDrawState.
        showUnderLine = typedArray.getBoolean(R.styleable.UiKitHrefTextView_uikit_linkStyle_underline, false)
        typedArray.recycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the build and clearing the handler stop a queued setTemplate, or a finished
        // build, from setting the text after detach.
        mFuture?.apply {
            if (!isDone) cancel(true)
        }
        text = null
        mMainHandler.removeCallbacksAndMessages(null)
    }

    fun setOnHrefClickListener(listener: ((Href) -> Unit)) {
        mHrefClickListener = listener
    }

    private var mTemplate = placeholder
    fun setTemplate(template: String, vararg href: Href) {
        // The template is stored, and the build started, on the main thread in the order the calls
        // were posted.
        mMainHandler.post {
            mTemplate = template
            reCompile(href.toList())
        }
    }

    private var mFuture: Future<*>? = null
    private val mMainHandler = Handler(Looper.getMainLooper())
    private fun reCompile(collection: Collection<Href>) {
        mFuture = AsyncExecutor.submitSafely {
            mHrefSet.clear()
            mHrefSet.addAll(collection)
            // replace placeholder
            var template = "" + mTemplate
            // Example: "Read {} and {}" with Terms and Privacy. Terms gets start 5 and end 10,
            // giving "Read Terms and {}". Privacy then gets start 15 and end 22, giving "Read
            // Terms and Privacy".
            mHrefSet.forEach { term ->
                val start = template.indexOf(placeholder)
                // When no placeholder is left, start is -1 and this range is still stored. The
                // span loop below skips it.
                val end = start + term.name.length
                synchronized(mHrefSet) {
                    term.range = start..end
                }
                if (start >= 0) {
                    template = template.replaceFirst(placeholder, term.name)
                    getLogger().v(TAG, "reCompile :: template = $template, index = [$start, $end], term = $term")
                }
            }

            // spannable
            val span = SpannableStringBuilder(template)
            // setSpan treats its end as exclusive, so range.last (start plus the name length) ends
            // just after the name.
            mHrefSet.forEach { term ->
                if (term.range.first < 0) return@forEach
                span.setSpan(
                    createClickSpan(term),
                    term.range.first,
                    term.range.last,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // The text is set on the main thread. LinkMovementMethod is what routes taps to the
            // ClickableSpans.
            mMainHandler.post {
                getLogger().i(TAG, "reCompile :: span = $span")
                text = span
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun createClickSpan(href: Href) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Each span captures its own Href, so the listener receives the Href whose name was
            // tapped. Nothing happens if no listener is set.
            mHrefClickListener?.invoke(href)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Only an explicit true turns on the underline. Null or false draws the link without
            // one.
            ds.isUnderlineText = showUnderLine == true
        }
    }

    class Href(
        val name: String,
        val link: String,
        var range: IntRange = 0..0
    ) : Serializable {
        /**
         * Equality compares name, link and range, the same three fields that hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Href) return false

            if (name != other.name) return false
            if (link != other.link) return false
            if (range != other.range) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + range.hashCode()
            return result
        }

        override fun toString(): String {
            return "Href(name=$name, link=$link, range=$range)"
        }
    }
}
