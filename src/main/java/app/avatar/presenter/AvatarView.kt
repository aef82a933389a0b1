/*
 * Callbacks the avatar presenter drives: two separate loading states, the avatar list, messages,
 * and closing the screen.
 */
package app.avatar.presenter

interface AvatarView {

    /**
     * 加载中...
     */
    fun setLoading(isLoading: Boolean)

    /**
     * 头像加载中...
     */
    fun setAvatarLoading(isLoading: Boolean)

    /**
     * 系统头像
     */
    fun loadAvatars(list: List<String>)

    /**
     * 触发消息
     */
    fun showMessage(msg: String?)

    /**
     * 关闭页面
     */
    fun close()

}
