/*
 * Opens the moment detail and moment publish screens through Router, adding fixed page parameters
 * alongside the given value.
 */
package storage

import android.text.TextUtils
import app.router.Router

object JsCallJavaUtils {
    private val tag = JsCallJavaUtils::class.java.simpleName

    fun openMomentDetail(id: String?) {
        // A null or empty id stops here, so no screen opens.
        if (TextUtils.isEmpty(id)) {
            return
        }
        Router.build3("/moment/detail")
            .addParameterWithType("string_moment", id)
            .addParameterWithType("dot_page", "hot_topic")
            .addParameterWithType("delete_comment_from_page", "H5页")
            .go()
    }

    fun openCreateMoment(topic: String?) {
        // Likewise, a null or empty topic opens nothing.
        if (TextUtils.isEmpty(topic)) {
            return
        }
        Router.build3("/moment/publish")
            .addParameterWithType("string_select_data", topic)
                .addParameterWithType("creat_moment_refer_page", "topic")
            .go()
    }
}
