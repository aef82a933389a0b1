/*
 * Connects the tag screen to the repository. Each call turns on the matching loading state and
 * asks the repository. In its callback it turns loading off, then either shows the error message
 * or passes the results to the view.
 */
package com.altaza.feature.member.tags

import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.repository.MemberTagsRepo
import com.torrato.language_api.R
import locale.LocaleUtils

/**
 * 我的标签Presenter
 */
class MemberTagsPresenter(
    private val view: MemberTagsView,
    private val tagLimit: Int,
    private val repository: MemberTagsRepo
) : MemberTagsActions {
    private val logTag = MemberTagsPresenter::class.java.simpleName

    override fun submit(tags: List<UserTag>, isToast: Boolean?) {
        TagsLogHolder.logger.i(logTag, "submit :: tags = $tags")
        view.setSubmitLoading(true)
        repository.submit(tags) { isSuccess, code, error, data ->
            view.setSubmitLoading(false)
            TagsLogHolder.logger.i(logTag, "submit :: success = $isSuccess, code = $code, error = $error, data = $data")
            if (isSuccess) {
                // Only true shows the success message and exits with the submitted tags. False or
                // null leaves the screen open with loading cleared.
                if (isToast == true) {
                    view.showMsg(LocaleUtils.getString(R.string.member_save_tag_success).toString())
                    view.exit(tags)
                }
            } else {
                view.showMsg(error)
            }
        }
    }

    override fun loadMeowTagsData() {
        view.setContentLoading(true)
        repository.getMeowTags { isSuccess, code, error, data ->
            TagsLogHolder.logger.i(logTag, "loadData :: success = $isSuccess, code = $code, error = $error, data = $data")
            view.setContentLoading(false)
            if (isSuccess) {
                // Null data becomes an empty list, so the view always gets a list on success.
                view.loadTags(data ?: emptyList())
            } else {
                view.showMsg(error)
            }
        }
    }
}
