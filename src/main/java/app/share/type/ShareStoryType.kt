/*
 * Enum with one story-share action type, supplying its minVersion and action string through
 * o000000.
 */
package app.share.type

import OooO0o0.OooOO0o.o00O000.o000000

enum class ShareStoryType(override val minVersion: Int) : o000000 {
    SHARE_STORY_ASSET(20170417);

    override fun getAction(): String = "com.facebook.platform.action.request.SHARE_STORY"
}
