/*
 * Drives an avatar screen. It asks the repository for the avatar list or for an upload, then turns
 * each asynchronous callback into calls on the view. Every request first switches a view loading
 * state on, and the callback switches it off again whatever the outcome. The index given at
 * construction is passed unchanged to every list fetch.
 */
package app.avatar.presenter

import logger.LogHolder
import app.avatar.repo.AvatarRepository
import locale.LocaleUtils.getString
import com.cydanix.feature.member.avatar.R

class AvatarPresenter(private val view: AvatarView, private val repo: AvatarRepository,private val index: Int) {

    private val tag = AvatarPresenter::class.java.simpleName

    /**
     * 加载头像列表
     *
     * @param showLoading 是否显示加载提示
     */
    fun loadData(showLoading: Boolean) {
        LogHolder.logger.i(tag, "loadData ::")
        // With showLoading false no indicator is turned on, but the callback still sends
        // setAvatarLoading(false).
        if (showLoading) {
            view.setAvatarLoading(true)
        }
        repo.getAvatars(index){ list ->
            LogHolder.logger.i(tag, "loadData :: list = $list")
            view.setAvatarLoading(false)
            view.loadAvatars(list)
        }
    }

    /**
     * 上传本地头像
     *
     * @param path 图片路径
     *
     */
    fun uploadLocalAvatar(path: String) {
        LogHolder.logger.i(tag, "uploadBySelect :: path = $path")
        view.setLoading(true)
        repo.uploadAvatar(path) { success, message ->
            LogHolder.logger.d(tag, "uploadBySelect :: success = $success, message = $message")
            view.setLoading(false)
            // Success ends the flow by closing the view. A failure with a null or blank message
            // only hides the loading state and shows nothing to the user.
            if (success) {
                view.showMessage(getString(R.string.member_upload_avatar_upload_success))
                view.close()
            } else if (!message.isNullOrBlank()) {
                view.showMessage(message)
            }
        }
    }


    /**
     * 上传系统头像
     *
     * @param sysAvatar 系统头像
     *
     */
    fun uploadSystemAvatar(sysAvatar: String) {
        LogHolder.logger.i(tag, "uploadSysAvatar :: sysAvatar = $sysAvatar")
        view.setLoading(true)
        repo.uploadSysAvatar(sysAvatar) { success, message ->
            LogHolder.logger.d(tag, "uploadSysAvatar :: success = $success, message = $message")
            view.setLoading(false)
            // Mirrors the local upload's outcome handling; only the repository call differs.
            if (success) {
                view.showMessage(getString(R.string.member_upload_avatar_upload_success))
                view.close()
            } else if (!message.isNullOrBlank()) {
                view.showMessage(message)
            }
        }
    }


}
