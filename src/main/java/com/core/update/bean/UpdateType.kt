/*
 * Kinds of update flow, each carrying a string key.
 */
package com.core.update.bean

enum class UpdateType(
    val key: String,
) {
    //google play内部更新
    GOOGLE_IN_APP("google_in_app");
}
